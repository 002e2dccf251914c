/*
 * Receives the id and Marker each time a marker is added or removed under that id.
 */
package com.fenterix.ads;

public interface WidgetItemListener {
	void onItemAdded(int id, Marker marker);
	void onItemRemoved(int id, Marker marker);
}
