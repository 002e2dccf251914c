/*
 * Runs the app end to end under Robolectric with native graphics. It creates two folder widgets
 * through the shadow widget manager and prints which image each one shows. It then clicks the
 * second widget, captures the activity intent that click starts, builds the picker from that
 * intent, waits for its grid and renders the window to a PNG. It asserts nothing; what it produces
 * is the printed lines and the picture.
 */
package com.fenterix.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.nortenor.to.sharingan.awesomewidgets.folder.FolderWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a launcher would: `mvn -B test -Dtest=AppStart`. Places two
 * widgets, taps one, lets the picker load, and writes a picture of it to target/picker.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(app));
		// createWidgets inflates the layout once per widget and runs the provider's update for the
		// new ids, so each view holds what FolderWidget set.
		int[] ids = launcher.createWidgets(FolderWidget.class, R.layout.widgetfolderlayout, 2);
		for (int id : ids) {
			View image = launcher.getViewFor(id).findViewById(R.id.widgetimage);
			System.out.println("widget " + id + " shows " + app.getResources().getResourceEntryName(
					shadowOf(((android.widget.ImageView) image).getDrawable()).getCreatedFromResId()));
		}

		launcher.getViewFor(ids[1]).findViewById(R.id.widgetimage).performClick();
		// The click fires the widget's PendingIntent; the shadow application records the activity
		// it would start instead of launching it.
		Intent tap = shadowOf(app).getNextStartedActivity();
		System.out.println("tap on widget " + ids[1] + " opens " + tap.getComponent().getShortClassName()
				+ " with id " + tap.getIntExtra("id", -1));

		// setup runs create, start and resume on the picker with the tap's intent, so the picker
		// sees the same "id" extra.
		WidgetConfigActivity picker = Robolectric.buildActivity(WidgetConfigActivity.class, tap).setup().get();
		GridView grid = WidgetConfigActivityTest.waitForGrid(picker);
		System.out.println("picker grid holds " + grid.getAdapter().getCount() + " images");

		View screen = picker.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// A relative path resolves against the working directory; getAbsoluteFile lets the printed
		// line show where the file actually landed.
		File png = new File("target/picker.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picker screen: " + png);
	}
}
