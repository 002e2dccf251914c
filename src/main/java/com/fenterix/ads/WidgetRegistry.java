/*
 * Reads the widget_images typed array into resource ids, kept in array order, and wraps each id in
 * a WidgetItem for the picker.
 */
package com.fenterix.ads;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The images a widget can show, listed in the array resource widget_images.
 */
public final class WidgetRegistry {
	public static List<Integer> getWidgets(Context context) {
		TypedArray images = context.getResources().obtainTypedArray(R.array.widget_images);
		List<Integer> ids = new ArrayList<>(images.length());
		for (int i = 0; i < images.length(); i++) {
			// An entry that is not a resource reference comes back as 0.
			ids.add(images.getResourceId(i, 0));
		}
		// The TypedArray is recycled back to the system only after every id has been copied out.
		images.recycle();
		return ids;
	}

	public static ArrayList<WidgetItem> loadAll(Context context) {
		ArrayList<WidgetItem> items = new ArrayList<>();
		for (int resourceId : getWidgets(context)) {
			items.add(new WidgetItem(resourceId));
		}
		return items;
	}
}
