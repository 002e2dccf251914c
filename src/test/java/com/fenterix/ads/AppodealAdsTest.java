/*
 * Drives the Appodeal banner, interstitial and video wrappers under Robolectric and checks the
 * order of the callbacks a RecordingListener collects. After each load, show or close, idle drains
 * the main looper so queued callbacks reach the listener before the assertions run.
 */
package com.fenterix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppodealAdsTest {
	/**
	 * JUnit makes a new instance for each test method, so every test starts with a fresh activity
	 * and an empty list of calls.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final RecordingListener listener = new RecordingListener();

	private static void idle() {
		// Runs every task queued on the main looper; until this runs, callbacks delivered through
		// it are not yet in the listener's list.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The banner gets the default key, loads, and shows its view. */
	@Test
	public void bannerLoadsWithTheDefaultKeyAndShows() {
		AppodealAds.BannerFactory factory = new AppodealAds.BannerFactory(activity);
		factory.setListener(listener);
		AdNetworkBase.BannerBase banner = (AdNetworkBase.BannerBase) factory.createAd();
		assertEquals(activity.getString(R.string.appodeal), banner.getKey());

		// There is no explicit load here: getBannerView alone is expected to start loading, since
		// "loaded" appears after idling.
		View view = banner.getBannerView();
		idle();
		assertEquals(Collections.singletonList("loaded"), listener.calls);
		banner.show(activity);
		idle();
		assertEquals(Arrays.asList("loaded", "shown"), listener.calls);
		assertEquals(View.VISIBLE, view.getVisibility());
	}

	@Test
	public void interstitialShowsOnceLoadedThenCloses() {
		AppodealAds.InterstitialFactory factory = new AppodealAds.InterstitialFactory(activity);
		factory.setListener(listener);
		AdNetworkBase.AdBase ad = factory.createAd();
		ad.load();
		idle();
		// load alone also yields "shown", so the interstitial is expected to show itself as soon
		// as it has loaded.
		assertEquals(Arrays.asList("loaded", "shown"), listener.calls);

		ad.onClose();
		idle();
		assertEquals(Arrays.asList("loaded", "shown", "closed"), listener.calls);
	}

	@Test
	public void interstitialWithoutAKeyFails() {
		AppodealAds.InterstitialAd ad = new AppodealAds.InterstitialAd(activity);
		ad.setListener(listener);
		// A key of a single space counts as having no key: the load is expected to report only
		// "failed".
		ad.setKey(" ");
		ad.load();
		idle();
		assertEquals(Collections.singletonList("failed"), listener.calls);
	}

	@Test
	public void videoShowsOncePerLoadThenCloses() {
		AppodealAds.VideoFactory factory = new AppodealAds.VideoFactory(activity);
		factory.setListener(listener);
		AdNetworkBase.InterstitialBase video = factory.createAdBase();
		video.load();
		idle();
		assertTrue(video.isLoaded());
		video.show(activity);
		// A second show on the same load is expected to add no second "shown".
		video.show(activity);
		idle();
		assertEquals(Arrays.asList("loaded", "shown"), listener.calls);

		// Loading again arms the video for one more show, which then closes normally.
		video.load();
		idle();
		video.show(activity);
		idle();
		video.onClose();
		idle();
		assertEquals(Arrays.asList("loaded", "shown", "loaded", "shown", "closed"), listener.calls);
	}

	@Test
	public void aSecondVideoAdOfCacheTypeOneLoadsToo() {
		AppodealAds.VideoFactory factory = new AppodealAds.VideoFactory(activity);
		factory.setListener(listener);
		for (int i = 0; i < 2; i++) {
			AdNetworkBase.InterstitialBase video = factory.createAdBase();
			// Cache type 1 is set on each new ad from the same factory; both are expected to load
			// and show alike, giving two loaded and shown pairs.
			video.setCacheType(1);
			video.load();
			idle();
			video.show(activity);
			idle();
		}
		assertEquals(Arrays.asList("loaded", "shown", "loaded", "shown"), listener.calls);
	}
}
