package com.fenterix.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * An outgoing analytics event and the custom values set on it.
 */
public class CustomEvent {
	private final Map<String, Object> customValues = new HashMap<>();

	public void setCustomValue(String key, String value) {
		customValues.put(key, value);
	}

	public void setCustomValue(String key, int value) {
		customValues.put(key, value);
	}

	public void setCustomValue(String key, boolean value) {
		customValues.put(key, value);
	}

	public Map<String, Object> getCustomValues() {
		return customValues;
	}
}
