/*
 * Checks RatingCounter's preference-backed counters: launches against launchThreshold, social
 * counts against socialInterval, and the TV counter that ReminderStarter.init clears. Every
 * counter here reads the application's default shared preferences, so counters built on the same
 * context see each other's writes.
 */
package com.fenterix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingCounterTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final RatingCounter counter = new RatingCounter(app);

	/** Launches reach the threshold exactly at launchThreshold, until reset. */
	@Test
	public void launchesReachTheThresholdUntilReset() {
		int threshold = app.getResources().getInteger(R.integer.launchThreshold);
		// The loop records threshold − 1 launches, so with a threshold of 5 it records 4 and is
		// still short; the next launch reaches it.
		for (int i = 1; i < threshold; i++) {
			counter.recordLaunch();
		}
		assertFalse(counter.isDccReached());
		counter.recordLaunch();
		assertTrue(counter.isDccReached());
		// Reaching the threshold is expected to store "lct" as well.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("lct"));

		counter.resetDccc();
		assertFalse(counter.isDccReached());
	}

	@Test
	public void socialPromptIsDueAtZeroAndEveryIntervalOfCounts() {
		int interval = app.getResources().getInteger(R.integer.socialInterval);
		// The prompt is due before any count, then not again until the count reaches the interval:
		// with an interval of 3, counts 1 and 2 say no and count 3 says yes.
		assertTrue(counter.isSocialPromptDue());
		for (int i = 1; i < interval; i++) {
			counter.recordSocial();
			assertFalse(counter.isSocialPromptDue());
		}
		counter.recordSocial();
		assertTrue(counter.isSocialPromptDue());
	}

	@Test
	public void socialPromptWithAnIntervalOfZeroIsDueAtEveryCount() {
		// Wraps the application so that every integer resource reads as 0, giving an interval of
		// zero without a separate resource.
		RatingCounter zeroInterval = new RatingCounter(new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				Resources res = app.getResources();
				return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public int getInteger(int id) {
						return 0;
					}
				};
			}
		});
		assertTrue(zeroInterval.isSocialPromptDue());
		// The count is recorded on the other counter; both share the default preferences, so
		// zeroInterval sees it and must still report the prompt as due.
		counter.recordSocial();
		assertTrue(zeroInterval.isSocialPromptDue());
	}

	@Test
	public void reminderStarterResetsTheTvCounter() throws Exception {
		counter.recordTvCounters();
		counter.recordTvCounters();
		assertEquals(2, counter.getDvc());

		new ReminderStarter().init(app);
		assertEquals(0, counter.getDvc());
		// init resets the value that getDvc reads, while "tvc" keeps 2, so the two are stored
		// under separate keys.
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("tvc", 0));
	}
}
