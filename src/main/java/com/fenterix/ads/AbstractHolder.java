package com.fenterix.ads;

/**
 * Base of RatingDialog: holds the callback told of a good or bad rating.
 */
public abstract class AbstractHolder {
	public interface Callback {
		void onGoodRating(RatingDialog dialog);
		void onBadRating(RatingDialog dialog);
	}

	protected Callback callback;
}
