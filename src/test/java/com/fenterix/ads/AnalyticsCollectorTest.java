/*
 * Checks that AnalyticsCollector.onResult copies stored preferences, values for unset keys,
 * integer resources and the ad SDK's version into a CustomEvent's custom values.
 */
package com.fenterix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.appodeal.ads.Appodeal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsCollectorTest {
	/** The event gets the resource, preference and SDK values. */
	@Test
	public void fillsTheEventWithResourceAndPreferenceValues() {
		Application app = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the values are in place before onResult reads them.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("dccc", 4)
				.putBoolean("ar", true).putString("avid", "v7").commit();
		CustomEvent event = new CustomEvent();

		new AnalyticsCollector(app).onResult(event);

		Map<String, Object> values = event.getCustomValues();
		assertEquals(4, values.get("dccc"));
		assertEquals(true, values.get("ar"));
		// The test never writes "dsf" or "ratst", so false and -1 are the values expected when
		// those keys are left unset.
		assertEquals(false, values.get("dsf"));
		assertEquals("v7", values.get("avid"));
		assertEquals(-1, values.get("ratst"));
		assertEquals(Appodeal.getVersion(), values.get("apo"));
		Resources res = app.getResources();
		// containsAll looks only at values, not keys: it checks only that the three integers and
		// "1.0" appear somewhere in the event.
		assertTrue(values.values().containsAll(Arrays.asList(res.getInteger(R.integer.mc),
				res.getInteger(R.integer.d), res.getInteger(R.integer.r), "1.0")));
	}
}
