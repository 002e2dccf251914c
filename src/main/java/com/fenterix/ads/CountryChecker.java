package com.fenterix.ads;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells whether the user's country is one where the EU consent hint applies: the EU, the EEA and
 * the UK.
 */
public final class CountryChecker {
	private static final Set<String> RESTRICTED = new HashSet<>(Arrays.asList("AT", "BE", "BG",
			"HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT",
			"LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB"));

	public static boolean isRestrictedRegion(Context context) {
		return RESTRICTED.contains(LocationHelper.getCountryCode());
	}
}
