/*
 * A one-method callback that hands one boolean result back to its caller.
 */
package com.fenterix.ads;

interface BooleanCallback {
	void onResult(boolean result);
}
