package com.fenterix.ads;

/**
 * Tags an item whose show and hide events ListenerRegistry passes on.
 */
public interface Marker {
}
