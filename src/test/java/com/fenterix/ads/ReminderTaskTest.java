/*
 * Checks ReminderTask's timing. The first run waits for whatever remains of the configured
 * interval since the stored last run, and later runs follow the given period. computeDelay()
 * clamps that remainder at zero.
 */
package com.fenterix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReminderTaskTest {
	/** The first run waits what is left of the stored interval, then runs on the period. */
	@Test
	public void runsWhenTheIntervalSinceTheLastRunEndsThenOnItsPeriod() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		long interval = context.getResources().getInteger(R.integer.interval);
		// Backdating the last run so that only 300 ms of the interval remain makes the first run
		// come due shortly.
		ReminderTask.saveLastRunTime(context, System.currentTimeMillis() - interval + 300);
		final CountDownLatch runs = new CountDownLatch(3);
		long start = System.currentTimeMillis();

		ReminderTask.scheduleRepeating(context, new ReminderTask.Callback() {
			@Override
			public void execute() {
				runs.countDown();
			}
		}, 50);

		assertTrue(runs.await(5, TimeUnit.SECONDS));
		// The first run alone waits about 300 ms, so at least 250 ms must have passed; the 50 ms
		// of slack absorbs the time spent between saving the last run and scheduling.
		assertTrue(System.currentTimeMillis() - start >= 250);
	}

	@Test
	public void delayIsWhatIsLeftOfTheIntervalAndZeroOnceItHasPassed() {
		// The due time here is 1000 + 1000 = 2000, so from 1400 the wait is 600, while at 2000 or
		// 2500 the result is clamped to 0 rather than going negative.
		assertEquals(600, ReminderTask.computeDelay(1400, 1000, 1000));
		assertEquals(0, ReminderTask.computeDelay(2000, 1000, 1000));
		assertEquals(0, ReminderTask.computeDelay(2500, 1000, 1000));
	}
}
