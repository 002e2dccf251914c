package com.fenterix.ads;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the "dsf" flag that AnalyticsCollector reports.
 */
public final class StartupReceiver {
	public static boolean isDsfPending(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dsf", false);
	}
}
