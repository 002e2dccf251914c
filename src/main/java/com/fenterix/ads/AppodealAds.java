/*
 * Wraps the Appodeal SDK behind the AdNetworkBase types, with one factory and one ad class each
 * for banners, interstitials and video. Each factory builds a fresh ad, keeps it in a static
 * field, and gives it the provider's listener, the autoCache value as its testing flag, and a key
 * read through getString under a name decoded from the factory's own byte table. The ad classes
 * call the static Appodeal API with numeric ad-type values and forward SDK callbacks to their
 * AdListener, catching any exception it throws. InterstitialAd and VideoAd share the static
 * sharedInterstitial.
 */
package com.fenterix.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.InterstitialCallbacks;

public final class AppodealAds extends AdNetworkBase
{
   /**
    * Ad-type value that BannerAd and InterstitialAd pass to setAutoCache, initialize and their
    * onHide checks, and that InterstitialAd hides on close; their cache, show and isLoaded calls
    * use separate literal values.
    */
   private static int adType = 65;

//---------------------------------------------------------------------------------------------------------

   public static class BannerFactory extends BannerFactoryBase
   {
      // Encoded string table read by decode()
      private static final byte[] encoded = {61, -99, 17, -78, -13, 2, 3, 13, 1, 6, -9};
      private static int seed = 234;

      public BannerFactory(Context context)
      {
         super(context);
      }

      /**
       * Returns a new BannerAd on every call, the same path as the inherited routing.
       */
      @Override
      public AdBase createAd()
      {
         return createBannerAd();
      }

      @Override
      public BannerBase createBannerAd()
      {
         // Each call replaces the static bannerAd, so only the most recently created banner is
         // held here; setListener runs twice with the same value.
         bannerAd = new BannerAd(context);
         bannerAd.setListener(listener);
         bannerAd.setKey(getKey());
         bannerAd.setTesting(autoCache); // autoCache carries the testing flag
         bannerAd.setListener(listener);
         return bannerAd;
      }

      /**
       * Static, so it is shared by every BannerFactory instance rather than held per factory.
       */
      private static BannerAd bannerAd;

      @Override
      protected String getKey()
      {
         // All decode arguments derive from one table entry, so the config name is fixed;
         // getString reads that name and falls back to the appodeal string resource.
         byte first = (byte) (encoded[8] - 1);
         byte second = (byte) first;
         return getString(decode(first, second, (byte) second).intern(), R.string.appodeal);
      }

      // Decodes a string from the encoded table
      private static String decode(byte start, byte offset, int length)
      {
         // Writes length * 3 + 8 bytes: the first is 97 - start * 3, and each following one
         // subtracts the next table entry and adds 2, reading from index 4 - offset * 3 onward.
         // For example, length 1 gives 11 bytes from 10 table reads.
         int value = 97 - start * 3;
         int pos = 0;
         int index = 3 - offset * 3;
         int size = length * 3 + 8;
         byte[] data = encoded;
         byte[] out = new byte[size];
         if (data == null)
         {
            value = size + -value + 2;
         }
         while (true)
         {
            index++;
            out[pos] = (byte) value;
            if (++pos == size)
            {
               return new String(out, 0);
            }
            value = value + -data[index] + 2;
         }
      }

   }

//---------------------------------------------------------------------------------------------------------

   public static class InterstitialFactory extends InterstitialFactoryBase
   {
      // Encoded string table read by decode()
      private static final byte[] encoded = {12, 108, 84, -52, -13, 2, 3, 13, 1, 6, -9};
      private static int seed = 143;

      public InterstitialFactory(Context context)
      {
         super(context);
      }

      @Override
      public AdBase createAd()
      {
         // createAd and createAdBase both lead to createInterstitialAd, matching the routing in
         // InterstitialFactoryBase.
         return createInterstitialAd();
      }

      @Override
      public InterstitialBase createAdBase()
      {
         return createInterstitialAd();
      }

      @Override
      public InterstitialAdBase createInterstitialAd()
      {
         // Replaces the static interstitialAd on each call, so the factory holds only the latest
         // instance.
         interstitialAd = new InterstitialAd(context);
         interstitialAd.setListener(listener);
         interstitialAd.setKey(getKey());
         interstitialAd.setTesting(autoCache); // autoCache carries the testing flag
         interstitialAd.setListener(listener);
         return interstitialAd;
      }

      private static InterstitialAd interstitialAd;

