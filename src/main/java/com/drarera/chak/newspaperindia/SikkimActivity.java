/*
 * Shows a sorted list of Sikkim newspapers and opens the chosen paper's site, either on a tap or
 * from a long-press context menu that also adds or removes a bookmark. The list position is the
 * one key shared by every step: the adapter, goToPage and bookmarkUrlValue all index the same
 * sorted values array, so their switch tables must follow that order. onCreateContextMenu must run
 * before onContextItemSelected because it sets canBookmark, which decides whether the first menu
 * entry saves or removes a bookmark. The title icon opens the bookmarks screen, and the menu
 * button, wired in onResume, toggles the inherited mMenu.
 */
package com.drarera.chak.newspaperindia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Map;

public class SikkimActivity extends Demo {

	ListView listView;
	ImageView menuButton, titleBookmark;
	/**
	 * Newspaper titles in sorted order; list rows, menu headers and toasts read them by position,
	 * and each title is also its own bookmark key in the default shared preferences.
	 */
	String[] values;
	SharedPreferences pref;
	/**
	 * Written by onCreateContextMenu for the row being long-pressed and read by
	 * onContextItemSelected; true means that row has no bookmark yet.
	 */
	boolean canBookmark = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sikkim_layout);

		try {

			// for getting access to the listview
			this.listView = (ListView) this.findViewById(R.id.lvListView_sikkim);
			titleBookmark = (ImageView) findViewById(R.id.ivTitleBookmar);
			menuButton = (ImageView) findViewById(R.id.ivMunuButton);

			// preparing the list of sikkim newspapers
			values = new String[] { "Haalkhabar", "Sikkim Express",
					"Snowline News", "Voice of Sikkim" };

			// sort the array - ascending order
			Arrays.sort(values);

			// use the SpecialAdapter to show the elements in a custom list
			SpecialAdapter adapter = new SpecialAdapter(this, values);
			this.listView.setAdapter(adapter);
			// Registering the list makes a long press call onCreateContextMenu with the pressed
			// row's AdapterContextMenuInfo.
			registerForContextMenu(listView);

			this.listView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							goToPage(position);
						}
					});

			titleBookmark.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Toast.makeText(SikkimActivity.this,
							"Opening Bookmarked Newspapers...", Toast.LENGTH_SHORT)
							.show();

					Intent i = new Intent(SikkimActivity.this,
							BookmarksActivity.class);
					SikkimActivity.this.startActivity(i);
				}
			});

		} catch (Exception e) {
			// Any exception during setup is printed and swallowed, and the setup steps after the
			// failing one are skipped.
			e.printStackTrace();
		}

	}

	/**
	 * Maps a list position to its URL and opens it through the inherited openWebsite, then toasts
	 * the title at that position; positions come from the adapter over values, so they stay in
	 * 0..3.
	 */
	private void goToPage(int position) {

		switch (position) {

		case 0:
			String url = "http://haalkhabar.in/";
			openWebsite(url);
			break;
		case 1:
			 url = "http://www.sikkimexpress.com/";
			openWebsite(url);
			break;
		case 2:
			 url = "http://www.snowlinenews.com/";
			openWebsite(url);
			break;
		case 3:
			 url = "http://voiceofsikkim.com/";
			openWebsite(url);
			break;
		}

		Toast.makeText(this, "Please wait while " + values[position] + " is loaded...",
				Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		try {

			// Only the newspaper list gets entries; for any other view the menu is left empty.
			if ((v.getId() == R.id.lvListView_sikkim)) {

				AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

				menu.setHeaderTitle(values[info.position]);

				pref = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());

				Map<String, ?> keys = pref.getAll();

				String[] menuitems;

				// The bookmark test is only whether a key equal to the title exists, e.g.
				// long-pressing position 1 looks up the key values[1]; the stored value is not
				// read.
				boolean value = keys.containsKey(values[info.position]);
				if (value == true) {

					// if this item is already in the sharedPreference file
					// then it is already bookmarked and we will add the
					// option 'remove from bookmarks' else we will add the
					// option 'add to bookmarks'
					menuitems = getResources().getStringArray(
							R.array.menu_withoutbookmark);
					canBookmark = false;

				} else {
					menuitems = getResources().getStringArray(
							R.array.menu_withbookmark);
					canBookmark = true;
				}

				// Item ids are the array indexes 0, 1, ..., which onContextItemSelected uses both
				// as switch cases and as indexes into R.array.menu.
				for (int i = 0; i < menuitems.length; i++) {
					menu.add(Menu.NONE, i, i, menuitems[i]);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		try {

			// The menu info carries the long-pressed row's position, which selects both the title
			// and the URL.
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			int menuItemIndex = item.getItemId();
			String[] menuItems = getResources().getStringArray(R.array.menu);

			String menuItemName = menuItems[menuItemIndex];
			String listItemName = values[info.position];

			switch (menuItemIndex) {

			case 0:

				// the first item add/remove from bookmark is selected
				if (canBookmark) {

					String newspaperTitle = listItemName;
					// bookmarkUrlValue keeps the same position-to-URL table as goToPage, so a
					// saved bookmark points at the page a tap would open.
					String url = bookmarkUrlValue(info.position);

					bookmarkItem(newspaperTitle, url);

					Toast.makeText(this, "Bookmarked " + newspaperTitle + "...",
							Toast.LENGTH_SHORT).show();

					// Cleared after saving; the next onCreateContextMenu sets it again from the
					// stored preferences.
					canBookmark = false;

				} else {

					Toast.makeText(
							this,
							"Removing " + values[info.position]
									+ " from bookmarked newspapers...",
							Toast.LENGTH_SHORT).show();

					this.removeBookmark(values[info.position]);
				}

				break;

			case 1:

				// the second item open this newspaper's site
				this.goToPage(info.position);

				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true even after a caught exception, so the selection is always reported as
		// handled.
		return true;
	}

	/**
	 * 
	 * @param position
	 *            : the position of the clicked item in the list view
	 * @return The url of the newspaper at that position, or null
	 */
	private String bookmarkUrlValue(int position) {

		String url = null;

		switch (position) {

		case 0:
			url = "http://haalkhabar.in/";
			break;

		case 1:
			url = "http://www.sikkimexpress.com/";
			break;
		case 2:
			url = "http://www.snowlinenews.com/";
			break;
		case 3:
			url = "http://voiceofsikkim.com/";
			break;

		}

		// Positions outside 0..3 match no case and return the initial null.
		return url;

	}

	@Override
	protected void doMenu() {
		try {
			// Each call flips the menu's state, showing it anchored to the list view or hiding it
			// if already shown.
			if (mMenu.isShowing()) {
				mMenu.hide();
			} else {
				mMenu.show(findViewById(R.id.lvListView_sikkim));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			// Hides the menu when the activity is paused so it is not still showing when the
			// screen comes back.
			if (mMenu.isShowing()) {
				mMenu.hide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The listener is set again on every resume; each click reloads the menu entries through
		// loadMenuItems before doMenu toggles the menu.
		menuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMenuItems();
				doMenu();
			}
		});
	}

}
