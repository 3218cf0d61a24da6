/*
 * Shows a sorted list of newspaper names and opens the matching site when a row is tapped, by
 * turning the row position into a URL in goToPage. A long press builds a context menu whose first
 * item either adds or removes a bookmark, depending on whether the name is already a key in the
 * default SharedPreferences. onCreateContextMenu records that choice in canBookmark and
 * onContextItemSelected reads it, so the menu must be built before an item is chosen. Bookmarks
 * are stored through bookmarkItem as a name-to-URL pair, with the URL taken from bookmarkUrlValue.
 * A title icon starts BookmarksActivity, and a menu button toggles the inherited mMenu popup.
 */
package com.drarera.chak.newspaperindia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Map;

public class DelhiActivity extends Demo {
	
	/**
	 * Set by onCreateContextMenu for the row just long-pressed: true when its name is not yet a
	 * preference key. onContextItemSelected reads it to choose between adding and removing, and
	 * clears it after adding.
	 */
	boolean canBookmark = false;
	/**
	 * Default shared preferences, fetched again each time a context menu is built; their keys are
	 * the bookmarked names.
	 */
	SharedPreferences pref;
	/**
	 * Display names in sorted order. A row position indexes this array and also selects the case
	 * in goToPage and bookmarkUrlValue, so all three must stay aligned.
	 */
	String[] values;
	ListView listView;
	ImageView titleBookmark, menuButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delhi_layout);
		try {
			listView = (ListView)findViewById(R.id.lvListView_delhi);
			titleBookmark = (ImageView)findViewById(R.id.ivTitleBookmar);
			menuButton = (ImageView)findViewById(R.id.ivMunuButton);
			
			values = new String[] { "Amar Ujala", "Apna Samachar",
					"Bharat Khabar", "Dainik Jagran", "Express India", "Express News India", 
					"Hari Bhoomi", "Headlines India", "Hindustan Express", "Hindustan Times", 
					"India Today", "India.com", "Indopia", "Mail Today", 
					"Meri News", "Milap", "Milli Gazette", "Nai Dunia", 
					"Navbharat Times", "New Delhi News", "Prabhasakshi", "Press Trust of India", 
					"Punjab Kesari", "The Day After", "The Voice of Millions", 
					"United News of India" };
			// Sorting fixes the positions that the switch cases assume. Strings compare by
			// character code, so "India Today" (space, 32) sorts before "India.com" (period, 46),
			// which makes them cases 10 and 11. A new name shifts every later position, so the
			// cases in both switch statements must be renumbered.
			Arrays.sort(values);
			
			SpecialAdapter adapter = new SpecialAdapter(this, values);
			
			listView.setAdapter(adapter);
			// Registering makes a long press on a row call onCreateContextMenu with an
			// AdapterContextMenuInfo that carries the row position.
			registerForContextMenu(listView);
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					goToPage(position);
				}
			});

			titleBookmark.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(DelhiActivity.this, "Opening Bookmarked Newspapers...", 
							Toast.LENGTH_SHORT).show();
					Intent i = new Intent(DelhiActivity.this, BookmarksActivity.class);
					startActivity(i);
				}
			});
			
		} catch (Exception e) {
			// A failure while wiring the views is only printed. Listeners after the failing step
			// stay unset, and the activity keeps running.
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps a row position to its site URL, passes it to openWebsite, and then shows a toast with
	 * the name at the same position. Positions follow the sorted values array, so position 0 is
	 * the first name alphabetically. A position with no case opens nothing.
	 */
	private void goToPage(int position) {
		switch (position) {
		case 0:
			String url = "http://www.amarujala.com/";
			openWebsite(url);
			break;
			
		case 1:
			url = "http://apnasamachar.com/";
			openWebsite(url);
			break;
			
		case 2:
			url = "http://www.bharatkhabar.com/";
			openWebsite(url);
			break;
			
		case 3:
			url = "http://jagranepaper.com/epapermain.aspx";
			openWebsite(url);
			break;
			
		case 4:
			url = "http://expressindia.indianexpress.com/";
			openWebsite(url);
			break;
			
		case 5:
			url = "http://www.expressnewsindia.com/";
			openWebsite(url);
			break;
			
		case 6:
			url = "http://www.haribhoomi.com/";
			openWebsite(url);
			break;
			
		case 7:
			url = "http://headlinesindia.mapsofindia.com/";
			openWebsite(url);
			break;
			
		case 8:
			url = "http://www.dailyhindustanexpress.com/";
			openWebsite(url);
			break;
			
		case 9:
			url = "http://www.hindustantimes.com/";
			openWebsite(url);
			break;
			
		case 10:
			url = "http://indiatoday.intoday.in/";
			openWebsite(url);
			break;
			
		case 11:
			url = "http://www.india.com/";
			openWebsite(url);
			break;
			
		case 12:
			url = "http://www.indopia.com/";
			openWebsite(url);
			break;
			
		case 13:
			url = "http://epaper.mailtoday.in/";
			openWebsite(url);
			break;
			
		case 14:
			url = "http://www.merinews.com/";
			openWebsite(url);
			break;
			
		case 15:
			url = "http://milap.com/";
			openWebsite(url);
			break;
			
		case 16:
			url = "http://www.milligazette.com/";
			openWebsite(url);
			break;
			
		case 17:
			url = "http://naiduniaepaper.jagran.com/";
			openWebsite(url);
			break;
			
		case 18:
			url = "http://navbharattimes.indiatimes.com/";
			openWebsite(url);
			break;
			
		case 19:
			url = "http://www.newdelhinews.net/";
			openWebsite(url);
			break;
			
		case 20:
			url = "https://www.prabhasakshi.com/";
			openWebsite(url);
			break;
			
		case 21:
			url = "http://ptinews.com/";
			openWebsite(url);
			break;
			
		case 22:
			url = "http://www.punjabkesari.in/";
			openWebsite(url);
			break;
			
		case 23:
			url = "http://dayafterindia.com/";
			openWebsite(url);
			break;
			
		case 24:
			url = "http://thevoiceofmillions.com/";
			openWebsite(url);
			break;
			
		case 25:
			url = "http://uniindia.com/";
			openWebsite(url);
			break;

		default:
			break;
		}
		// The toast comes after the switch, so it follows the open request whichever case ran.
		Toast.makeText(DelhiActivity.this, "Please wait while " + 
		values[position] + " is loaded...", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		try {
			// Only the newspaper list gets this menu; a long press on any other view adds no
			// items.
			if (v.getId()==R.id.lvListView_delhi) {
				AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
				menu.setHeaderTitle(values[info.position]);
				// Bookmarks are keyed by display name, so checking membership is a key lookup in
				// the full preference map.
				pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    		Map<String,?> keys = pref.getAll();

	    		boolean value = keys.containsKey(values[info.position]);

				String[] menuItems = null;
				// If the name is already bookmarked, this shows the removal menu and clears
				// canBookmark; otherwise it shows the add menu and sets the flag.
				// onContextItemSelected treats item 0 as add or remove according to the flag set
				// here.
				if (value) {
					menuItems = getResources().getStringArray(R.array.menu_withoutbookmark);
					canBookmark = false;
				} else {
					menuItems = getResources().getStringArray(R.array.menu_withbookmark);
					canBookmark = true;
				}
				// Each item's id and order equal its array index, and onContextItemSelected
				// switches on that id.
				for (int i = 0; i < menuItems.length; i++) {
					menu.add(Menu.NONE, i, i, menuItems[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acts on the long-pressed row. Item 0 adds or removes the bookmark depending on canBookmark,
	 * and item 1 opens the site. It always returns true, so the selection counts as handled;
	 * exceptions are only logged.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		try {
			AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
			int menuItemIndex = item.getItemId();
			String[] menuItems = getResources().getStringArray(R.array.menu);
			String menuItemName = menuItems[menuItemIndex];
			// The row position from the menu info indexes values, so the row's name comes from the
			// same sorted array the adapter shows.
			String listItemName = values[info.position];
	
			switch (menuItemIndex) {
			case 0:
				// True only if this row's name was absent from the preferences when its menu was
				// built.
				if (canBookmark) {
					String key = listItemName;
					// The URL comes from the same position table as goToPage, so the stored pair
					// is name to site URL.
					String value = bookmarkUrlValue(info.position);
					bookmarkItem(key, value);
					Toast.makeText(DelhiActivity.this, "Bookmarked " + key + "...", 
							Toast.LENGTH_SHORT).show();
					// Cleared after adding, which matches the state a menu rebuilt for this name
					// would now show.
					canBookmark = false;
				} else {
					Toast.makeText(DelhiActivity.this, "Removing " + values[info.position] + 
							" from bookmarked newspapers...", Toast.LENGTH_SHORT).show();
					// Removal is keyed by the display name, the same key that bookmarkItem stored.
					removeBookmark(values[info.position]);
				}
				break;
	
			case 1:
				goToPage(info.position);
	
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Returns the URL for a row position from the same table as goToPage, without opening it. A
	 * position with no case returns null. Its only caller is the bookmark branch of
	 * onContextItemSelected.
	 */
	private String bookmarkUrlValue(int position) {
		String url = null;
		switch (position) {
		case 0:
			url = "http://www.amarujala.com/";
			break;
	
		case 1:
			url = "http://apnasamachar.com/";
			break;
	
		case 2:
			url = "http://www.bharatkhabar.com/";
			break;
	
		case 3:
			url = "http://jagranepaper.com/epapermain.aspx";
			break;
	
		case 4:
			url = "http://expressindia.indianexpress.com/";
			break;
	
		case 5:
			url = "http://www.expressnewsindia.com/";
			break;
	
		case 6:
			url = "http://www.haribhoomi.com/";
			break;
	
		case 7:
			url = "http://headlinesindia.mapsofindia.com/";
			break;
	
		case 8:
			url = "http://www.dailyhindustanexpress.com/";
			break;
	
		case 9:
			url = "http://www.hindustantimes.com/";
			break;
	
		case 10:
			url = "http://indiatoday.intoday.in/";
			break;
	
		case 11:
			url = "http://www.india.com/";
			break;
	
		case 12:
			url = "http://www.indopia.com/";
			break;
	
		case 13:
			url = "http://epaper.mailtoday.in/";
			break;
	
		case 14:
			url = "http://www.merinews.com/";
			break;
	
		case 15:
			url = "http://milap.com/";
			break;
	
		case 16:
			url = "http://www.milligazette.com/";
			break;
	
		case 17:
			url = "http://naiduniaepaper.jagran.com/";
			break;
	
		case 18:
			url = "http://navbharattimes.indiatimes.com/";
			break;
	
		case 19:
			url = "http://www.newdelhinews.net/";
			break;
	
		case 20:
			url = "https://www.prabhasakshi.com/";
			break;
	
		case 21:
			url = "http://ptinews.com/";
			break;
	
		case 22:
			url = "http://www.punjabkesari.in/";
			break;
	
		case 23:
			url = "http://dayafterindia.com/";
			break;
	
		case 24:
			url = "http://thevoiceofmillions.com/";
			break;
	
		case 25:
			url = "http://uniindia.com/";
			break;
	
		default:
			break;
		}
		return url;
	}
	
	/**
	 * Toggles the inherited popup: hides it if it is showing, otherwise shows it anchored to the
	 * newspaper list.
	 */
	@Override
	protected void doMenu() {
		try {
			if (mMenu.isShowing())
				mMenu.hide();
			else {
				mMenu.show(findViewById(R.id.lvListView_delhi));
				Log.i("Demo.java", "Inside doMenu");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		// Hides the popup when the activity pauses, so it is not left open behind another screen.
		super.onPause();
		try {
			if (mMenu.isShowing())
				mMenu.hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The listener is attached on every resume rather than once in onCreate. A click runs
		// loadMenuItems before doMenu toggles the popup.
		menuButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMenuItems();
				doMenu();
			}
		});
	}
}
