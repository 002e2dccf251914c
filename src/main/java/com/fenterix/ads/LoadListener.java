package com.fenterix.ads;

/**
 * Told when a config has been loaded.
 */
public interface LoadListener {
	void onLoad(KeyValueStore store) throws Exception;
}
