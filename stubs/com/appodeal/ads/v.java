package com.appodeal.ads;

/**
 * Stand-in for the Appodeal SDK's class check (see Appodeal).
 */
public final class v {
	/**
	 * Whether every named class can be loaded.
	 */
	public static boolean a(String[] classNames) {
		for (String name : classNames) {
			try {
				Class.forName(name);
			} catch (ClassNotFoundException e) {
				return false;
			}
		}
		return true;
	}
}
