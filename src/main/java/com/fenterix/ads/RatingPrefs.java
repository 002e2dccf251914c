package com.fenterix.ads;

import java.util.Calendar;

/**
 * Time source of the rating counters.
 */
public final class RatingPrefs {
	public static Calendar now() {
		return Calendar.getInstance();
	}
}
