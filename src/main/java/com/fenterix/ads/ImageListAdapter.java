/*
 * Fills each grid cell with its WidgetItem's drawable and reuses recycled cells. Drawables are
 * cached by resource id, so each image is read from resources only once until clearCache.
 */
package com.fenterix.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The picker grid's cells: each item's image in the given ImageView layout. Images are kept once
 * loaded, until clearCache.
 */
public class ImageListAdapter extends ArrayAdapter<WidgetItem> {
	private final int layout;
	/**
	 * The cache is keyed by resource id, not by position, so two items with the same image share
	 * one Drawable.
	 */
	private final SparseArray<Drawable> images = new SparseArray<>();

	public ImageListAdapter(Context context, int layout, List<WidgetItem> items) {
		super(context, layout, items);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout's root must be an ImageView or this cast fails; a recycled convertView is
		// reused as it is.
		ImageView view = (ImageView) (convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layout, parent, false));
		int resourceId = getItem(position).getResourceId();
		Drawable image = images.get(resourceId);
		if (image == null) {
			image = getContext().getDrawable(resourceId);
			images.put(resourceId, image);
		}
		view.setImageDrawable(image);
		return view;
	}

	public void clearCache() {
		images.clear();
	}
}
