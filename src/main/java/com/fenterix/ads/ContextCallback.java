/*
 * Single callback that receives a Context for setup and may throw any Exception.
 */
package com.fenterix.ads;

import android.content.Context;

public interface ContextCallback
{
    void init(Context context) throws Exception;
}