      @Override
      protected String getKey()
      {
         // Same lookup as BannerFactory.getKey but decoded from this class's own table, with the
         // appodeal string resource as fallback.
         byte first = (byte) (encoded[8] - 1);
         byte second = (byte) first;
         return getString(decode(first, second, (byte) second).intern(), R.string.appodeal);
      }

      // Decodes a string from the encoded table
      private static String decode(byte length, short base, byte offset)
      {
         byte[] data = encoded;
         // Writes length * 4 + 8 bytes: the first is base * 3 + 97, and each following one
         // subtracts the next table entry and adds 2, reading from index offset * 3 + 4 onward.
         // For example, length 1 gives 12 bytes from 11 table reads.
         int index = offset * 3 + 4;
         int size = length * 4 + 8;
         int pos = 0;
         int value = base * 3 + 97;
         byte[] out = new byte[size];
         int last = size - 1;
         if (data == null)
         {
            int previous = index;
            index++;
            value = previous + -last + 2;
         }
         while (true)
         {
            out[pos] = (byte) value;
            if (pos == last)
            {
               return new String(out, 0);
            }
            byte step = data[index];
            pos++;
            index++;
            value = value + -step + 2;
         }
      }
   }

//---------------------------------------------------------------------------------------------------------

   public static class VideoFactory extends AdFactoryBase
   {
      // Encoded string table read by decode()
      private static final byte[] encoded = {39, 14, 25, -36, 13, -2, -3, -13, -1, -6, 9};
      private static int seed = 211;

      public VideoFactory(Context context)
      {
         super(context);
      }

      @Override
      public AdBase createAd()
      {
         return createAdBase();
      }

      @Override
      public InterstitialBase createAdBase()
      {
         // VideoAd extends InterstitialBase directly, which is why this factory derives from
         // AdFactoryBase rather than InterstitialFactoryBase; the static videoAd is replaced on
         // each call.
         videoAd = new VideoAd(context);
         videoAd.setListener(listener);
         videoAd.setKey(getKey());
         videoAd.setTesting(autoCache); // autoCache carries the testing flag
         videoAd.setListener(listener);
         return videoAd;
      }

      private static VideoAd videoAd;

      @Override
      protected String getKey()
      {
         // Takes its decode arguments from table entry 8 plus one, where the other two factories
         // use minus one.
         byte first = (byte) (encoded[8] + 1);
         byte second = (byte) first;
         return getString(decode(first, second, (byte) second).intern(), R.string.appodeal);
      }

      // Decodes a string from the encoded table
      private static String decode(byte length, short offset, byte base)
      {
         // Writes length * 4 + 8 bytes: the first is base * 2 + 97, and each following one adds
         // the next table entry plus 2, reading from index offset * 3 + 4 onward. Unlike the other
         // factories, it adds the entry rather than subtracting it.
         int size = length * 4 + 8;
         int pos = 0;
         byte[] data = encoded;
         int index = offset * 3 + 4;
         int value = base * 2 + 97;
         byte[] out = new byte[size];
         int last = size - 1;
         if (data == null)
         {
            int previous = index;
            index++;
            value = previous + value + 2;
         }
         while (true)
         {
            out[pos] = (byte) value;
            if (pos++ == last)
            {
               return new String(out, 0);
            }
            byte step = data[index];
            index++;
            value = value + step + 2;
         }
      }
   }

//---------------------------------------------------------------------------------------------------------
   public static class BannerAd extends BannerBase implements BannerCallbacks
   {
      public BannerAd(Context context)
      {
         super(context);
      }

      /**
       * Each banner callback forwards to the AdListener with this ad; an Exception from the
       * listener is printed rather than passed back to the SDK.
       */
      @Override
      public void onBannerLoaded()
      {
         try
         {
            listener.onAdLoaded(this);
         } catch (Exception e)
         {
            e.printStackTrace();
         }
      }

      @Override
      public void onBannerFailedToLoad()
      {
         try
         {
            listener.onAdFailedToLoad(this);
         } catch (Exception e)
         {
            e.printStackTrace();
         }
      }

      @Override
      public void onBannerShown()
      {
         try
         {
            listener.onAdShown(this);
         } catch (Exception e)
         {
            e.printStackTrace();
         }
      }

      @Override
      public void onBannerClicked()
      {
         try
         {
            listener.onAdClicked(this);
         } catch (Exception e)
         {
            e.printStackTrace();
         }
      }

