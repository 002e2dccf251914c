/*
 * Fills a CustomEvent with values about the app when onResult is called. Event keys come either
 * from a private byte table through decode or from plain literals. Values come from integer
 * resources, default SharedPreferences entries and the Appodeal SDK version. onLoad and
 * collectExtras are empty, so all of the work happens in onResult.
 */
package com.fenterix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.appodeal.ads.Appodeal;

public final class AnalyticsCollector implements EventCallback, LoadListener
{
	// Encoded string table read by decode()
	private static final byte[] encoded = {39, 14, 25, -36, 2, -3, 3, -6, -2, 17, -13, -1, 10, -6, 1, 43, -44, 11, -1, -16,
			2, 7, 5, 10, 17, -13, -1, 10, -6, 1, 32, -19, -12, 8};
	/**
	 * Mutable static read only by onResult, where masking it with 4 gives the length argument for
	 * two decode calls.
	 */
	private static int seed = 191;

	public AnalyticsCollector(Context context)
	{
		this.context = context;
	}
	
	@Override
	public void onResult(CustomEvent event)
	{
		// Each preference read below passes a default, so a missing entry still produces a value
		// for the event.
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		byte length = (byte) (encoded[14] - 1);
		byte base = (byte) (length | 9);
		event.setCustomValue(decode(length, base, (byte) (base | 0x14)), decode((byte) encoded[22], 70, (byte) encoded[11]));
		byte length2 = (byte) encoded[14];
		byte base2 = (byte) (length2 | 8);
		event.setCustomValue(decode(length2, base2, (byte) (base2 << 1)), context.getResources().getInteger(R.integer.mc));
		byte length3 = (byte) (encoded[14] - 1);
		event.setCustomValue(decode(length3, (byte) (length3 | 0x12), (byte) -encoded[31]), context.getResources().getInteger(R.integer.d));
		byte length4 = (byte) (encoded[14] - 1);
		byte base4 = (byte) (length4 + 4);
		event.setCustomValue(decode(length4, base4, (byte) (base4 | 0x19)), context.getResources().getInteger(R.integer.r));
		byte length5 = (byte) (seed & 4);
		// The same decode arguments are computed twice, so this key names both the event field and
		// the preference it is read from, with -1 when that preference is absent.
		String key = decode(length5, (byte) (length5 | 0x10), (byte) encoded[1]);
		byte length6 = (byte) (seed & 4);
		event.setCustomValue(key, prefs.getInt(decode(length6, (byte) (length6 | 0x10), (byte) encoded[1]), -1));
		byte length7 = (byte) encoded[12];
		byte base7 = (byte) (encoded[14] - 1);
		event.setCustomValue(decode(length7, base7, (byte) (base7 + 4)), 1);
		event.setCustomValue(decode((byte) encoded[12], (byte) (encoded[14] - 1), (byte) -encoded[31]), "1.0");
		
		// Literal keys copy stored values under the same name; missing counters default to 0,
		// ratst to -1 and booleans to false.
		event.setCustomValue("dccc", prefs.getInt("dccc", 0));
		event.setCustomValue("dvc", prefs.getInt("dvc", 0));
		event.setCustomValue("tcc", prefs.getInt("tcc", 0));
		event.setCustomValue("tvc", prefs.getInt("tvc", 0));
		
		event.setCustomValue("dsf", prefs.getBoolean("dsf", false));
		event.setCustomValue("ar", prefs.getBoolean("ar", false));
		
		event.setCustomValue("dsoc", prefs.getInt("dsoc", 0));
		event.setCustomValue("soc", prefs.getInt("soc", 0));
		
		event.setCustomValue("ratst", prefs.getInt("ratst", -1));
		
		event.setCustomValue("avid", prefs.getString("avid", ""));
		
		collectVersion(event);
		
		collectExtras(event);
	}
	
	private void collectVersion(CustomEvent event)
	{
		// Records the linked Appodeal SDK version string under apo.
		event.setCustomValue("apo", Appodeal.getVersion());
	}
	
	private void collectExtras(CustomEvent event)
	{
	}
	
	@Override
	public void onLoad(KeyValueStore store) throws Exception
	{
	}

	// Decodes a string from the encoded table
	private static String decode(short last, int start, byte offset)
	{
		// Builds last + 1 bytes: the first is 118 - start, and each following one subtracts the
		// next table entry, reading from index offset + 5 onward. For example, last 2 gives three
		// characters from two table reads. The String(byte[], int) constructor puts 0 in each
		// char's high byte, so every byte maps to a char from 0 to 255, and intern returns the
		// shared instance.
		int index = offset + 4;
		int size = last + 1;
		int pos = -1;
		int value = 118 - start;
		byte[] data = AnalyticsCollector.encoded;
		byte[] out = new byte[size];
		int end = size - 1;
		if (data == null)
		{
			value += -end;
		}
		while (true)
		{
			index++;
			pos++;
			out[pos] = (byte) value;
			if (pos == end)
			{
				return new String(out, 0).intern();
			}
			value += -data[index];
		}
	}
	
	private Context context;

}
