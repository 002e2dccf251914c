/*
 * Checks the consent and show-condition rules against the default preferences and the default
 * Locale. ConsentPrefs is read before and after markConsentSeen(), and shouldShowConsent() depends
 * on the locale's region. The two show conditions flip once the active network is removed and the
 * "dsf" flag is set.
 */
package com.fenterix.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ShowRulesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Before the hint is seen consent is unset and shown in the EU; after it, consented. */
	@Test
	public void consentStatesBeforeAndAfterTheHint() {
		// Locale.setDefault is process-wide and is never restored, so each test sets the locale it
		// needs first.
		Locale.setDefault(Locale.FRANCE);
		assertTrue(ConsentPrefs.isConsentUnset(app));
		assertFalse(ConsentPrefs.hasConsented(app));
		// An unset state reads as not needing consent while still calling for the hint, and
		// needsConsent() stays false after marking as well.
		assertFalse(ConsentPrefs.needsConsent(app));
		assertTrue(ConsentPrefs.doesNotNeedConsent(app));
		assertTrue(ConsentPrefs.shouldShowConsent(app));

		ConsentPrefs.markConsentSeen(app);
		assertFalse(ConsentPrefs.isConsentUnset(app));
		assertTrue(ConsentPrefs.hasConsented(app));
		assertFalse(ConsentPrefs.needsConsent(app));
		assertFalse(ConsentPrefs.shouldShowConsent(app));
	}

	@Test
	public void consentHintOnlyInRestrictedRegions() {
		Locale.setDefault(Locale.US);
		assertFalse(ConsentPrefs.shouldShowConsent(app));
		Locale.setDefault(Locale.UK);
		assertTrue(ConsentPrefs.shouldShowConsent(app));
	}

	/** AvailabilityRule passes only offline, ShowPromptCondition while "dsf" is set. */
	@Test
	public void showConditions() {
		AvailabilityRule availability = new AvailabilityRule();
		ShowPromptCondition prompt = new ShowPromptCondition();
		assertFalse(availability.check(app));
		assertFalse(prompt.check(app));
		// Both conditions are false with the default network and no "dsf" flag, so not even the
		// combined check passes.
		assertFalse(availability.shouldShowNow(app) || prompt.shouldShowNow(app));

		// A null active network info makes the device look offline, which is the case
		// AvailabilityRule accepts.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("dsf", true).commit();
		assertTrue(availability.check(app));
		assertTrue(prompt.check(app));
	}
}
