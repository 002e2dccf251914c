/*
 * Checks LocationHelper against a shadowed LocationManager, with place faking each provider's
 * enabled state and last fix. getCoordinates is expected to pick the fix with the smallest
 * accuracy radius among the enabled providers. getCountryCode is expected to follow the default
 * locale.
 */
package com.fenterix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowLocationManager locations =
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));

	private void place(String provider, boolean enabled, float accuracy, double latitude, double longitude) {
		Location location = new Location(provider);
		location.setAccuracy(accuracy);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// The last location is stored whether or not the provider is enabled, so a disabled
		// provider still has a fix that must be skipped.
		locations.setProviderEnabled(provider, enabled);
		locations.setLastKnownLocation(provider, location);
	}

	/** The most accurate location of the enabled providers, and the locale's country. */
	@Test
	public void mostAccurateEnabledLocationAndCountry() throws Exception {
		// The fine location permission is granted first so the helper can read last known
		// locations.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		place(LocationManager.GPS_PROVIDER, true, 50, 1, 2);
		// Accuracy is a radius, so smaller is better. Network's 10 beats GPS's 50, and passive's 1
		// is ignored because that provider is disabled, which gives 3 and 4.
		place(LocationManager.NETWORK_PROVIDER, true, 10, 3, 4);
		place(LocationManager.PASSIVE_PROVIDER, false, 1, 5, 6);

		LocationHelper.Coordinates coordinates = LocationHelper.getCoordinates(app);
		// The coordinates are read by reflection under the field names "latitude" and "longitude",
		// so renaming those fields breaks this test.
		assertEquals(3, (double) ReflectionHelpers.getField(coordinates, "latitude"), 0);
		assertEquals(4, (double) ReflectionHelpers.getField(coordinates, "longitude"), 0);

		// Locale.setDefault changes the default for the whole JVM, and the country code is
		// expected to follow it.
		Locale.setDefault(Locale.CANADA);
		assertEquals("CA", LocationHelper.getCountryCode());
	}

	@Test
	public void noLocationFails() throws Exception {
		for (String provider : new String[] { LocationManager.GPS_PROVIDER,
				LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER }) {
			locations.setProviderEnabled(provider, false);
		}
		try {
			// With every provider disabled there is no fix, and the helper is expected to throw
			// NullPointerException rather than return.
			LocationHelper.getCoordinates(app);
			fail();
		} catch (NullPointerException expected) {
		}
	}
}
