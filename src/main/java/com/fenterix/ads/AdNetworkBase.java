/*
 * Defines the abstract ad and ad-provider types that the network wrappers extend. A provider keeps
 * a context, listener, priority and auto-cache flag, reads its key through getString, and builds
 * an ad from createAd. An ad keeps its context, key, testing flag, listener and cache type, and is
 * driven through load, show and the hide, close and destroy hooks. The factory bases narrow
 * createAd to a banner or interstitial result, so callers can use the generic method while
 * subclasses supply only the typed one.
 */
package com.fenterix.ads;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class AdNetworkBase
{
	/**
	 * Banner ads hand out a view through getBannerView; show does nothing here unless a subclass
	 * overrides it.
	 */
	public static abstract class BannerBase extends AdBase
	{
		public BannerBase(Context context)
		{
			super(context);
		}
	
		@Override
		public void show(Activity context)
		{
		}

		public abstract View getBannerView();
	
		/**
		 * Returns wrap-content parameters centred horizontally in a RelativeLayout parent; any
		 * vertical rule is left for the caller to add.
		 */
		public RelativeLayout.LayoutParams createLayoutParams()
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			return params;
		}
	}

//---------------------------------------------------------------------------------------------------------

	public static abstract class ListenerAdBase extends InterstitialBase implements Marker
	{
		/**
		 * Keeps a ViewStateListener in its own field, apart from the AdListener inherited from
		 * AdBase; the two setListener overloads take different types, so both can be set.
		 */
		protected ListenerAdBase(Context context)
		{
			super(context);
		}

		protected ViewStateListener viewStateListener;

		public void setListener(ViewStateListener listener)
		{
			viewStateListener = listener;
		}
	}

//---------------------------------------------------------------------------------------------------------

	public static abstract class InterstitialAdBase extends InterstitialBase
	{
		protected InterstitialAdBase(Context context)
		{
			super(context);
		}
	}

//---------------------------------------------------------------------------------------------------------

	public static abstract class AdViewBase extends AdBase
	{
		public AdViewBase(Context context)
		{
			super(context);
		}
	}

//---------------------------------------------------------------------------------------------------------

	public static abstract class InterstitialBase extends AdBase
	{
		public InterstitialBase(Context context)
		{
			super(context);
		}

		/**
		 * The default show does nothing, and reset below clears nothing; subclasses that track a
		 * loaded state override them.
		 */
		@Override
		public void show(Activity context)
		{
			
		}
		
		/**
		 * Subclasses report whether their network has an ad ready to show.
		 */
		public abstract boolean isLoaded();

		public void reset()
		{
		}
	}
	/**
	 * Common state for one ad instance: the owning context, the key set by a factory, the testing
	 * flag and the listener that receives load and show events. load and the hide, close and
	 * destroy hooks are empty defaults that subclasses override.
	 */
	public static abstract class AdBase
	{
		protected AdListener listener;
		public AdBase(Context context)
		{
			this.context = context;
		}

		public void setTesting(boolean isTesting)
		{
			testing = isTesting;
		}
		
		public void setKey(String key)
		{
			this.key = key;
		}
		
		public void setListener(AdListener listener)
		{
			this.listener = listener;
		}
		
		public String getKey()
		{
			return key;
		}

		public void load()
		{
		}

		public abstract void show(Activity context);
	
		public void onHide()
		{
		}

		public void onClose()
		{
		}

		public void onDestroy()
		{
		}

		public void setCacheType(int type)
		{
			cacheType = type;
		}

		protected int getCacheType()
		{
			return cacheType;
		}

		protected Context context;
		protected String key;
		protected boolean testing;

		/**
		 * -1 means no cache type has been set; subclasses compare it against specific values to
		 * change how they load and close.
		 */
		private int cacheType = -1;
	}

//---------------------------------------------------------------------------------------------------------

	public static abstract class ListenerFactory extends AdFactoryBase
	{
		protected ListenerFactory(Context context)
		{
			super(context);
		}

		/**
		 * Stored apart from the AdListener that AdProviderBase keeps.
		 */
		public void setListener(ViewStateListener listener)
		{
			viewStateListener = listener;
		}

		protected ViewStateListener viewStateListener;
	}

	public static abstract class InterstitialFactoryBase extends AdFactoryBase
	{
		protected InterstitialFactoryBase(Context context)
		{
			super(context);
		}

		public abstract InterstitialAdBase createInterstitialAd();

		/**
		 * Both createAd and createAdBase delegate to createInterstitialAd, so a subclass
		 * implements only that method and every entry point returns the same kind of object.
		 */
		@Override
		public AdBase createAd()
		{
			return createInterstitialAd();
		}

		@Override
		public InterstitialBase createAdBase()
		{
			return createInterstitialAd();
		}
	}

//---------------------------------------------------------------------------------------------------------

	public static abstract class AdFactoryBase extends AdProviderBase
	{
		protected AdFactoryBase(Context context)
		{
			super(context);
		}

		/**
		 * Narrows the result to InterstitialBase; createAd returns whatever this builds.
		 */
		public abstract InterstitialBase createAdBase();

		@Override
		public AdBase createAd()
		{
			return createAdBase();
		}
	}

//---------------------------------------------------------------------------------------------------------

	public static abstract class BannerFactoryBase extends AdProviderBase
	{
		protected BannerFactoryBase(Context context)
		{
			super(context);
		}

		public abstract BannerBase createBannerAd();

		/**
		 * Routes the generic factory call to the banner-specific builder.
		 */
		@Override
		public AdBase createAd()
		{
			return createBannerAd();
		}
	}

//---------------------------------------------------------------------------------------------------------

	public static abstract class AdProviderBase
	{
		protected AdProviderBase(Context context)
		{
			this.context = context;
		}
		
		/**
		 * Subclasses return the key handed to each created ad, read through getString in the shown
		 * factories.
		 */
		protected abstract String getKey();

		public abstract AdBase createAd();

		/**
		 * Stored for subclasses and callers; nothing in this class reads it.
		 */
		public void setPriority(int priority)
		{
			this.priority = priority;
		}

		private String getPrefString(String key, int strKey)
		{
			return PreferenceManager.getDefaultSharedPreferences(context).getString(key, context.getString(strKey)).trim();
		}

		private String getConfigString(String key, int strKey)
		{
			return ConfigManager.getInstance(context).getConfig().getString(key, context.getString(strKey)).trim();
		}

		/**
		 * Reads key from the ConfigManager configuration, falling back to the string resource
		 * strKey, and trims surrounding whitespace.
		 */
		protected String getString(String key, int strKey)
		{
			return getConfigString(key, strKey);
		}

		public void setListener(AdListener listener)
		{
			this.listener = listener;
		}

        public void setAutoCache(boolean autoCache)
		{
			this.autoCache = autoCache;
		}

		protected AdListener listener;

		protected Context context;

		protected int priority;

        /**
         * The factories in AppodealAds pass this value to setTesting on each ad they create.
         */
        protected boolean autoCache;
	}
}
