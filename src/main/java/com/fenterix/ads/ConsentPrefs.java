/*
 * Reads and writes one consent flag in default SharedPreferences, under a key name decoded from a
 * private byte table with the same arguments in every method. needsConsent, isConsentUnset and
 * hasConsented tell apart an absent entry, a stored false and a stored true. shouldShowConsent
 * combines them with a boolean resource and CountryChecker.
 */
package com.fenterix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class ConsentPrefs
{
	// Encoded string table read by decode()
	private static final byte[] encoded = {109, 26, 126, 92, 0, 0};
	private static int seed = 195;

	public static boolean needsConsent(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		byte first = (byte) encoded[4];
		byte second = (byte) first;
		// Returns true only when the entry exists and holds false; an absent entry or a stored
		// true gives false.
		if (prefs.contains(decode(first, second, (byte) second).intern()))
		{
			byte third = (byte) encoded[4];
			byte fourth = (byte) third;
			if (!prefs.getBoolean(decode(third, fourth, (byte) fourth).intern(), false))
			{
				return true;
			}
		}
		return false;
	}
	
	public static boolean isConsentUnset(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		byte first = (byte) encoded[4];
		byte second = (byte) first;
		// True only while no value has ever been stored under the key.
		return !prefs.contains(decode(first, second, (byte) second).intern());
	}
	
	public static boolean hasConsented(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		byte first = (byte) encoded[4];
		byte second = (byte) first;
		// An absent entry reads as false, the same as an explicit false.
		return prefs.getBoolean(decode(first, second, (byte) second).intern(), false);
	}
	
	public static boolean doesNotNeedConsent(Context context)
	{
		return !needsConsent(context);
	}
	
	public static boolean shouldShowConsent(Context context)
	{
		// Example: with the hint resource true, no stored entry and a restricted region, this
		// returns true; after markConsentSeen stores true, hasConsented is true, the middle test
		// fails, and the result is false.
		return shouldShowHint(context) &&
				(isConsentUnset(context) || !hasConsented(context)) &&
				CountryChecker.isRestrictedRegion(context);
	}
	
	public static boolean shouldShowHint(Context context)
	{
		return context.getResources().getBoolean(R.bool.show_eu_consent_hint);
	}
	
	public static void markConsentSeen(Context context)
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		byte first = (byte) encoded[4];
		byte second = (byte) first;
		// apply writes to disk in the background, but later reads in this process already see
		// true.
		editor.putBoolean(decode(first, second, (byte) second).intern(), true).apply();
	}

	// Decodes a string from the encoded table
	private static String decode(byte offset, byte base, int length)
	{
		// Writes length * 2 + 3 bytes: the first is base * 2 + 101, and each following one adds
		// the next table entry minus 2, reading from index offset * 4 + 4 onward. For example,
		// length 0 gives 3 bytes from 2 table reads.
		int value = base * 2 + 101;
		int index = offset * 4 + 4;
		int size = length * 2 + 3;
		byte[] data = encoded;
		int pos = 0;
		byte[] out = new byte[size];
		if (data == null)
		{
			value = size + value - 2;
			index++;
		}
		while (true)
		{
			int current = pos;
			pos++;
			out[current] = (byte) value;
			if (pos == size)
			{
				return new String(out, 0);
			}
			value = value + data[index] - 2;
			index++;
		}
	}
	
	/**
	 * Single-method callback signalling that a consent step has finished.
	 */
	public interface ConsentCallback
	{
		void onComplete();
	}
}
