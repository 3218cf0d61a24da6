/*
 * Shows a fixed list of Meghalaya newspapers. A tap on a row opens that paper's site, and a
 * long-press offers bookmark or unbookmark and open actions. onCreate builds the sorted name
 * array, and both switch tables index into it by row position, so each position maps to one name
 * and one site. onCreateContextMenu checks the default shared preferences for the name and records
 * the result in canBookmark, which onContextItemSelected then acts on. The title bookmark icon
 * starts BookmarksActivity, and the menu button toggles the inherited popup menu.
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

public class MeghalayaActivity extends Demo {

	ListView listView;
	ImageView titleBookmark, menuButton;
	SharedPreferences pref;
	/**
	 * Holds the add-or-remove choice between building a context menu and handling its selection,
	 * so it only has meaning once a menu has been built; it is false before that.
	 */
	boolean canBookmark = false;
	/**
	 * Newspaper names in display order; an index here is the same index that goToPage and
	 * bookmarkUrlValue switch on.
	 */
	String[] values;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.meghalaya_layout);

		try {

			listView = (ListView) findViewById(R.id.lvListView_meghalaya);
			titleBookmark = (ImageView) findViewById(R.id.ivTitleBookmar);
			menuButton = (ImageView) findViewById(R.id.ivMunuButton);

			// Change values here
			// Newspaper names
			values = new String[] { "Meghalaya Guardian", "Meghalaya Times",
					"Shillong Times", "The Northeast Today", "U Nongsain Hima" };
			// Both switch tables assume alphabetical order. The names above are already in that
			// order, so sorting keeps each index paired with its site. A new name needs its URL
			// under the index it gets after sorting.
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
					Toast.makeText(MeghalayaActivity.this,
							"Opening Bookmarked Newspapers...",
							Toast.LENGTH_SHORT).show();
					Intent i = new Intent(MeghalayaActivity.this,
							BookmarksActivity.class);
					startActivity(i);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens the site for a row index through the inherited openWebsite, then shows a loading toast
	 * with that row's name. An index with no case opens nothing, but it still reads
	 * values[position] for the toast.
	 */
	private void goToPage(int position) {
		String url;
		switch(position) {
		case 0:
				url = "http://mg.glpublications.in/";
			openWebsite(url);
			break;

		case 1:
				url = "http://meghalayatimes.info/";
			openWebsite(url);
			break;

		case 2:
				url = "http://www.theshillongtimes.com/";
			openWebsite(url);
			break;

		case 3:
				url = "http://tntmagazine.in/";
			openWebsite(url);
			break;

		case 4:
				url = "http://www.nongsain.com/";
			openWebsite(url);
			break;

		default:
			break;
		}

		// Information indicating the newspaper is loading.
		Toast.makeText(MeghalayaActivity.this,
				"Please wait while " + values[position] + " is loaded...",
				Toast.LENGTH_SHORT).show();
	}

	// Creating context menu
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		try {
			// The newspaper list is the only view registered for a context menu here, so any other
			// view adds no items.
			if (v.getId() == R.id.lvListView_meghalaya) {
				AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
				menu.setHeaderTitle(values[info.position]);

				// Retrieving shared preferences
				pref = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());

				String[] menuItems;

				// Retrieving key-values from shared preferences to check
				// whether the newspapers have been bookmarked
				Map<String, ?> keys = pref.getAll();
				// A paper counts as bookmarked when its name exists as a key in the default
				// preferences, whatever value is stored under it.
				boolean value = keys.containsKey(values[info.position]);

				// Load menu items from res->values->arrays.xml
				if (value) {
					menuItems = getResources().getStringArray(
							R.array.menu_withoutbookmark);
					canBookmark = false;
				} else {
					menuItems = getResources().getStringArray(
							R.array.menu_withbookmark);
					// This flag is set for every menu built. It carries the add-or-remove choice
					// over to onContextItemSelected.
					canBookmark = true;
				}

				for (int i = 0; i < menuItems.length; i++) {
					// Each item id equals its index in the chosen resource array, so
					// onContextItemSelected can switch on id 0 for the bookmark action and id 1
					// for opening.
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
			// Id 0 adds or removes a bookmark based on the canBookmark value from the menu just
			// built; id 1 opens the site the same way a tap does.
			switch (menuItemIndex) {
			case 0:
				// Bookmark item
				if (canBookmark) {
					String key = listItemName;
					String value = bookmarkUrlValue(info.position);
					// The name is stored as the key and the site as the value, and that key is
					// what onCreateContextMenu looks for next time.
					bookmarkItem(key, value);
					Toast.makeText(MeghalayaActivity.this, "Bookmarked " + key + "...",
							Toast.LENGTH_SHORT).show();
					canBookmark = false;
				}

				// Remove bookmarked item
				else {
					Toast.makeText(MeghalayaActivity.this,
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

		// The method returns true whether or not an action ran or an exception was caught, so
		// every selection is reported as handled.
		return true;
	}

	/**
	 * Mirrors the table in goToPage to return the site for a row index; an index with no case
	 * returns null.
	 */
	private String bookmarkUrlValue(int position) {
		String url = null;
		switch(position) {
		case 0:
				url = "http://mg.glpublications.in/";
			break;

		case 1:
				url = "http://meghalayatimes.info/";
			break;

		case 2:
				url = "http://www.theshillongtimes.com/";
			break;

		case 3:
				url = "http://tntmagazine.in/";
			break;

		case 4:
				url = "http://www.nongsain.com/";
			break;

		default:
			break;
		}

		return url;
	}
	
	@Override
	protected void doMenu() {
		try {
			// Each call flips the popup: it hides it when shown, otherwise it shows it anchored to
			// the list view.
			if (mMenu.isShowing())
				mMenu.hide();
			else
				mMenu.show(findViewById(R.id.lvListView_meghalaya));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			// Hides the popup so it is not left open while the activity is paused.
			if (mMenu.isShowing())
				mMenu.hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The click listener is installed again on every resume. Each click runs loadMenuItems
		// before doMenu toggles the popup.
		menuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMenuItems();
				doMenu();
			}
		});
	}
}
