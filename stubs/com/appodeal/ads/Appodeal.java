package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Appodeal ad SDK, which can't be had here: no network, no real ads. Ad types are
 * bit masks: 1 interstitial, 2 video, 4 and 64 banner. cache() loads the asked types once
 * initialize() has been called (or waits for it), and posts the loaded callbacks (the failed ones
 * when the key is blank) on the main looper; show() posts the shown callback of what was loaded
 * and uses a full-screen ad up; hide() hides the banner and closes a full-screen ad that is showing.
 */
public final class Appodeal {
	private static final int FULL_SCREEN = 1 | 2;
	private static final int BANNER = 4 | 64;

	private static String key;
	private static int pending;
	private static int loaded;
	private static int showing;
	private static boolean testing;
	private static boolean logging;
	private static BannerCallbacks bannerCallbacks;
	private static InterstitialCallbacks interstitialCallbacks;
	private static TextView bannerView;

	private Appodeal() {
	}

	public static String getVersion() {
		return "stand-in";
	}

	/** Takes the key, then loads what cache() was asked for before it. */
	public static void initialize(Activity activity, String appKey, int adTypes) {
		key = appKey;
		if (pending != 0) {
			int asked = pending;
			pending = 0;
			cache(activity, asked);
		}
	}

	public static void setAutoCache(int adTypes, boolean autoCache) {
	}

	public static void setTesting(boolean isTesting) {
		testing = isTesting;
	}

	public static void setLogging(boolean isLogging) {
		logging = isLogging;
	}

	/** The stand-in has no networks of its own to leave out. */
	public static void disableNetwork(Context context, String network) {
	}

	public static void setBannerCallbacks(BannerCallbacks callbacks) {
		bannerCallbacks = callbacks;
	}

	public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
		interstitialCallbacks = callbacks;
	}

	public static void cache(Activity activity, final int adTypes) {
		if (key == null) {
			pending |= adTypes;
			return;
		}
		final boolean ok = !key.trim().isEmpty();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (ok) {
					loaded |= adTypes;
				}
				if ((adTypes & BANNER) != 0 && bannerCallbacks != null) {
					if (ok) bannerCallbacks.onBannerLoaded(); else bannerCallbacks.onBannerFailedToLoad();
				}
				if ((adTypes & FULL_SCREEN) != 0 && interstitialCallbacks != null) {
					if (ok) interstitialCallbacks.onInterstitialLoaded(false);
					else interstitialCallbacks.onInterstitialFailedToLoad();
				}
			}
		});
	}

	public static boolean isLoaded(int adTypes) {
		return (loaded & adTypes) != 0;
	}

	/** The stand-in loads only on cache(), never ahead of it. */
	public static boolean isPrecache(int adTypes) {
		return false;
	}

	public static boolean show(Activity activity, int adTypes) {
		final int shown = loaded & adTypes;
		if (shown == 0) {
			return false;
		}
		loaded &= ~(shown & FULL_SCREEN);
		showing |= shown;
		if ((shown & BANNER) != 0 && bannerView != null) {
			bannerView.setVisibility(View.VISIBLE);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if ((shown & BANNER) != 0 && bannerCallbacks != null) bannerCallbacks.onBannerShown();
				if ((shown & FULL_SCREEN) != 0 && interstitialCallbacks != null) {
					interstitialCallbacks.onInterstitialShown();
				}
			}
		});
		return true;
	}

	public static void hide(Activity activity, int adTypes) {
		final int hidden = showing & adTypes;
		showing &= ~adTypes;
		if ((hidden & BANNER) != 0 && bannerView != null) {
			bannerView.setVisibility(View.GONE);
		}
		if ((hidden & FULL_SCREEN) != 0) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (interstitialCallbacks != null) interstitialCallbacks.onInterstitialClosed();
				}
			});
		}
	}

	/**
	 * A plain strip marked "Ad", hidden until a banner is shown.
	 */
	public static View getBannerView(Activity activity) {
		bannerView = new TextView(activity);
		bannerView.setText(testing ? "Ad (test)" : "Ad");
		bannerView.setGravity(Gravity.CENTER);
		bannerView.setTextColor(Color.WHITE);
		bannerView.setBackgroundColor(Color.rgb(69, 90, 100));
		bannerView.setPadding(32, 24, 32, 24);
		bannerView.setVisibility((showing & BANNER) != 0 ? View.VISIBLE : View.GONE);
		return bannerView;
	}

	public static void a(Throwable error) {
		if (logging) {
			Log.w("Appodeal", error);
		}
	}
}
