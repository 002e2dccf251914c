/*
 * Typed lookups that each take a caller-supplied default, plus an enabled flag and a version
 * number; Serializable for storage or transfer.
 */
package com.fenterix.ads;

import java.io.Serializable;

public interface KeyValueStore extends Serializable
{
   public boolean isEnabled();

   public int getVersion();

   public int getInt(String key, int def);

   public String getString(String key, String def);

   public boolean getBoolean(String key, boolean def);
}
