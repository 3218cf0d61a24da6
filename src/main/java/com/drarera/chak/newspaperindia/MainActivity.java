/*
 * Builds the launcher list from fixed screen names and starts the activity whose class sits at the
 * tapped row's index.
 */
package com.drarera.chak.newspaperindia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The launcher: lists the screens by name, and a tap opens that screen.
 */
public class MainActivity extends Demo {

	/**
	 * values and screens are parallel arrays: name i labels the screen at screens[i], so both must
	 * keep the same length and order; the tests open screens by these indices, such as 2 for Delhi
	 * and 14 for Sports.
	 */
	String[] values = { "Chandigarh", "Chhattisgarh", "Delhi", "Finance", "Madhya Pradesh",
			"Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Orissa",
			"Pondicherry", "Punjab", "Sikkim", "Sports", "Tamil Nadu", "Tripura",
			"Uttar Pradesh" };
	Class<?>[] screens = { ChandigarhActivity.class, ChattisgarhActivity.class,
			DelhiActivity.class, FinanceActivity.class, MPActivity.class,
			MaharashtraActivity.class, ManipurActivity.class, MeghalayaActivity.class,
			MizoActivity.class, NagaActivity.class, OrissaActivity.class,
			PondicherryActivity.class, PunjabActivity.class, SikkimActivity.class, Sports.class,
			TNActivity.class, TripuraActivity.class, UPActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);
		ListView listView = (ListView) findViewById(R.id.lvListView_main);
		listView.setAdapter(new SpecialAdapter(this, values));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on row 3 starts screens[3], FinanceActivity.
				startActivity(new Intent(MainActivity.this, screens[position]));
			}
		});
	}
}