      @Override
      public View getBannerView()
      {
         // On every call, auto-caching is disabled, the SDK is initialized with the key, type 64
         // is cached, test mode is set and this object is registered for banner callbacks before
         // the view is fetched. context must be an Activity, or the cast fails.
         Appodeal.setAutoCache(adType, false);
         Appodeal.initialize((Activity) context, key, adType);
         Appodeal.cache((Activity) context, 64);

         Appodeal.setTesting(testing);
         Appodeal.setBannerCallbacks(this);
         return Appodeal.getBannerView((Activity) context);
      }

      @Override
      public void onHide()
      {
         // Rather than hiding anything, onHide shows the adType ad when the SDK reports it as
         // loaded.
         if (Appodeal.isLoaded(adType))
            Appodeal.show((Activity) context, adType);
      }

      @Override
      public void show(Activity context)
      {
         // Shows type 64, the value getBannerView caches, not adType.
         Appodeal.show(context, 64);
      }
   }

//---------------------------------------------------------------------------------------------------------

   public static class InterstitialAd extends InterstitialAdBase implements InterstitialCallbacks
   {
      /**
       * Set by the loaded callback and cleared by reset.
       */
      private boolean loaded = false;

      public InterstitialAd(Context context)
      {
         super(context);
      }

      @Override
      public void onHide()
      {
         // Same as BannerAd.onHide: shows the adType ad if it is ready.
         if (Appodeal.isLoaded(adType))
            Appodeal.show((Activity) context, adType);
      }

      @Override
      public void onClose()
      {
         // Closing hides the adType ad through the SDK.
         Appodeal.hide((Activity) context, adType);
      }

      @Override
      public void reset()
      {
         loaded = false;
      }

      @Override
      public void load()
      {
         // The first instance to load becomes sharedInterstitial; later InterstitialAd loads leave
         // it unchanged.
         if (sharedInterstitial == null)
            sharedInterstitial = this;

         // Order: disable auto-cache, register this object for interstitial callbacks, disable the
         // tapsense network, initialize with the key, then request a cache of type 3.
         Appodeal.setAutoCache(adType, false);

         Appodeal.setInterstitialCallbacks(this);
         Appodeal.disableNetwork(context, "tapsense");
         Appodeal.initialize((Activity) context, key, adType);
         Appodeal.cache((Activity) context, 3);

         Appodeal.setTesting(testing);

         // If a type-3 ad is already ready, the loaded callback runs directly, which notifies the
         // listener and shows the ad at once.
         if (Appodeal.isLoaded(3))
            onInterstitialLoaded(false);
      }


      @Override
      public void show(Activity context)
      {
         // show and isLoaded use type 3, the value load caches.
         Appodeal.show(context, 3);
      }

      @Override
      public boolean isLoaded()
      {
         return Appodeal.isLoaded(3);
      }

      @Override
      public void onInterstitialLoaded(boolean precache)
      {
         // A successful load is shown straight away, without a separate show call; if onAdLoaded
         // throws, the exception is swallowed and the show is skipped, though loaded stays true.
         try
         {
            loaded = true;
            listener.onAdLoaded(this);

            show((Activity) context);
         } catch (Exception ignored)
         {

         }
      }

      @Override
      public void onInterstitialFailedToLoad()
      {
         try
         {
            // This callback and the ones below forward to the listener and discard any exception
            // it throws.
            listener.onAdFailedToLoad(this);
         } catch (Exception ignored)
         {

         }
      }

      @Override
      public void onInterstitialShown()
      {
         try
         {
            listener.onAdShown(this);
         } catch (Exception ignored)
         {

         }
      }

      @Override
      public void onInterstitialClicked()
      {
         try
         {
            listener.onAdClicked(this);
         } catch (Exception ignored)
         {

         }
      }

      @Override
      public void onInterstitialClosed()
      {
         try
         {
            listener.onAdClosed(this);
         } catch (Exception ignored)
         {

         }
      }

      @Override
      public void onDestroy()
      {
         // Destroying hides the type-3 ad.
         Appodeal.hide((Activity) context, 3);
      }
   }

//---------------------------------------------------------------------------------------------------------

   public static class VideoAd extends InterstitialBase implements InterstitialCallbacks
   {
      public VideoAd(Context context)
      {
         super(context);
      }

