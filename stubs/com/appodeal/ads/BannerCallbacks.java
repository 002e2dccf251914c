package com.appodeal.ads;

/**
 * Stand-in for the Appodeal SDK's banner callbacks (see Appodeal).
 */
public interface BannerCallbacks {
	void onBannerLoaded();
	void onBannerFailedToLoad();
	void onBannerShown();
	void onBannerClicked();
}
