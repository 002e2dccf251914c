package com.appodeal.ads.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the Appodeal SDK's debug list adapter (see com.appodeal.ads.Appodeal): a row a
 * network; a() switches the rows between the network alone and the network with its details.
 */
public final class d extends ArrayAdapter<i> {
	private boolean details;

	public d(Activity activity, List<i> rows) {
		super(activity, android.R.layout.simple_list_item_1, rows);
	}

	public void a() {
		details = !details;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		i row = getItem(position);
		view.setText(details ? row.b + " " + row.c + " eCPM " + row.d + (row.f ? " offer" : "") : row.b);
		return view;
	}
}
