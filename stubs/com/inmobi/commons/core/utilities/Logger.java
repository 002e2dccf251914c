package com.inmobi.commons.core.utilities;

import android.util.Log;

/**
 * Stand-in for the InMobi SDK's logger, an ad service's code that can't be had here: writes to
 * Android's log.
 */
public final class Logger {
	public enum InternalLogLevel {
		INTERNAL
	}

	public static void a(InternalLogLevel level, String tag, String message, Throwable error) {
		Log.d(tag, level + ": " + message, error);
	}
}
