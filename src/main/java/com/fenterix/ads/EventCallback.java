package com.fenterix.ads;

/**
 * Fills an outgoing custom event.
 */
public interface EventCallback {
	void onResult(CustomEvent event);
}
