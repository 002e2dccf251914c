package com.appodeal.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Appodeal SDK's video positions (see Appodeal).
 */
public final class p {
	public static final List<z> h_2 = new ArrayList<>();

	/**
	 * Shows the given network's ad at the position: the stand-in records the choice.
	 */
	public static void a(int networkId, boolean debug, int positionId) {
		h_2.get(positionId).b = networkId;
	}
}
