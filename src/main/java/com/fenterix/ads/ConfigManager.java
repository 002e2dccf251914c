/*
 * Hands out one shared KeyValueStore backed by an in-memory map. Each getter answers a stored
 * value only when its type matches the one asked for, and the caller's fallback otherwise.
 * isEnabled and getVersion read the "enabled" and "version" keys through those same getters.
 */
package com.fenterix.ads;

import android.content.Context;

import java.util.HashMap;

/**
 * Holds the app's current remote config. Nothing loads one yet, so it stays empty and every getter
 * answers its fallback.
 */
public final class ConfigManager {
	private static ConfigManager instance;
	private final KeyValueStore config = new MapStore();

	private ConfigManager() {
	}

	/**
	 * The context is never used. The method is synchronized so that two racing first calls cannot
	 * build two instances.
	 */
	public static synchronized ConfigManager getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	public KeyValueStore getConfig() {
		return config;
	}

	private static final class MapStore implements KeyValueStore {
		private final HashMap<String, Object> values = new HashMap<>();

		@Override
		public boolean isEnabled() {
			return getBoolean("enabled", false);
		}

		@Override
		public int getVersion() {
			return getInt("version", 0);
		}

		@Override
		public int getInt(String key, int def) {
			Object value = values.get(key);
			// A missing key or a value of another type gives def: "version" stored as the string
			// "3" would make getVersion answer 0.
			return value instanceof Integer ? (Integer) value : def;
		}

		@Override
		public String getString(String key, String def) {
			Object value = values.get(key);
			return value instanceof String ? (String) value : def;
		}

		@Override
		public boolean getBoolean(String key, boolean def) {
			Object value = values.get(key);
			return value instanceof Boolean ? (Boolean) value : def;
		}
	}
}
