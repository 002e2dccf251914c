package com.fenterix.ads;

/**
 * Called with a ready ad. Implementations may throw any Exception.
 */
import com.fenterix.ads.AdNetworkBase.AdBase;

public interface AdLoadCallback
{
	public void onAdReady(AdBase ad) throws Exception;
}
