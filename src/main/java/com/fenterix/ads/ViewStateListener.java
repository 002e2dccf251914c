package com.fenterix.ads;

/**
 * Told when an item is shown or hidden.
 */
public interface ViewStateListener {
	void onShow(Marker item);
	void onHide(Marker item);
}
