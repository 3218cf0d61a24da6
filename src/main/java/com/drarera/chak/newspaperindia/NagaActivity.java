/*
 * Lists Nagaland newspapers and opens a paper's site when its row is tapped. A long-press menu
 * offers bookmark or unbookmark and open actions. onCreate sorts the name array, and the URL
 * tables in goToPage and bookmarkUrlValue are indexed to match that order. onCreateContextMenu
 * looks for the name in the default shared preferences and stores the outcome in canBookmark, and
 * onContextItemSelected reads it on the following selection. The title icon starts
 * BookmarksActivity, and the menu button toggles the inherited popup.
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

public class NagaActivity extends Demo {

	ListView listView;
	ImageView titleBookmark, menuButton;
	SharedPreferences pref;
	/**
	 * Carries the add-or-remove decision from onCreateContextMenu to onContextItemSelected; it
	 * starts false until a menu has been built.
	 */
	boolean canBookmark = false;
	/**
	 * Row position, name index and switch case number all refer to the same entry.
	 */
	String[] values;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nagaland_layout);

		try {

			listView = (ListView) findViewById(R.id.lvListView_nagaland);
			titleBookmark = (ImageView) findViewById(R.id.ivTitleBookmar);
			menuButton = (ImageView) findViewById(R.id.ivMunuButton);

			// Change values here
			// Newspaper names
			values = new String[] { "Eastern Mirror", "Morung Express",
					"Nagaland Page", "Nagaland Post", "Tir Yimyim" };
			// The names are listed already sorted, with Nagaland Page before Nagaland Post, so
			// sorting keeps index 2 paired with the Page site and index 3 with the Post site. Any
			// added name must have its URL placed at its sorted index.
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
					Toast.makeText(NagaActivity.this,
							"Opening Bookmarked Newspapers...",
							Toast.LENGTH_SHORT).show();
					Intent i = new Intent(NagaActivity.this,
							BookmarksActivity.class);
					startActivity(i);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Picks the site for the row index, opens it through the inherited openWebsite, then shows a
	 * toast naming the paper. Cases cover indexes 0 to 4; any other index skips the opening but
	 * still indexes values for the toast.
	 */
	private void goToPage(int position) {
		String url;
		switch(position) {
		case 0:
				url = "http://www.easternmirrornagaland.com/";
			openWebsite(url);
			break;

		case 1:
				url = "http://www.morungexpress.com/";
			openWebsite(url);
			break;

		case 2:
				url = "http://www.nagalandpage.co.in/";
			openWebsite(url);
			break;

		case 3:
				url = "http://www.nagalandpost.com/";
			openWebsite(url);
			break;

		case 4:
				url = "http://www.tiryimyim.com/";
			openWebsite(url);
			break;

		default:
			break;
		}

		// Information indicating the newspaper is loading.
		Toast.makeText(NagaActivity.this,
				"Please wait while " + values[position] + " is loaded...",
				Toast.LENGTH_SHORT).show();
	}

	// Creating context menu
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		try {
			// Menus are built only for the newspaper list, the one view registered in onCreate.
			if (v.getId() == R.id.lvListView_nagaland) {
				AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
				menu.setHeaderTitle(values[info.position]);

				// Retrieving shared preferences
				pref = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());

				String[] menuItems;

				// Retrieving key-values from shared preferences to check
				// whether the newspapers have been bookmarked
				Map<String, ?> keys = pref.getAll();
				// The name being present as a preference key is the only test for a bookmark; the
				// stored value is ignored.
				boolean value = keys.containsKey(values[info.position]);

				// Load menu items from res->values->arrays.xml
				if (value) {
					menuItems = getResources().getStringArray(
							R.array.menu_withoutbookmark);
					canBookmark = false;
				} else {
					menuItems = getResources().getStringArray(
							R.array.menu_withbookmark);
					// This flag is set for every menu built. onContextItemSelected reads it to
					// choose between adding and removing.
					canBookmark = true;
				}

				for (int i = 0; i < menuItems.length; i++) {
					// Ids are assigned 0, 1, … in resource order, so id 0 is the bookmark action
					// and id 1 is open, as onContextItemSelected expects.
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
			// Id 0 adds a bookmark when canBookmark is true and otherwise removes one; id 1 opens
			// the site like a tap.
			switch (menuItemIndex) {
			case 0:
				// Bookmark item
				if (canBookmark) {
					String key = listItemName;
					String value = bookmarkUrlValue(info.position);
					// The paper name becomes the preference key and its site the value, which is
					// the key checked on the next long-press.
					bookmarkItem(key, value);
					Toast.makeText(NagaActivity.this, "Bookmarked " + key + "...",
							Toast.LENGTH_SHORT).show();
					canBookmark = false;
				}

				// Remove bookmarked item
				else {
					Toast.makeText(NagaActivity.this,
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

		// The method returns true on every path, including after a caught exception.
		return true;
	}

	/**
	 * Same index-to-site table as goToPage, without opening anything; any index outside 0 to 4
	 * returns null.
	 */
	private String bookmarkUrlValue(int position) {
		String url = null;
		switch(position) {
		case 0:
				url = "http://www.easternmirrornagaland.com/";
			break;

		case 1:
				url = "http://www.morungexpress.com/";
			break;

		case 2:
				url = "http://www.nagalandpage.co.in/";
			break;

		case 3:
				url = "http://www.nagalandpost.com/";
			break;

		case 4:
				url = "http://www.tiryimyim.com/";
			break;

		default:
			break;
		}

		return url;
	}
	
	@Override
	protected void doMenu() {
		try {
			// Hides the popup when it is visible, otherwise shows it anchored to the list view.
			if (mMenu.isShowing())
				mMenu.hide();
			else
				mMenu.show(findViewById(R.id.lvListView_nagaland));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			// Ensures the popup is closed whenever the activity pauses.
			if (mMenu.isShowing())
				mMenu.hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The listener is reattached on each resume, and a click always runs loadMenuItems before
		// toggling the popup.
		menuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMenuItems();
				doMenu();
			}
		});
	}
}
