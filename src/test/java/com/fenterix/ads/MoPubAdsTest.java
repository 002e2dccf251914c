/*
 * Checks that MoPubAds.MoPubFactory hands out an interstitial whose key is the mopub string
 * resource. It also checks that load followed by show reports "loaded" and then "shown" to the
 * factory's listener.
 */
package com.fenterix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MoPubAdsTest {
	/** The factory's interstitial loads with its key and reports to its listener. */
	@Test
	public void interstitialLoadsWithItsKeyAndShows() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RecordingListener listener = new RecordingListener();
		MoPubAds.MoPubFactory factory = new MoPubAds.MoPubFactory(activity);
		factory.setListener(listener);

		// The cast relies on this factory's createAd giving an InterstitialBase.
		AdNetworkBase.InterstitialBase ad = (AdNetworkBase.InterstitialBase) factory.createAd();
		assertEquals(activity.getString(R.string.mopub), ad.getKey());
		ad.load();
		// Draining the main looper lets queued load work and callbacks finish before isLoaded is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ad.isLoaded());
		ad.show(activity);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("loaded", "shown"), listener.calls);
	}
}
