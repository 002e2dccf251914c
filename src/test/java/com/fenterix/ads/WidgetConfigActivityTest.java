/*
 * Exercises WidgetConfigActivity end to end under Robolectric. openPicker() places a FolderWidget,
 * launches the picker with that widget's id in the "id" extra and polls until the loader thread
 * fills the grid; pick() then taps cells. The tests follow what a pick triggers: the rating dialog
 * once the launch count reaches its threshold, the +1 popup, saving the image and redrawing the
 * widget, and the reminder service after leaving. They also cover how activity results and the
 * consent hint steer the screen. Preferences and the default locale persist, so each test sets its
 * state before opening the picker.
 */
package com.fenterix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.nortenor.to.sharingan.awesomewidgets.folder.FolderWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigActivityTest {
	/** Places a widget, opens the picker for it as the widget's tap does, and waits for the grid. */
	static ActivityController<WidgetConfigActivity> openPicker() throws InterruptedException {
		// The shadow widget manager hands out a real widget id, so the saved row and the redraw
		// can be checked against it.
		int widgetId = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
				.createWidget(FolderWidget.class, R.layout.widgetfolderlayout);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetConfigActivity.class)
				.putExtra("id", widgetId);
		ActivityController<WidgetConfigActivity> controller = Robolectric
				.buildActivity(WidgetConfigActivity.class, intent).setup();
		waitForGrid(controller.get());
		return controller;
	}

	/** Lets the picker's loader thread fill the grid; gives the grid. */
	static GridView waitForGrid(WidgetConfigActivity activity) throws InterruptedException {
		GridView grid = activity.findViewById(R.id.gridView);
		// The grid is filled from another thread, so the loop alternates real sleeps with draining
		// the main looper for at most 500 rounds of 10 ms, about 5 s. The grid is returned even if
		// it is still empty after that.
		for (int i = 0; i < 500 && grid.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return grid;
	}

	/** Taps the grid's cell at the position. */
	static void pick(WidgetConfigActivity activity, int position) {
		GridView grid = activity.findViewById(R.id.gridView);
		// performItemClick needs a cell view, so the adapter builds one for the position, and the
		// position is passed as the id too.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Once the rating is due, a pick shows the stars; OK stores them, sets "ar", opens the store. */
	@Test
	public void goodRatingIsStoredAndOpensTheStore() throws Exception {
		int threshold = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.launchThreshold);
		// Setting "dccc" to the threshold is what makes the first pick in this test show the
		// rating dialog.
		prefs().edit().putInt("dccc", threshold).commit();
		WidgetConfigActivity activity = openPicker().get();

		pick(activity, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(5, prefs().getInt("ratst", -1));
		assertTrue(prefs().getBoolean("ar", false));
		// A five-star OK ends by starting a view intent for the app's store page, built from its
		// package name.
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	/** The grid holds the registry's images; a tap saves one for the widget and redraws it. */
	@Test
	public void pickSavesTheImageAndUpdatesTheWidget() throws Exception {
		WidgetConfigActivity activity = openPicker().get();
		GridView grid = activity.findViewById(R.id.gridView);
		// The grid has one cell per registry entry, so a grid position indexes
		// WidgetRegistry.getWidgets() directly.
		assertEquals(WidgetRegistry.getWidgets(activity).size(), grid.getAdapter().getCount());

		pick(activity, 2);

		int picked = WidgetRegistry.getWidgets(activity).get(2);
		WidgetDatabase database = WidgetDatabase.getInstance(activity);
		// The saved value is looked up by the activity's widget id, so the row the pick wrote must
		// carry the id that openPicker() created.
		database.openDatabase();
		assertEquals(picked, database.getResourceId(activity.widgetId));
		database.closeDatabase();
		ImageView shown = shadowOf(AppWidgetManager.getInstance(activity)).getViewFor(activity.widgetId)
				.findViewById(R.id.ivWidget);
		// getCreatedFromResId() gives the resource the redrawn widget's ImageView was set from,
		// which shows the update used the picked image.
		assertEquals(picked, shadowOf(shown.getDrawable()).getCreatedFromResId());
	}

	/** A pick shows the +1 popup; its result closes it and later picks close the screen. */
	@Test
	public void plusOnePopupThenItsResultThenPicksLeave() throws Exception {
		WidgetConfigActivity activity = openPicker().get();
		pick(activity, 0);
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(popup.isShowing());
		// The popup's content view is the +1 button itself, so it is cast straight from getView().
		Button plusOne = (Button) shadowOf(popup).getView();
		assertEquals("+1", plusOne.getText().toString());

		plusOne.performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// The click starts an activity for a result, and its request code maps back to
		// PromptCode.sw through EnumConverter.
		assertEquals(PromptCode.sw, EnumConverter.fromInt(request.requestCode));
		// Feeding RESULT_OK back sets the pushed flag and dismisses the popup but keeps the screen
		// open; only the next pick finishes it.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertTrue(prefs().getBoolean(WidgetConfigActivity.PLUS_ONE_PUSHED_KEY, false));
		assertFalse(popup.isShowing());
		assertFalse(activity.isFinishing());

		pick(activity, 1);
		assertTrue(activity.isFinishing());
	}

	/** A result of request eq also finishes the screen. */
	@Test
	public void resultOfRequestEqFinishesTheScreen() throws Exception {
		WidgetConfigActivity activity = openPicker().get();
		// A request started directly with the eq code shows that its result alone, with no popup
		// involved, sets the flag and finishes the screen.
		activity.startActivityForResult(new Intent(Intent.ACTION_VIEW), EnumConverter.toInt(PromptCode.eq));
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertTrue(prefs().getBoolean(WidgetConfigActivity.PLUS_ONE_PUSHED_KEY, false));
		assertTrue(activity.isFinishing());
	}

	/** In a restricted region the consent hint comes first, then the banner shows once loaded. */
	@Test
	public void consentHintThenBanner() throws Exception {
		Locale.setDefault(Locale.GERMANY);
		WidgetConfigActivity activity = openPicker().get();
		RelativeLayout plusContainer = activity.findViewById(R.id.plusContainer);
		// The banner container stays empty while the consent hint is pending.
		assertEquals(0, plusContainer.getChildCount());

		// The hint is taken as the first recorded dialog that is still showing.
		AlertDialog hint = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
				.findFirst().get();
		hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Accepting records consent, and draining the looper lets the posted load callbacks run,
		// so the banner is added and made visible.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(ConsentPrefs.hasConsented(activity));
		assertEquals(1, plusContainer.getChildCount());
		assertEquals(View.VISIBLE, plusContainer.getChildAt(0).getVisibility());
	}

	/** Leaving after a pick starts the reminder, whose timer posts a notification opening the picker. */
	@Test
	public void leavingAfterAPickPostsTheReminder() throws Exception {
		ActivityController<WidgetConfigActivity> controller = openPicker();
		pick(controller.get(), 0);
		// Pausing and stopping after a pick is what should start DelayedLaunchService.
		controller.pause().stop();

		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DelayedLaunchService.class.getName(), start.getComponent().getClassName());
		ServiceController<DelayedLaunchService> service = Robolectric.buildService(DelayedLaunchService.class, start)
				.create().startCommand(0, 1);
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// idleFor advances the looper's fake clock rather than wall time. Nothing is posted at 29
		// s but something is by 31 s, so the timer fires between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertEquals(0, shadowOf(notifications).size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals(WidgetConfigActivity.class.getName(),
				shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
		// Once it has posted the notification, the service is expected to stop itself.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}
}
