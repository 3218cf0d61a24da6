/*
 * Lists 26 sports sites in sorted order and opens the chosen one on a tap, or through a long-press
 * context menu whose first entry adds or removes a bookmark and whose second opens the site.
 * Everything keys off the list position: the adapter, goToPage and bookmarkUrlValue all index one
 * sorted values array, so both switch tables must be numbered in that sorted order. Bookmark state
 * lives in the default shared preferences, keyed by title. onCreateContextMenu must run before
 * onContextItemSelected since it sets canBookmark for the pressed row, and the inherited mMenu is
 * toggled by doMenu and hidden in onPause.
 */
package com.drarera.chak.newspaperindia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Map;

public class Sports extends Demo {

	ListView listView;
	/**
	 * Holds the 26 titles after sorting; position i in the list, in both switch tables and in the
	 * menu header all refer to values[i].
	 */
	String[] values;
	SharedPreferences pref;
	/**
	 * True only while the pressed row's title is not a preference key; written by
	 * onCreateContextMenu, read and cleared by onContextItemSelected.
	 */
	boolean canBookmark = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sports_layout);

		try {

			// for getting access to the listview
			this.listView = (ListView) this.findViewById(R.id.lvListView_sports);

			// preparing the list of Sports newspapers
			values = new String[] { "EspnCricinfo", "Fox Sports", "SportStar",
					"Goal India", "Sports Illustrated", "Golf Digest",
					"Wisden India", "World Soccer", "90 Minutes", "Tennis",
					"World Tennis Magazine", "F1 Racing", "Badzine",
					"Black and White", "Bharatiya Hockey", "Topgear India",
					"NDTV Sports", "Yahoo Cricket", "BBC Sports",
					"Times of India Sports", "ESPN", "Rediff Sports",
					"AutoSport", "IPL t20", "ICC", "FIFA" };

			// sort the array - ascending order
			Arrays.sort(values);

			// use the SpecialAdapter to show the elements in a custom list
			SpecialAdapter adapter = new SpecialAdapter(this, values);
			this.listView.setAdapter(adapter);
			// Registering makes a long press on a row call onCreateContextMenu with that row's
			// position.
			registerForContextMenu(listView);

			this.listView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							goToPage(position);
						}
					});

		} catch (Exception e) {
			// Setup failures are only printed; the steps after the failing one do not run.
			e.printStackTrace();
		}
	}

	/**
	 * Opens the site for a sorted position through the inherited openWebsite, then toasts the
	 * title at that position; positions come from the adapter over values, so they stay in 0..25.
	 */
	private void goToPage(int position) {

		switch (position) {

		// Case n must match values[n] after sorting, e.g. case 2 holds the entry at sorted index
		// 2, not the third title as listed in onCreate.
		case 0:
			String url = "http://90minutes.in/";
			openWebsite(url);
			break;
		case 1:
			url = "http://www.autosport.com/";
			openWebsite(url);
			break;
		case 2:
			url = "http://www.bbc.co.uk/sport/";
			openWebsite(url);
			break;
		case 3:
			url = "http://www.badzine.net/";
			openWebsite(url);
			break;
		case 4:
			url = "http://www.bharatiyahockey.org/";
			openWebsite(url);
			break;
		case 5:
			url = "http://www.blackandwhiteindia.com/";
			openWebsite(url);
			break;
		case 6:
			url = "http://espn.go.com/";
			openWebsite(url);
			break;
		case 7:
			url = "http://www.espncricinfo.com/";
			openWebsite(url);
			break;
		case 8:
			url = "http://www.f1racing.co.uk/";
			openWebsite(url);
			break;
		case 9:
			url = "http://www.fifa.com/";
			openWebsite(url);
			break;
		case 10:
			url = "http://www.foxsportsasia.com/";
			openWebsite(url);
			break;
		case 11:
			url = "http://www.goal.com/en-india/";
			openWebsite(url);
			break;
		case 12:
			url = "http://www.golfdigest.com/";
			openWebsite(url);
			break;
		case 13:
			url = "http://www.icc-cricket.com/";
			openWebsite(url);
			break;
		case 14:
			url = "http://www.iplt20.com/";
			openWebsite(url);
			break;
		case 15:
			url = "http://sports.ndtv.com/";
			openWebsite(url);
			break;
		case 16:
			url = "http://www.rediff.com/sports";
			openWebsite(url);
			break;
		case 17:
			url = "http://www.sportstaronnet.com/";
			openWebsite(url);
			break;
		case 18:
			url = "http://sportsillustrated.cnn.com/";
			openWebsite(url);
			break;
		case 19:
			url = "http://www.tennis.com/";
			openWebsite(url);
			break;
		case 20:
			url = "http://timesofindia.indiatimes.com/sports";
			openWebsite(url);
			break;
		case 21:
			url = "http://www.topgear.com/india/";
			openWebsite(url);
			break;
		case 22:
			url = "http://www.wisdenindia.com/";
			openWebsite(url);
			break;
		case 23:
			url = "http://www.worldsoccer.com/";
			openWebsite(url);
			break;
		case 24:
			url = "http://www.worldtennismagazine.com/";
			openWebsite(url);
			break;
		case 25:
			url = "http://cricket.yahoo.com/";
			openWebsite(url);
			break;
		}

		// The toast runs after openWebsite for every position and names the title from values, not
		// the URL.
		Toast.makeText(this, "Please wait while " + values[position] + " is loaded...",
				Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		try {

			// The guard limits entries to the sports list; any other view gets an empty menu.
			if ((v.getId() == R.id.lvListView_sports)) {

				AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

				menu.setHeaderTitle(values[info.position]);

				// Preferences are read again on every long press, so the offered entry reflects
				// the stored bookmarks at the moment of the press.
				pref = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());

				Map<String, ?> keys = pref.getAll();

				String[] menuitems;

				// A title counts as bookmarked when it exists as a key; the stored value itself is
				// not read here.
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

				// Ids and order run 0, 1, ...; the switch in onContextItemSelected treats id 0 as
				// the bookmark toggle and id 1 as open, so both resource arrays need that order.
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

			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			int menuItemIndex = item.getItemId();
			// The item id also indexes R.array.menu, so an id past that array's end throws and is
			// caught below.
			String[] menuItems = getResources().getStringArray(R.array.menu);

			String menuItemName = menuItems[menuItemIndex];
			String listItemName = values[info.position];

			switch (menuItemIndex) {

			// The branch follows canBookmark from the last menu build: true saves title and URL,
			// false removes the entry keyed by the title.
			case 0:

				// the first item add/remove from bookmark is selected
				if (canBookmark) {

					String newspaperTitle = listItemName;
					// Position 16 yields the same URL here as in goToPage, so each saved bookmark
					// matches the page a tap on that row opens.
					String url = bookmarkUrlValue(info.position);

					bookmarkItem(newspaperTitle, url);

					Toast.makeText(this, "Bookmarked " + newspaperTitle + "...",
							Toast.LENGTH_SHORT).show();

					canBookmark = false;

				} else {

					Toast.makeText(
							this,
							"Removing " + values[info.position]
									+ " from bookmarked newspapers...",
							Toast.LENGTH_SHORT).show();

					// removeBookmark receives the title, the same string checked as the preference
					// key when the menu was built.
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
		// Always returns true, caught exception or not, so the selection counts as handled.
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

		// This table must stay in step with goToPage case by case; a change to one list of URLs
		// needs the same change in the other.
		switch (position) {

		case 0:
			url = "http://90minutes.in/";
			break;
		case 1:
			url = "http://www.autosport.com/";
			break;
		case 2:
			url = "http://www.bbc.co.uk/sport/";
			break;
		case 3:
			url = "http://www.badzine.net/";
			break;
		case 4:
			url = "http://www.bharatiyahockey.org/";
			break;
		case 5:
			url = "http://www.blackandwhiteindia.com/";
			break;
		case 6:
			url = "http://espn.go.com/";
			break;
		case 7:
			url = "http://www.espncricinfo.com/";
			break;
		case 8:
			url = "http://www.f1racing.co.uk/";
			break;
		case 9:
			url = "http://www.fifa.com/";
			break;
		case 10:
			url = "http://www.foxsportsasia.com/";
			break;
		case 11:
			url = "http://www.goal.com/en-india/";
			break;
		case 12:
			url = "http://www.golfdigest.com/";
			break;
		case 13:
			url = "http://www.icc-cricket.com/";
			break;
		case 14:
			url = "http://www.iplt20.com/";
			break;
		case 15:
			url = "http://sports.ndtv.com/";
			break;
		case 16:
			url = "http://www.rediff.com/sports";
			break;
		case 17:
			url = "http://www.sportstaronnet.com/";
			break;
		case 18:
			url = "http://sportsillustrated.cnn.com/";
			break;
		case 19:
			url = "http://www.tennis.com/";
			break;
		case 20:
			url = "http://timesofindia.indiatimes.com/sports";
			break;
		case 21:
			url = "http://www.topgear.com/india/";
			break;
		case 22:
			url = "http://www.wisdenindia.com/";
			break;
		case 23:
			url = "http://www.worldsoccer.com/";
			break;
		case 24:
			url = "http://www.worldtennismagazine.com/";
			break;
		case 25:
			url = "http://cricket.yahoo.com/";
			break;
		}

		// Positions outside 0..25 skip every case and return null.
		return url;

	}

	@Override
	protected void doMenu() {
		try {
			// Toggles the menu, anchoring it to the sports list view when showing it.
			if (mMenu.isShowing()) {
				mMenu.hide();
			} else {
				mMenu.show(findViewById(R.id.lvListView_sports));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			// Hides a showing menu when the activity pauses; errors here are only printed.
			if (mMenu.isShowing()) {
				mMenu.hide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
