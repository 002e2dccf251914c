package com.fenterix.ads;

import com.fenterix.ads.AdNetworkBase.AdBase;

/**
 * Told of an ad's life: loaded, failed, shown, clicked and closed. Any call may throw.
 */
public interface AdListener {
	void onAdLoaded(AdBase ad) throws Exception;
	void onAdFailedToLoad(AdBase ad) throws Exception;
	void onAdShown(AdBase ad) throws Exception;
	void onAdClicked(AdBase ad) throws Exception;
	void onAdClosed(AdBase ad) throws Exception;
}
