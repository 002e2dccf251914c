/*
 * Holds one mutable global switch, false until some code sets it.
 */
package com.fenterix.ads;

public final class AdFlags
{
	public static boolean enabled = false;
}
