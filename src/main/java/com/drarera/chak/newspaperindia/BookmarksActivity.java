/*
 * Shows every key in the default shared preferences as a bookmark name, in sorted order, and a tap
 * on a row opens the URL saved under that name through Demo.openWebsite.
 */
package com.drarera.chak.newspaperindia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Lists the bookmarked names, sorted; a tap opens the URL stored for that name.
 */
public class BookmarksActivity extends Demo {

	ListView listView;
	String[] values;
	SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarks_layout);
		listView = (ListView) findViewById(R.id.lvListView_bookmarks);
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Keys are read only here, so a bookmark added or removed elsewhere appears once this
		// screen is created again; with nothing saved the list is empty.
		values = pref.getAll().keySet().toArray(new String[0]);
		Arrays.sort(values);
		listView.setAdapter(new SpecialAdapter(this, values));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// values keeps the sorted order the adapter shows, so position picks the tapped
				// name.
				openWebsite(pref.getString(values[position], null));
			}
		});
	}
}
