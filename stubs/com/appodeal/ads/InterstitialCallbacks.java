package com.appodeal.ads;

/**
 * Stand-in for the Appodeal SDK's full-screen ad callbacks (see Appodeal).
 */
public interface InterstitialCallbacks {
	void onInterstitialLoaded(boolean precache);
	void onInterstitialFailedToLoad();
	void onInterstitialShown();
	void onInterstitialClicked();
	void onInterstitialClosed();
}
