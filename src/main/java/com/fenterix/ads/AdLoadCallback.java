package com.fenterix.ads;

/**
 * Called with a ready ad. Implementations may throw any Exception.
 */
public interface AdLoadCallback
{
	public void onAdReady(AdBase ad) throws Exception;
}