      private boolean loaded = false;
      private boolean finished = false;
      /**
       * Static, so one value is shared by all VideoAd instances; load sets it to 1 when the cache
       * type is 1.
       */
      private static int videoAdType = 1;
      private static VideoAd sharedVideo;
      private boolean stateShowed = false;


      @Override
      public void onClose()
      {
         // With cache type 1, close returns without hiding; any other cache type hides
         // videoAdType.
         if (1 == getCacheType())
            return;

         Appodeal.hide((Activity) context, videoAdType);
      }

      @Override
      public void reset()
      {
         loaded = false;
      }

      private void logState(String prefix)
      {
         // Logs the SDK's loaded and precache state for types 1, 2 and 4 and this object's flags
         // under the tag AppodealA, framed by prefix.
         Log.d("AppodealA", "--------------------" + prefix + "----------------");
         Log.d("AppodealA", "Interstitial loaded: " + Appodeal.isLoaded(1));
         Log.d("AppodealA", "Video loaded: " + Appodeal.isLoaded(2));
         Log.d("AppodealA", "Banner loaded: " + Appodeal.isLoaded(1));
         Log.d("AppodealA", "stateShowed: " + stateShowed);
         Log.d("AppodealA", "loaded: " + loaded);
         Log.d("AppodealA", "Interstitial precached: " + Appodeal.isPrecache(1));
         Log.d("AppodealA", "Banner precached: " + Appodeal.isPrecache(4));
         Log.d("AppodealA", "Video precached: " + Appodeal.isPrecache(2));
      }

      /**
       * stateShowed is cleared first, so each load allows exactly one show.
       */
      @Override
      public void load()
      {
         stateShowed = false;

         // Because videoAdType is static, this also changes the type used by every other VideoAd.
         if (1 == getCacheType())
            videoAdType = 1;

         if (sharedInterstitial == null)
            sharedInterstitial = this;
         else
         {
            // With cache type 1, a second distinct object takes over as the shared one.
            if (1 == getCacheType())
            {
               if (!sharedInterstitial.equals(this))
                  sharedInterstitial = this;
            }
         }

         // SDK logging and test mode both follow the testing flag.
         Appodeal.setLogging(testing);

         Appodeal.setAutoCache(videoAdType, false);

         // Registers this instance for interstitial callbacks on every load, before the cache
         // request.
         Appodeal.setInterstitialCallbacks(this);

         Appodeal.cache((Activity) context, videoAdType);

         Appodeal.setTesting(testing);

         // If the SDK already holds a loaded ad, initialization is skipped and the loaded callback
         // runs directly; otherwise initialize is called after the cache request.
         if (!isLoaded())
            Appodeal.initialize((Activity) context, key, videoAdType);
         else
            onInterstitialLoaded(false);
      }

      @Override
      public void show(Activity context)
      {
         // Guard so that repeated show calls between loads show the ad only once.
         if (stateShowed)
            return;

         Appodeal.show(context, videoAdType);
         stateShowed = true;
      }

      @Override
      public boolean isLoaded()
      {
         // Checks videoAdType, the same type that load caches and show displays.
         return Appodeal.isLoaded(videoAdType);
      }

      @Override
      public void onInterstitialLoaded(boolean precache)
      {
         try
         {
            // loaded ends true only when onAdLoaded returns normally; if the listener throws, it
            // is set back to false.
            loaded = true;
            listener.onAdLoaded(this);
         } catch (Exception ignored)
         {
            loaded = false;
         }
      }

      @Override
      public void onInterstitialFailedToLoad()
      {
         try
         {
            // As in the loaded callback, an exception from the listener here and in the callbacks
            // below clears loaded.
            listener.onAdFailedToLoad(this);
         } catch (Exception ignored)
         {
            loaded = false;
         }
      }

      @Override
      public void onInterstitialShown()
      {
         try
         {
            listener.onAdShown(this);
         } catch (Exception ignored)
         {
            loaded = false;
         }
      }

      @Override
      public void onInterstitialClicked()
      {
         try
         {
            listener.onAdClicked(this);
         } catch (Exception ignored)
         {
            loaded = false;
         }
      }

      @Override
      public void onInterstitialClosed()
      {
         try
         {
            listener.onAdClosed(this);
         } catch (Exception ignored)
         {
            loaded = false;
         }
      }
   }

   /**
    * Shared by InterstitialAd and VideoAd. It is set by whichever loads first, and replaced only by
    * a later VideoAd of cache type 1.
    */
   private static InterstitialCallbacks sharedInterstitial;


}
