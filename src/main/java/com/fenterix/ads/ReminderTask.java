package com.fenterix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that runs a callback on a fixed period. The last run time and the period are kept in
 * default shared preferences.
 */
public final class ReminderTask extends TimerTask {

	public interface Callback {
		void execute();
	}

	private static final byte[] KEY_BYTES = { 96, 54, -58, -9, -5, -6, 15, -13,
			-4, 21, -11, 11, -18, -1, 21, -6, -19, 19, 2, -18, 1, 11, -6, 1,
			15, -21, 11, -4, 8 };
	private Callback callback;
	private static int defaultInterval = 173;

	private ReminderTask(Callback callback) {
		this.callback = callback;
	}
	
	/**
	 * Uses the stored period, or the resource R.integer.interval when none has been
	 * saved.
	 */
	public static void start(Context context, Callback callback) {
		long interval = readInterval(context);
		scheduleRepeating(context, callback, interval);
	}

	/**
	 * Schedules the given callback to be called repeatedly, every given amount
	 * of milliseconds.
	 */
	public static void scheduleRepeating(Context context, Callback callback,
			long milliseconds) {
		long delay = computeInitialDelay(context);
		// Each call creates its own Timer, and with it its own thread.
		new Timer().schedule(new ReminderTask(callback), delay, milliseconds);
	}

	private static long computeInitialDelay(Context context) {
		long currentTime = System.currentTimeMillis();
		long lastRunTime = readLastRunTime(context);
		long interval = readInterval(context);

		return computeDelay(currentTime, lastRunTime, interval);
	}

	/**
	 * Returns 0 once a full interval has passed since lastRunTime, else the time left of it.
	 * Example: interval 1000 and a last run 400 ms ago gives 600; 1500 ms ago gives 0. An unsaved
	 * last run reads as 0, so the delay is 0.
	 */
	public static long computeDelay(long currentTime, long lastRunTime,
			long interval) {
		long diff = currentTime - lastRunTime;
		return diff >= interval ? 0 : interval - diff;
	}

	private static long readLastRunTime(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// readLastRunTime and saveLastRunTime must pass identical arguments so both use the same
		// preference key.
		String key = decodeKey((byte) (KEY_BYTES[20]), (byte) (KEY_BYTES[20] - 1), (byte)(KEY_BYTES[20] - 1) ).intern();
		return prefs.getLong(key, 0);
	}
	public static void saveLastRunTime(Context context, long time) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = prefs.edit();
		String key = decodeKey((byte)(KEY_BYTES[20]),(byte)(KEY_BYTES[20] - 1),(byte)(KEY_BYTES[20] - 1)).intern();
		edit.putLong(key, time).apply();
	}

	private static long readInterval(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The arguments are in a different order from the last-run key, so the period is stored
		// under its own key.
		String key = decodeKey((byte)(KEY_BYTES[20] - 1), (byte)(KEY_BYTES[20]), (byte)(KEY_BYTES[20]) ).intern();
		return prefs.getLong(key,
				context.getResources().getInteger(R.integer.interval));
	}

	@Override
	public void run() {
		// With a null callback each tick does nothing.
		if (callback != null) {
			callback.execute();
		}
	}

	// Decodes an obfuscated string from the KEY_BYTES table.
	private static String decodeKey(short key1, byte key2, short key3) {
        int value = 108 - key2 * 3;
        int index = 11 - key3 * 7;
        byte[] table = KEY_BYTES;
        int length = key1 * 11 + 8;
        int pos = 0;
        byte[] result = new byte[length];
        if (table == null) {
            value += -index;
            index++;
        }
        while (true) {
            result[pos++] = (byte) value;
            if (pos == length) {
                return new String(result, 0);
            }
            value += -table[index];
            index++;
        }
    }
}
