/*
 * Gives callers the device's position and locale country. getCoordinates takes, among enabled
 * providers, the last known fix with the smallest accuracy radius and wraps its longitude and
 * latitude. getCountryCode reads the country of the default locale.
 */
package com.fenterix.ads;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

public class LocationHelper {
	public static Coordinates getCoordinates(Context context) throws Exception {
		// findBestLocation returns null when no enabled provider has a last known fix. Reading
		// from it then throws a NullPointerException, which reaches the caller.
		Location location = findBestLocation(context);
		
		return new Coordinates(location.getLongitude(), location.getLatitude());
	}
	
	private static Location findBestLocation(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = locationManager.getProviders(true);
		Location bestLocation = null;
		
		// Keep the most accurate last known location over all enabled providers
		for (String provider : providers) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location == null) {
				continue;
			}
			// A lower getAccuracy means a smaller radius, so a 10 m fix replaces a 50 m one. On
			// equal values the earlier provider is kept.
			if (bestLocation == null
					|| location.getAccuracy() < bestLocation.getAccuracy()) {
				bestLocation = location;
			}
		}

		return bestLocation;
	}
	
	static class Coordinates {
		private double longitude;
		private double latitude;
		
		public Coordinates(double longitude, double latitude) {
			super();
			this.longitude = longitude;
			this.latitude = latitude;
		}
	}

	public static String getCountryCode() {
		return Locale.getDefault().getCountry();
	}
}
