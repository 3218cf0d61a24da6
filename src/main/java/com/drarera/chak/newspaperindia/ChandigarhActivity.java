/*
 * Shows a list of Chandigarh-area newspaper names, sorted by name. Tapping a row opens that
 * paper's site through openWebsite. A long press opens a context menu to bookmark the paper,
 * remove its bookmark or open it. Row positions map to URLs through two parallel switches,
 * goToPage and bookmarkUrlValue, so both must follow the sorted order of values. The canBookmark
 * flag carries the menu variant from onCreateContextMenu to onContextItemSelected, while the menu
 * button toggles the base class popup menu.
 */
package com.drarera.chak.newspaperindia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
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

public class ChandigarhActivity extends Demo {

	ListView listView;
	ImageView titleBookmark;
	ImageView menuButton;
	// true while the open context menu offers to add a bookmark
	boolean canBookmark = false;
	String values[];
	SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chandigarh_layout);
		try {
			listView = (ListView) findViewById(R.id.lvListView_chandigarh);
			titleBookmark = (ImageView) findViewById(R.id.ivTitleBookmar);
			menuButton = (ImageView) findViewById(R.id.ivMunuButton);
			values = new String[] { "Amar Ujala", "Daily Ajit", "Dainik Bhaskar",
					"News Today Live", "Punjab Express", "Punjab Kesari",
					"Punjab Newsline", "Punjabi Tribune",
					"The Tribune" };

			// Sorting leaves this list in the same order because it is already alphabetical;
			// "Punjab Newsline" sorts before "Punjabi Tribune" since a space precedes 'i'. Both
			// switches below index by sorted position, so a new name needs matching cases at its
			// sorted index in each.
			Arrays.sort(values);

			SpecialAdapter adapter = new SpecialAdapter(this, values);
			listView.setAdapter(adapter);
			// Registering the list makes a long press on a row call onCreateContextMenu with an
			// AdapterContextMenuInfo whose position is that row's index.
			registerForContextMenu(listView);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					goToPage(position);

				}
			});

			titleBookmark.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Toast.makeText(ChandigarhActivity.this,
							"Opening Bookmarked Newspapers...",
							Toast.LENGTH_SHORT).show();

					Intent i = new Intent(ChandigarhActivity.this,
							BookmarksActivity.class);
					startActivity(i);

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Case n must hold the URL of values[n], for example position 8 is "The Tribune". The loading
	 * toast is built after openWebsite has been called and names the paper at the same index.
	 */
	private void goToPage(int position) {
		switch (position) {
		case 0: {
			String url = "http://www.amarujala.com/";
			openWebsite(url);
		}
			break;

		case 1: {

			String url = "http://www.ajitjalandhar.com/";
			openWebsite(url);
		}
			break;

		case 2: {
			String url = "http://www.bhaskar.com/";
			openWebsite(url);
		}
			break;

		case 3: {

			String url = "http://indiatoday.intoday.in/";
			openWebsite(url);

		}
			break;

		case 4: {
			String url = "http://www.punjabexpress.info/";
			openWebsite(url);
		}
			break;

		case 5: {
			String url = "http://www.punjabkesari.in/";
			openWebsite(url);
		}
			break;

		case 6: {
			String url = "http://www.punjabnewsline.com/";
			openWebsite(url);
		}
			break;

		case 7: {
			String url = "http://punjabitribuneonline.com/";
			openWebsite(url);
		}
			break;

		case 8: {
			String url = "http://www.tribuneindia.com/";
			openWebsite(url);
		}
			break;
		}

		Toast.makeText(ChandigarhActivity.this,
				"Please wait while " + values[position] + " is loaded...",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		try {
			if (v.getId() == R.id.lvListView_chandigarh) {

				AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
				menu.setHeaderTitle(values[info.position]);

				// Bookmarks are looked up in the app's default SharedPreferences with the
				// newspaper name as the key; only the key's presence decides the menu variant.
				pref = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				Map<String, ?> keys = pref.getAll();
				boolean value = keys.containsKey(values[info.position]);

				String[] menuItems;

				// Already stored: item 0 offers removal, so canBookmark is cleared.
				if (value) {
					menuItems = getResources().getStringArray(
							R.array.menu_withoutbookmark);
					canBookmark = false;
				} else {
					menuItems = getResources().getStringArray(
							R.array.menu_withbookmark);
					canBookmark = true;
				}

				// Each item's id equals its index in the chosen array, which is how
				// onContextItemSelected tells item 0 (bookmark or remove) from item 1 (open).
				for (int i = 0; i < menuItems.length; i++) {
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
			// The id is the array index assigned in onCreateContextMenu, and info.position is the
			// long-pressed row, which indexes values.
			int menuItemIndex = item.getItemId();
			String[] menuItems = getResources().getStringArray(R.array.menu);
			String menuItemName = menuItems[menuItemIndex];
			String listItemName = values[info.position];

			switch (menuItemIndex) {
			case 0: {

				// canBookmark was set when this menu was built. It is reset after adding, so a
				// later item 0 without a rebuilt menu takes the removal branch.
				if (canBookmark) {

					String key = listItemName;
					String value = bookmarkUrlValue(info.position);
					// The stored value is the same URL that goToPage opens for this row, so the
					// two switches must stay in step.
					bookmarkItem(key, value);

					Toast.makeText(ChandigarhActivity.this,
							"Bookmarked " + key + "...", Toast.LENGTH_SHORT)
							.show();

					canBookmark = false;

				} else {
					Toast.makeText(
							ChandigarhActivity.this,
							"Removing " + values[info.position]
									+ " from bookmarked newspapers...",
							Toast.LENGTH_SHORT).show();
					removeBookmark(values[info.position]);
				}
			}
				break;

			case 1: {
				goToPage(info.position);
			}
				break;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true for every item, including ids other than 0 and 1 and after a caught
		// exception, so the selection always counts as handled here.
		return true;
	}

	/**
	 * Returns the site URL for a row index, matching goToPage case by case, or null when the
	 * position has no case.
	 */
	private String bookmarkUrlValue(int position) {
		String url = null;
		switch (position) {
		case 0: {

			url = "http://www.amarujala.com/";

		}
			break;

		case 1: {

			url = "http://www.ajitjalandhar.com/";

		}
			break;

		case 2: {

			url = "http://www.bhaskar.com/";

		}
			break;

		case 3: {

			url = "http://indiatoday.intoday.in/";

		}
			break;

		case 4: {

			url = "http://www.punjabexpress.info/";

		}
			break;

		case 5: {

			url = "http://www.punjabkesari.in/";

		}
			break;

		case 6: {

			url = "http://www.punjabnewsline.com/";

		}
			break;

		case 7: {

			url = "http://punjabitribuneonline.com/";

		}
			break;

		case 8: {

			url = "http://www.tribuneindia.com/";

		}
			break;

		}

		return url;
	}

	/**
	 * Hides the popup if it is showing, otherwise shows it anchored to the list view.
	 */
	@Override
	protected void doMenu() {
		try {
			if (mMenu.isShowing()) {
				mMenu.hide();
			} else {
				mMenu.show(findViewById(R.id.lvListView_chandigarh));
				Log.i("Demo.java", "Inside doMenu");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Hiding on pause keeps the popup from being left open while the activity is not in
			// the foreground.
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
		// The listener is set again on each resume; every click reloads the menu items before
		// toggling, so the popup is refreshed each time it opens.
		menuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMenuItems();
				doMenu();
			}
		});
	}

}
