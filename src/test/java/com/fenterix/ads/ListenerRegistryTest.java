package com.fenterix.ads;

import org.junit.Test;

public class ListenerRegistryTest {
	/** Show and hide events of an item that nobody listens for reach no one, and throw nothing. */
	@Test
	public void eventsOfAnItemWithNoListenersPassQuietly() {
		ListenerRegistry registry = new ListenerRegistry();
		Marker item = new Marker() {
		};
		registry.onShow(item);
		registry.onHide(item);
	}
}
