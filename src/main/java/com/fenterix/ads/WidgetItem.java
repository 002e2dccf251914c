package com.fenterix.ads;

/**
 * One image a widget can show.
 */
public class WidgetItem {
	private final int resourceId;

	public WidgetItem(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}
