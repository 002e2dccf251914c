/*
 * Checks FolderWidget's update against the widget database and WidgetRegistry. Two widgets are
 * placed, and only the second gets a saved image. After onUpdate, the first shows the registry's
 * first image and the second shows its saved one. Tapping the image must start
 * WidgetConfigActivity with the widget's id in the "id" extra.
 */
package com.nortenor.to.sharingan.awesomewidgets.folder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.fenterix.ads.WidgetConfigActivity;
import com.fenterix.ads.WidgetDatabase;
import com.fenterix.ads.WidgetRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FolderWidgetTest {
	/** Every placed widget shows its saved image, a new one the first; a tap opens the picker. */
	@Test
	public void updateShowsSavedImagesAndTapOpensPicker() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		List<Integer> images = WidgetRegistry.getWidgets(context);
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		// createWidgets already runs the provider's update for both new ids, which is how ids[0]
		// gets drawn even though the onUpdate call below names only ids[1].
		int[] ids = widgets.createWidgets(FolderWidget.class, R.layout.widgetfolderlayout, 2);
		WidgetDatabase database = WidgetDatabase.getInstance(context);
		database.getWritableDatabase().delete("widgets", null, null); // the helper outlives each test
		database.openDatabase();
		// Only ids[1] gets a row, so ids[0] has nothing saved and is expected to show the
		// registry's first image.
		database.saveResourceId(ids[1], images.get(2));
		database.closeDatabase();

		// Updating ids[1] again after the save is what makes it pick up the saved image.
		new FolderWidget().onUpdate(context, AppWidgetManager.getInstance(context), new int[] { ids[1] });

		assertEquals((int) images.get(0), shownImage(widgets.getViewFor(ids[0])));
		assertEquals((int) images.get(2), shownImage(widgets.getViewFor(ids[1])));
		widgets.getViewFor(ids[1]).findViewById(R.id.widgetimage).performClick();
		// The tap starts an activity from the application context, so the started intent is read
		// from the application's shadow.
		android.content.Intent opened = shadowOf((android.app.Application) context).getNextStartedActivity();
		assertEquals(WidgetConfigActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(ids[1], opened.getIntExtra("id", -1));
	}

	/**
	 * Gives the resource id that the widget's ImageView drawable was created from, as Robolectric
	 * records it.
	 */
	static int shownImage(View widget) {
		ImageView image = widget.findViewById(R.id.widgetimage);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}
}
