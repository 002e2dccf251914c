/*
 * Implements each AdListener callback as an empty body, so a subclass overrides only the events it
 * needs and the rest do nothing and throw nothing.
 */
package com.fenterix.ads;

import com.fenterix.ads.AdNetworkBase.AdBase;

/**
 * AdListener that ignores every call; override the ones of interest.
 */
public class DefaultListener implements AdListener {
	@Override
	public void onAdLoaded(AdBase ad) throws Exception {
	}

	@Override
	public void onAdFailedToLoad(AdBase ad) throws Exception {
	}

	@Override
	public void onAdShown(AdBase ad) throws Exception {
	}

	@Override
	public void onAdClicked(AdBase ad) throws Exception {
	}

	@Override
	public void onAdClosed(AdBase ad) throws Exception {
	}
}
