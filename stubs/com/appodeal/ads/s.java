package com.appodeal.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Appodeal SDK's rewarded video positions (see Appodeal).
 */
public final class s {
	public static final List<z> j = new ArrayList<>();

	/**
	 * Shows the given network's ad at the position: the stand-in records the choice.
	 */
	public static void a(int networkId, boolean debug, int positionId) {
		j.get(positionId).b = networkId;
	}
}
