/*
 * A started service that waits for a delay taken from its start intent, then shows a notification
 * through RatingNotifier for a class named in the extras, and stops itself. onStartCommand reads
 * three extras whose keys decodeKey builds from the encodedKey table. It then starts a
 * CountDownTimer whose onFinish loads the class by name and passes it, with the boolean extra, to
 * showNotification. The static instance field points at the running service from onCreate until
 * onDestroy.
 */
package com.fenterix.ads;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;

public final class DelayedLaunchService extends Service {
	static final byte[] encodedKey = { 65, 21, 73, 9, -14, 1, -11, 10,
			-10, -5, 0, -15, 5, 6, -14, 15, -3 };
	public static Service instance;
	private static int defaultDelay = 245;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			Bundle extras = intent.getExtras();

			// Without extras nothing is scheduled. A null intent throws into the outer catch, which
			// stops the service.
			if (extras == null) {
				return START_STICKY_COMPATIBILITY;
			}

			// The delay extra defaults to 0 when it is absent, and the timer then finishes almost
			// at once.
			int delay = intent.getIntExtra(
					decodeKey((byte) encodedKey[3], (byte) encodedKey[5],
							(byte) (encodedKey[5])).intern(), 0);
			
			final String className = extras.getString(decodeKey(
					(byte) encodedKey[10],
					(byte) (encodedKey[10] | (1 << 1) | (1 << 4)),
					(byte) (encodedKey[5])).intern());
			final boolean flag = extras.getBoolean(decodeKey(
					(byte) encodedKey[12], (byte) (encodedKey[10]),
					(byte) encodedKey[10]).intern());
			
			// The timer ticks every second, but only onFinish acts. Its finally block stops the
			// service whether the class lookup and notification succeed or throw.
			new CountDownTimer(delay, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {

				}

				@Override
				public void onFinish() {
					try {
						Class openable = Class.forName(className);
						RatingNotifier notifier = new RatingNotifier(
								getApplicationContext());
						notifier.showNotification(openable, flag);
					} catch (Exception e) {
					} finally{
						stopSelf();
					}
				}
				
			}.start();
		} catch (Exception e) {
			stopSelf();
		}

		// START_STICKY is returned even after the outer catch has called stopSelf. A sticky
		// restart may deliver a null intent, which then ends in that catch.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	// Decodes an obfuscated string from the encodedKey table.
	static String decodeKey(short key1, byte key2, byte key3) {
		// Each output byte after the first is the previous byte plus the next table entry plus 3.
		// key2 sets the first byte, key1 sets the start index and key3 sets the length.
		int index = 13 - key1;
		byte[] table = encodedKey;
		int value = 117 - key2;
		int pos = -1;
		int length = 6 - key3;
		byte[] result = new byte[length];
		int last = length - 1;
		if (table == null) {
			int previous = index;
			index++;
			value = previous + last + 3;
		}
		while (true) {
			pos++;
			result[pos] = (byte) value;
			if (pos == last) {
				// The hibyte constructor with 0 maps each byte to the char of its low 8 bits.
				return new String(result, 0);
			}
			byte step = table[index];
			index++;
			value = value + step + 3;
		}
	}
}
