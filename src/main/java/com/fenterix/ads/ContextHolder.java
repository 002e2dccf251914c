/*
 * An AdProvider that only keeps the Context it was built with.
 */
package com.fenterix.ads;

import android.content.Context;

public final class ContextHolder implements AdProvider {
	
	private Context context;
	public ContextHolder(Context context) {
		this.context = context;
	}
}
