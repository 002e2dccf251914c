/*
 * Keeps launch, social and TV counters in the default shared preferences and reads them back to
 * decide whether a prompt is due. Counters are read through the cached prefs and written through
 * editors; launches also record the current time under "lct". isSocialPromptDue takes its interval
 * from ConfigManager's config, using a key built by decode, and falls back to a resource value.
 */
package com.fenterix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class RatingCounter {

    private static final byte[] keyBytes = {79, 117, -64, 127};
    private static int offset = 65;
    private Context context;
    private SharedPreferences prefs;

    public RatingCounter(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void recordLaunch() {
        // Each of these three calls opens and applies its own editor, so the two counters and the
        // timestamp are committed separately rather than as one write.
        incrementCounter(PreferenceManager.getDefaultSharedPreferences(context).edit(), "dccc").apply();
        incrementCounter(PreferenceManager.getDefaultSharedPreferences(context).edit(), "tcc").apply();
        stampLastTime(PreferenceManager.getDefaultSharedPreferences(context).edit()).apply();
    }

    public void recordSocial() {
        // Both counters go through one editor, so a single apply commits them together.
        final SharedPreferences.Editor editor = prefs.edit();
        incrementCounter(editor, "soc");
        incrementCounter(editor, "dsoc");
        editor.apply();
    }

    public void recordTvCounters() {
        final SharedPreferences.Editor editor = prefs.edit();
        incrementCounter(editor, "tvc");
        incrementCounter(editor, "dvc");
        editor.apply();
    }

    public void resetDccc() {
        resetCounter("dccc");
    }

    public void resetDvc() {
        resetCounter("dvc");
    }

    public boolean isSocialPromptDue() {
        // Example: interval 3 gives true at counts 0, 3 and 6. An interval of 0 makes the divisor
        // the count itself (at least 1), so every count returns true.
        final int socialCount = prefs.getInt("soc", 0);
        final ConfigManager configManager = ConfigManager.getInstance(context);
        final int interval = configManager.getConfig().getInt(
                decode(0, (short) -1, (short) 0).intern(),
                context.getResources().getInteger(R.integer.socialInterval));
        final int divisor = interval == 0 ? Math.max(socialCount, 1) : interval;
        final int remainder = socialCount % divisor;

        return remainder == 0;
    }

    public boolean isDccReached() {
        final int launchCount = prefs.getInt("dccc", 0);
        final int threshold = context.getResources().getInteger(R.integer.launchThreshold);

        // The threshold comes only from resources, with no remote config, and any count at or
        // above it passes.
        return launchCount >= threshold;
    }

    public boolean hasCcc() {
        // Only the key's presence matters, not its value; no method here writes "ccc".
        return PreferenceManager.getDefaultSharedPreferences(context).contains("ccc");
    }

    private SharedPreferences.Editor incrementCounter(SharedPreferences.Editor editor,
            String key) {
        // A missing key counts as 0, so the first increment stores 1. The read goes to committed
        // preferences, not the editor, so an earlier unapplied put to the same key in this editor
        // is not seen.
        final int current = prefs.getInt(key, 0);

        return editor.putInt(key, current + 1);
    }

    private void resetCounter(String key) {
        // Writes 0 instead of removing the key, so contains() stays true after a reset.
        prefs.edit().putInt(key, 0).apply();
    }

    private SharedPreferences.Editor stampLastTime(SharedPreferences.Editor editor) {
        return editor.putLong("lct", RatingPrefs.now().getTimeInMillis());
    }

    public int getDvc() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("dvc", 0);
    }

    /**
     * Builds a string of currentIndex*2+1 bytes. The first byte is 114 - key*3, and each later
     * byte adds the next keyBytes entry, starting at index code+5. The String(byte[], int)
     * constructor turns each byte into a char with a zero high byte. With currentIndex 0 only one
     * byte is written, so the table is never indexed.
     */
    private static String decode(final int key, final short code, final short currentIndex) {
        final int day = currentIndex * 2 + 1;
        final byte[] keyBytes = RatingCounter.keyBytes;
        final byte[] decode = new byte[day];
        byte value = (byte)(114 - key * 3);

        if (keyBytes == null) {
            value += day;
        }

        for (int i = code + 4, j = 0; ; ) {
            i++;
            decode[j++] = value;
            if (j == day) {
                return new String(decode, 0);
            }
            value += keyBytes[i];
        }
    }
}
