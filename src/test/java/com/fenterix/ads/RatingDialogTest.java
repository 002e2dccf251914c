/*
 * Drives RatingDialog under Robolectric. Each rate() call builds a fresh dialog on one shared
 * activity, sets the star bar, clicks a button, drains the main looper and collects the Rating
 * values handed to the listener. storedStars() reads the "ratst" preference the dialog leaves
 * behind. Together they check where GOOD and BAD split, and that cancelling neither notifies nor
 * stores.
 */
package com.fenterix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** Shows the dialog, sets the stars and presses the button; returns what listeners were told. */
	private List<RatingDialog.Rating> rate(float stars, int button) {
		List<RatingDialog.Rating> told = new ArrayList<>();
		// The lambda only records, so a list that stays empty means the dialog never called its
		// listener.
		new RatingDialog(activity).addListener((dialog, rating) -> told.add(rating)).showDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
		dialog.getButton(button).performClick();
		// Draining the main looper runs any work the click queued, so the dismissal and the
		// listener call have settled before the checks below.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		return told;
	}

	private int storedStars() {
		// -1 is the fallback when "ratst" was never written, and the cancel test relies on it.
		return PreferenceManager.getDefaultSharedPreferences(activity).getInt("ratst", -1);
	}

	@Test
	public void fourStarsOrNoneAreGoodThreeIsBad() {
		assertEquals(RatingDialog.Rating.BAD, rate(3, DialogInterface.BUTTON_POSITIVE).get(0));
		assertEquals(3, storedStars());
		assertEquals(RatingDialog.Rating.GOOD, rate(4, DialogInterface.BUTTON_POSITIVE).get(0));
		// Zero stars still counts as GOOD, and it overwrites the value stored by the previous call
		// with 0.
		assertEquals(RatingDialog.Rating.GOOD, rate(0, DialogInterface.BUTTON_POSITIVE).get(0));
		assertEquals(0, storedStars());
	}

	@Test
	public void cancelTellsNobodyAndStoresNothing() {
		assertTrue(rate(5, DialogInterface.BUTTON_NEGATIVE).isEmpty());
		assertEquals(-1, storedStars());
	}
}
