package com.inmobi.commons.core.configs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the InMobi SDK's config base, an ad service's code that can't be had here: a named
 * config that reads itself from JSON and writes itself back, with no values of its own.
 */
public abstract class a {
	public abstract String a();

	public void a(JSONObject jsonObject) throws JSONException {
	}

	public JSONObject b() throws JSONException {
		return new JSONObject();
	}

	public abstract boolean c();

	public abstract a d();
}
