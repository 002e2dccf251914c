/*
 * Callback that receives an ad once it is ready; implementations may throw any Exception.
 */
package com.fenterix.ads;

import com.fenterix.ads.AdNetworkBase.AdBase;

public interface AdLoadCallback
{
	public void onAdReady(AdBase ad) throws Exception;
}
