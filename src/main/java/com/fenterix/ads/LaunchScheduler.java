package com.fenterix.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Starts DelayedLaunchService, which posts a notification opening the given activity once the
 * delay has passed.
 */
public final class LaunchScheduler {
	public static void schedule(Context context, int delayMs, Class<?> activity, boolean flag) {
		byte[] key = DelayedLaunchService.encodedKey;
		Intent intent = new Intent(context, DelayedLaunchService.class);
		// The same keys that DelayedLaunchService.onStartCommand reads.
		intent.putExtra(DelayedLaunchService.decodeKey((byte) key[3], (byte) key[5],
				(byte) (key[5])).intern(), delayMs);
		intent.putExtra(DelayedLaunchService.decodeKey((byte) key[10],
				(byte) (key[10] | (1 << 1) | (1 << 4)), (byte) (key[5])).intern(), activity.getName());
		intent.putExtra(DelayedLaunchService.decodeKey((byte) key[12], (byte) (key[10]),
				(byte) key[10]).intern(), flag);
		context.startService(intent);
	}
}
