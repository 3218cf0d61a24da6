package com.drarera.chak.newspaperindia;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The adapter that every list screen builds from its sorted names: one row per name.
 */
public class SpecialAdapter extends ArrayAdapter<String> {

	public SpecialAdapter(Context context, String[] values) {
		super(context, android.R.layout.simple_list_item_1, values);
	}
}
