package com.mopub.mobileads;

import android.content.Context;

/**
 * Stand-in for the MoPub SDK's install tracker (see MoPubInterstitial): there is no server here to
 * report the app's opening to, so it reports nothing.
 */
public class MoPubConversionTracker {
	public void reportAppOpen(Context context) {
	}
}
