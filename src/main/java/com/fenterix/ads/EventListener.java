package com.fenterix.ads;

/**
 * Told of an event, such as PromptCode.qo when the rating prompt is due.
 */
public interface EventListener {
	void onEvent(Enum event);
}
