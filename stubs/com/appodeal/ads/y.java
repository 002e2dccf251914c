package com.appodeal.ads;

import android.app.Activity;

/**
 * Stand-in for the Appodeal SDK's ad network adapter base (see Appodeal): shows a position's ad,
 * or with a UI id lets the user pick the network.
 */
public abstract class y {
	public abstract boolean c();

	public abstract boolean d();

	public abstract void a(Activity activity, int positionId);

	public abstract void a(Activity activity, int positionId, int uiId);
}
