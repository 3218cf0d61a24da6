/*
 * Lists a single Mizoram newspaper. A tap opens its site, and a long-press menu lets the user
 * bookmark it, remove its bookmark or open it. onCreateContextMenu looks up the name in the
 * default shared preferences and sets canBookmark, which onContextItemSelected uses to decide
 * between adding and removing. The title bookmark icon starts BookmarksActivity, and the menu
 * button toggles the inherited popup menu.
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

public class MizoActivity extends Demo {

	ListView listView;
	ImageView titleBookmark, menuButton;
	SharedPreferences pref;
	/**
	 * Set true by onCreateContextMenu when the paper is not yet a preference key, and set back to
	 * false after a bookmark is added. onContextItemSelected reads it to choose add or remove.
	 */
	boolean canBookmark = false;
	/**
	 * Only one name is held, so index 0 is the only position either switch table maps to a site.
	 */
	String[] values;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mizoram_layout);

		try {

			listView = (ListView) findViewById(R.id.lvListView_mizoram);
			titleBookmark = (ImageView) findViewById(R.id.ivTitleBookmar);
			menuButton = (ImageView) findViewById(R.id.ivMunuButton);

			// Change values here
			// Newspaper names
			values = new String[] { "Vanglaini" };
			// With a single entry sorting changes nothing, but it keeps the array in the
			// alphabetical order the position-based tables expect if names are added.
			Arrays.sort(values);

			// Initializing List View Adapter.
			SpecialAdapter adapter = new SpecialAdapter(this, values);
			listView.setAdapter(adapter);

			registerForContextMenu(listView);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					goToPage(position);
				}
			});

			// When bookmark is clicked on the Title bar, open bookmarks page
			titleBookmark.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(MizoActivity.this,
							"Opening Bookmarked Newspapers...",
							Toast.LENGTH_SHORT).show();
					Intent i = new Intent(MizoActivity.this,
							BookmarksActivity.class);
					startActivity(i);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens the site for index 0 through the inherited openWebsite, then shows a loading toast
	 * with values[position]. Any other index opens nothing, but it still reaches the toast.
	 */
	private void goToPage(int position) {
		String url;
		switch(position) {
		case 0:
				url = "http://www.vanglaini.org/";
			openWebsite(url);
			break;

		default:
			break;
		}

		// Information indicating the newspaper is loading.
		Toast.makeText(MizoActivity.this,
				"Please wait while " + values[position] + " is loaded...",
				Toast.LENGTH_SHORT).show();
	}

	// Creating context menu
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		try {
			if (v.getId() == R.id.lvListView_mizoram) {
				AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
				menu.setHeaderTitle(values[info.position]);

				// Retrieving shared preferences
				pref = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());

				String[] menuItems;

				// Retrieving key-values from shared preferences to check
				// whether the newspapers have been bookmarked
				Map<String, ?> keys = pref.getAll();
				// The paper counts as bookmarked when its name is a key in the default
				// preferences; the stored value is not examined.
				boolean value = keys.containsKey(values[info.position]);

				// Load menu items from res->values->arrays.xml
				if (value) {
					menuItems = getResources().getStringArray(
							R.array.menu_withoutbookmark);
				} else {
					menuItems = getResources().getStringArray(
							R.array.menu_withbookmark);
					canBookmark = true;
				}

				for (int i = 0; i < menuItems.length; i++) {
					// Item ids run from 0 upward in resource order, and onContextItemSelected
					// relies on id 0 being the bookmark action and id 1 being open.
					menu.add(Menu.NONE, i, i, menuItems[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		try {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			int menuItemIndex = item.getItemId();
			String[] menuItems = getResources()
					.getStringArray(R.array.menu);
			String menuItemName = menuItems[menuItemIndex];
			String listItemName = values[info.position];
			// For id 0, canBookmark picks adding or removing; id 1 opens the site the same way a
			// row tap does.
			switch (menuItemIndex) {
			case 0:
				// Bookmark item
				if (canBookmark) {
					String key = listItemName;
					String value = bookmarkUrlValue(info.position);
					// The name is saved as the key and the site as the value, which matches the
					// key that onCreateContextMenu checks.
					bookmarkItem(key, value);
					Toast.makeText(MizoActivity.this, "Bookmarked " + key + "...",
							Toast.LENGTH_SHORT).show();
					canBookmark = false;
				}

				// Remove bookmarked item
				else {
					Toast.makeText(MizoActivity.this,
							"Removing " +  values[info.position] + " from bookmarked newspapers...",
							Toast.LENGTH_SHORT).show();
					removeBookmark(values[info.position]);
				}
				break;

			case 1:
				// Open page
				goToPage(info.position);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The method returns true even when no case matched or an exception was caught.
		return true;
	}

	/**
	 * Returns the site for index 0, matching goToPage; any other index returns null.
	 */
	private String bookmarkUrlValue(int position) {
		String url = null;
		switch(position) {
		case 0:
				url = "http://www.vanglaini.org/";
			break;

		default:
			break;
		}

		return url;
	}
	
	@Override
	protected void doMenu() {
		try {
			// Toggles the popup, showing it anchored to the list view when it is hidden.
			if (mMenu.isShowing())
				mMenu.hide();
			else
				mMenu.show(findViewById(R.id.lvListView_mizoram));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			// Closes the popup if it is open when the activity pauses.
			if (mMenu.isShowing())
				mMenu.hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The listener is set again on each resume, and each click calls loadMenuItems before
		// doMenu.
		menuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMenuItems();
				doMenu();
			}
		});
	}
}
