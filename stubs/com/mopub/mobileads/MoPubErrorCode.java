package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK's error codes (see MoPubInterstitial).
 */
public enum MoPubErrorCode {
	MISSING_AD_UNIT_ID
}
