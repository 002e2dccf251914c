package com.appodeal.ads.utils;

/**
 * Stand-in for the Appodeal SDK's debug list row (see com.appodeal.ads.Appodeal): its id, network,
 * package, eCPM, and whether it is chosen and an offer.
 */
public final class i {
	public final int a;
	public final String b;
	public final String c;
	public final String d;
	public final boolean e;
	public final boolean f;

	public i(int id, String network, String packageName, String ecpm, boolean chosen, boolean offer) {
		a = id;
		b = network;
		c = packageName;
		d = ecpm;
		e = chosen;
		f = offer;
	}
}
