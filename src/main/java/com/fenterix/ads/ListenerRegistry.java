/*
 * Passes show and hide events for a Marker on to every listener registered under each integer id
 * mapped to that item. idsByItem maps an item to its ids, and listenersById maps each id to its
 * listener list. onShow calls onItemAdded and onHide calls onItemRemoved. Ids with no listener
 * list and null listeners are skipped.
 */
package com.fenterix.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ListenerRegistry implements ViewStateListener {
	private ConcurrentMap<Integer, List<WidgetItemListener>> listenersById = new ConcurrentHashMap<>();
	private ConcurrentMap<Marker, List<Integer>> idsByItem = new ConcurrentHashMap<>();
	private List<Marker> recentItems = new ArrayList<>(5);

	@Override
	public void onShow(Marker item) {
		// An item with no entry in idsByItem has no ids, so nobody is told.
		for (int id : idsByItem.containsKey(item) ? idsByItem.get(item) : Collections.<Integer>emptyList()) {
			List<WidgetItemListener> listeners = listenersById.get(id);

			if (listeners != null) {
				for (WidgetItemListener listener : listeners) {
					if (listener != null) {
						listener.onItemAdded(id, item);
					}
				}
			}
		}
	}

	@Override
	public void onHide(Marker item) {
		// This uses the same lookup as onShow, so an unknown item yields an empty id list and no
		// calls.
		for (int id : idsByItem.containsKey(item) ? idsByItem.get(item) : Collections.<Integer>emptyList()) {
			List<WidgetItemListener> listeners = listenersById.get(id);

			if (listeners != null) {
				for (WidgetItemListener listener : listeners) {
					if (listener != null) {
						listener.onItemRemoved(id, item);
					}
				}
			}
		}
	}
}
