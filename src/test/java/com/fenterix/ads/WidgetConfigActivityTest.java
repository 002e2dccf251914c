package com.fenterix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.RatingBar;

import com.nortenor.to.sharingan.awesomewidgets.folder.FolderWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigActivityTest {
	/** Places a widget, opens the picker for it as the widget's tap does, and waits for the grid. */
	static ActivityController<WidgetConfigActivity> openPicker() throws InterruptedException {
		int widgetId = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
				.createWidget(FolderWidget.class, R.layout.widgetfolderlayout);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetConfigActivity.class)
				.putExtra("id", widgetId);
		ActivityController<WidgetConfigActivity> controller = Robolectric
				.buildActivity(WidgetConfigActivity.class, intent).setup();
		GridView grid = controller.get().findViewById(R.id.gridView);
		for (int i = 0; i < 500 && grid.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return controller;
	}

	/** Taps the grid's cell at the position. */
	static void pick(WidgetConfigActivity activity, int position) {
		GridView grid = activity.findViewById(R.id.gridView);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Job 6: once the rating is due, a pick shows the stars; OK stores them, sets "ar", opens the store. */
	@Test
	public void goodRatingIsStoredAndOpensTheStore() throws Exception {
		int threshold = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.launchThreshold);
		prefs().edit().putInt("dccc", threshold).commit();
		WidgetConfigActivity activity = openPicker().get();

		pick(activity, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(5, prefs().getInt("ratst", -1));
		assertTrue(prefs().getBoolean("ar", false));
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
