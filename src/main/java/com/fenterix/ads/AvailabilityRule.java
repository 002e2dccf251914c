/*
 * A display rule that never shows now, and whose check passes only when ContextCheck.test fails
 * for the context.
 */
package com.fenterix.ads;

import android.content.Context;

public final class AvailabilityRule extends ShowCondition {

	@Override
	public boolean shouldShowNow(Context context) {
		return false;
	}

	@Override
	public boolean check(Context context) {
		return !ContextCheck.test(context);
	}

}
