package com.appodeal.ads;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stand-in for the Appodeal SDK's ad position (see Appodeal): the networks that may fill it, and
 * the one chosen to show (-1 until one is).
 */
public final class z {
	public final ArrayList<JSONObject> a;
	public int b = -1;

	public z(ArrayList<JSONObject> networks) {
		a = networks;
	}
}
