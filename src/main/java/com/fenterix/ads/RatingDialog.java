/*
 * Shows an alert dialog with a rating bar and turns the chosen stars into GOOD or BAD. It saves
 * the star count in default shared preferences, then reports the result first to its listeners and
 * then to the inherited callback. Each showDialog call builds a new dialog and keeps it in the
 * dialog field. notifyListeners passes that field to each RatingListener.
 */
package com.fenterix.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class RatingDialog extends AbstractHolder implements AdProvider {

	private AlertDialog dialog;
	private List<RatingListener> listeners = new ArrayList<>();
	private Context context;

	public enum Rating {
		GOOD, BAD;
	}

	public interface RatingListener {
		void onRated(Dialog dialog, Rating rating);
	}

	public RatingDialog(Context context) {
		this.context = context;
	}

	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.rating_dialog_layout, null, false);

		final RatingBar ratingBar = view
				.findViewById(R.id.ratingBar);

		builder.setTitle(this.context.getString(R.string.rate_title));
		builder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Rating rating;

						// Four or more stars, or none at all, count as GOOD. For example, 0 or 4.5
						// is GOOD, while 3 is BAD.
						if (ratingBar.getRating() >= 4
								|| ratingBar.getRating() == 0) {
							rating = Rating.GOOD;
						} else {
							rating = Rating.BAD;
						}

						// The cast truncates, so 3.5 stars is stored as 3. apply writes the value
						// asynchronously.
						PreferenceManager
								.getDefaultSharedPreferences(
										RatingDialog.this.context)
								.edit()
								.putInt("ratst", (int) ratingBar.getRating())
								.apply();

						// Listeners run before the callback and before the dialog is dismissed.
						notifyListeners(rating);

						// The callback comes from AbstractHolder. When it is null, neither
						// onGoodRating nor onBadRating is called.
						if (rating.equals(Rating.GOOD) && RatingDialog.this.callback != null) {
							RatingDialog.this.callback.onGoodRating(RatingDialog.this);
						} else if (RatingDialog.this.callback != null) {
							RatingDialog.this.callback.onBadRating(RatingDialog.this);
						}

						dialog.dismiss();
					}
				});

		builder.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
							final int id) {
						// Cancel only closes the dialog, so nothing is saved and no one is
						// notified.
						dialog.cancel();
					}
				});

		builder.setView(view);

		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Returns this so calls can chain. Adding the same listener twice makes it notified twice.
	 */
	public RatingDialog addListener(RatingListener listener) {
		listeners.add(listener);

		return this;
	}

	private void notifyListeners(Rating rating) {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onRated(dialog, rating);
		}
	}

}
