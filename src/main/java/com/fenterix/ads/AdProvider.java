package com.fenterix.ads;

/**
 * Tags a class that takes part in showing ads or prompts.
 */
public interface AdProvider {
}
