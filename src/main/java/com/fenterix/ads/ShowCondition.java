package com.fenterix.ads;

import android.content.Context;

/**
 * A rule that decides whether something may be shown.
 */
public abstract class ShowCondition {
	public abstract boolean shouldShowNow(Context context);

	public abstract boolean check(Context context);
}
