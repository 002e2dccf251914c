/*
 * Deprecated wrapper for MoPub interstitials over the AdNetworkBase types. MoPubFactory builds a
 * MoPubInterstitialAd with the provider's listener and a key read from the config name mo. The ad
 * creates its MoPubInterstitial in load and forwards each MoPub callback to its AdListener,
 * ignoring any exception the listener throws.
 */
package com.fenterix.ads;

import android.app.Activity;
import android.content.Context;

import com.mopub.mobileads.MoPubConversionTracker;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

@Deprecated
public class MoPubAds extends AdNetworkBase
{
	/**
	 * Interstitial backed by MoPubInterstitial. show and isLoaded need load() to have run first,
	 * because interstitial is null until then.
	 */
	public static class MoPubInterstitialAd extends InterstitialBase implements MoPubInterstitial.InterstitialAdListener
	{
		public MoPubInterstitialAd(Context context)
		{
			super(context);
			
			// Every construction reports an app open to MoPub's conversion tracker, so each ad the
			// factory creates sends one report.
			new MoPubConversionTracker().reportAppOpen(context);
		}
	
		@Override
		public void load()
		{
			// Each load builds a new MoPubInterstitial from the current key, replacing the
			// previous reference, and registers this object for its events.
			interstitial = new MoPubInterstitial((Activity)context, key);
			interstitial.setInterstitialAdListener(this);
			interstitial.load();
		}
	
		@Override
		public void show(Activity context)
		{
			interstitial.show();
		}
	
		@Override
		public boolean isLoaded()
		{
			return interstitial.isReady();
		}
	
		@Override
		public void onInterstitialLoaded(MoPubInterstitial interstitial)
		{
			try
			{
				listener.onAdLoaded(this);
			} catch (Exception ignored)
			{}
		}
	
		@Override
		public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode)
		{
			try
			{
				listener.onAdFailedToLoad(this);
			} catch (Exception ignored)
			{}
		}
	
		@Override
		public void onInterstitialShown(MoPubInterstitial interstitial)
		{
			try
			{
				listener.onAdShown(this);
			} catch (Exception ignored)
			{}
		}
	
		@Override
		public void onInterstitialClicked(MoPubInterstitial interstitial)
		{
			try
			{
				listener.onAdClicked(this);
			} catch (Exception ignored)
			{}
		}
	
		@Override
		public void onInterstitialDismissed(MoPubInterstitial interstitial)
		{
			try
			{
				// Both the dismissed and the finished events report onAdClosed, so the listener
				// sees a close from either one.
				listener.onAdClosed(this);
			} catch (Exception ignored)
			{}
		}
		
		@Override
		public void onInterstitialFinished(MoPubInterstitial interstitial)
		{
			try
			{
				listener.onAdClosed(this);
			} catch (Exception ignored)
			{}
		}
	
		@Override
		public void onDestroy()
		{
			// The null check lets onDestroy be called before any load without failing.
			if (interstitial != null)
				interstitial.destroy();
		}
	
		private MoPubInterstitial interstitial;
	}

//---------------------------------------------------------------------------------------------------------

	public static class MoPubFactory extends AdFactoryBase
	{
		public MoPubFactory(Context context)
		{
			super(context);
		}
	
		@Override
		public AdBase createAd()
		{
			return createAdBase();
		}
		
		/**
		 * The listener and the key are set here. The testing flag is left at its default.
		 */
		@Override
		public InterstitialBase createAdBase()
		{
			MoPubInterstitialAd ad = new MoPubInterstitialAd(context);
			ad.setListener(listener);
			ad.setKey(getKey());
			return ad;
		}
	
		@Override
		protected String getKey()
		{
			// Reads the config entry mo, falling back to the mopub string resource.
			return getString("mo", R.string.mopub);
		}
	}
}
