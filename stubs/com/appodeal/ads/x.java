package com.appodeal.ads;

/**
 * Stand-in for the Appodeal SDK's network description (see Appodeal): its name, the classes it
 * needs, and its adapter (null when those classes are missing).
 */
public final class x {
	public final String a;
	public final String[] b;
	public final y c;

	public x(String name, String[] requiredClasses, y adapter) {
		a = name;
		b = requiredClasses;
		c = adapter;
	}
}
