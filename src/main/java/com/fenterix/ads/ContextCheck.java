/*
 * Answers false when there is no active network, since getActiveNetworkInfo then gives null, and
 * otherwise answers whether that network is connected.
 */
package com.fenterix.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a network connection is up.
 */
public final class ContextCheck {
	public static boolean test(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
