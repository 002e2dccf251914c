package com.fenterix.ads;

/**
 * Told of an event, such as rg.qo when the rating prompt is due.
 */
public interface EventListener {
	void onEvent(Enum event);
}
