/*
 * Turns each AdListener callback into a fixed string appended to calls, ignoring the ad argument,
 * so a test can compare the exact order of events with a plain list.
 */
package com.fenterix.ads;

import java.util.ArrayList;
import java.util.List;

/** Records the AdListener calls it gets, in order. */
class RecordingListener implements AdListener {
	final List<String> calls = new ArrayList<>();

	@Override
	public void onAdLoaded(AdNetworkBase.AdBase ad) {
		calls.add("loaded");
	}

	@Override
	public void onAdFailedToLoad(AdNetworkBase.AdBase ad) {
		calls.add("failed");
	}

	@Override
	public void onAdShown(AdNetworkBase.AdBase ad) {
		calls.add("shown");
	}

	@Override
	public void onAdClicked(AdNetworkBase.AdBase ad) {
		calls.add("clicked");
	}

	@Override
	public void onAdClosed(AdNetworkBase.AdBase ad) {
		calls.add("closed");
	}
}
