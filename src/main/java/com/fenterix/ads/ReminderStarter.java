/*
 * Builds a RatingCounter for the given context and calls resetDvc on it.
 */
package com.fenterix.ads;

import android.content.Context;

public final class ReminderStarter implements ContextCallback {
	@Override
	public void init(Context context) throws Exception {	
		RatingCounter counter = new RatingCounter(context);
		
		counter.resetDvc();
	}
}
