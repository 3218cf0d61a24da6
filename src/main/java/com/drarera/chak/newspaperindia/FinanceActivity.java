/*
 * Shows a sorted list of publication names and opens the selected one's site by turning the row
 * position into a URL. A long press builds a context menu chosen by whether the name is already a
 * key in the default SharedPreferences. The result is stored in canBookmark for
 * onContextItemSelected to act on, so the menu must be built before an item is chosen. Adding goes
 * through bookmarkItem with a name-to-URL pair from bookmarkUrlValue, and removal goes through
 * removeBookmark by name. doMenu toggles the inherited mMenu popup, and the popup is hidden on
 * pause.
 */
package com.drarera.chak.newspaperindia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Map;

public class FinanceActivity extends Demo {
	
	/**
	 * Set while the context menu is built: true when the pressed row's name is not yet bookmarked.
	 * It is cleared after adding.
	 */
	boolean canBookmark = false;
	SharedPreferences pref;
	/**
	 * Sorted display names. A row position indexes this array and selects the case in goToPage and
	 * bookmarkUrlValue.
	 */
	String[] values;
	ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finance_layout);
		try {
			listView = (ListView)findViewById(R.id.lvListView_finances);
			
			values = new String[] { "AutoCar", "Business Standard", "Dalal Street Journal", "Economic Times", "Entrepreneur", 
					"Financial Express", "Forbes India", "Money Control", "Rediff Money", 
					"Sify" };
			// The literal is already in sorted order, so sorting leaves it unchanged. The switch
			// cases assume sorted positions 0 to 9, so a new name must take its sorted slot in
			// both switch statements.
			Arrays.sort(values);
			
			SpecialAdapter adapter = new SpecialAdapter(this, values);
			
			listView.setAdapter(adapter);
			// Lets a long press on a row reach onCreateContextMenu with that row's position.
			registerForContextMenu(listView);
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					goToPage(position);
					
				}
			});
		} catch (Exception e) {
			// Any failure is only printed, and listeners after the failing step stay unset.
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps a row position to its site URL, passes it to openWebsite, and then shows a toast naming
	 * values[position]. For example, position 3 is the fourth name after sorting. A position with
	 * no case opens nothing.
	 */
	private void goToPage(int position) {
		switch (position) {
		case 0:
			String url = "http://www.autocarindia.com/";
			openWebsite(url);
			break;
			
		case 1:
			url = "http://www.business-standard.com/";
			openWebsite(url);
			break;
			
		case 2:
			url = "http://www.dsij.in/";
			openWebsite(url);
			break;
			
		case 3:
			url = "http://economictimes.indiatimes.com/";
			openWebsite(url);
			break;
			
		case 4:
			url = "http://www.entrepreneur.com/magazine/";
			openWebsite(url);
			break;
			
		case 5:
			url = "http://www.financialexpress.com/";
			openWebsite(url);
			break;
			
		case 6:
			url = "http://forbesindia.com/";
			openWebsite(url);
			break;
			
		case 7:
			url = "http://www.moneycontrol.com/";
			openWebsite(url);
			break;
			
		case 8:
			url = "http://money.rediff.com/";
			openWebsite(url);
			break;
			
		case 9:
			url = "http://www.sify.com/";
			openWebsite(url);
			break;

		default:
			break;
		}
		Toast.makeText(FinanceActivity.this, "Please wait while " + 
		values[position] + " is loaded...", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		try {
			// Only the publication list gets these menu items.
			if (v.getId()==R.id.lvListView_finances) {
				AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
				menu.setHeaderTitle(values[info.position]);
				// Preferences are read fresh on each long press, so a bookmark added or removed
				// elsewhere is reflected here.
				pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    		Map<String,?> keys = pref.getAll();

	    		// A name present in the preferences means the removal menu with canBookmark
	    		// false; an absent name means the add menu with canBookmark true.
	    		boolean value = keys.containsKey(values[info.position]);

				String[] menuItems = null;
				if (value) {
					menuItems = getResources().getStringArray(R.array.menu_withoutbookmark);
					canBookmark = false;
				} else {
					menuItems = getResources().getStringArray(R.array.menu_withbookmark);
					canBookmark = true;
				}
				// Item ids equal array indices, which is what onContextItemSelected switches on.
				for (int i = 0; i < menuItems.length; i++) {
					menu.add(Menu.NONE, i, i, menuItems[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Item 0 adds or removes a bookmark according to canBookmark, and item 1 opens the site. It
	 * always reports the selection as handled.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		try {
			AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
			int menuItemIndex = item.getItemId();
			String[] menuItems = getResources().getStringArray(R.array.menu);
			String menuItemName = menuItems[menuItemIndex];
			String listItemName = values[info.position];
	
			switch (menuItemIndex) {
			case 0:
				// True only if the name was absent from the preferences when this row's menu was
				// built.
				if (canBookmark) {
					String key = listItemName;
					// Uses the same position table as goToPage, so the stored value is this row's
					// site URL.
					String value = bookmarkUrlValue(info.position);
					bookmarkItem(key, value);
					Toast.makeText(FinanceActivity.this, "Bookmarked " + key + "...", 
							Toast.LENGTH_SHORT).show();
					canBookmark = false;
				} else {
					Toast.makeText(FinanceActivity.this, "Removing " + values[info.position] + 
							" from bookmarked newspapers...", Toast.LENGTH_SHORT).show();
					// Removes by display name, the key that bookmarkItem stored.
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
	 * Returns the URL for positions 0 to 9 without opening it, and null for any other position.
	 */
	private String bookmarkUrlValue(int position) {
		String url = null;
		switch (position) {
		case 0:
			url = "http://www.autocarindia.com/";
			break;
			
		case 1:
			url = "http://www.business-standard.com/";
			break;
			
		case 2:
			url = "http://www.dsij.in/";
			break;
			
		case 3:
			url = "http://economictimes.indiatimes.com/";
			break;
			
		case 4:
			url = "http://www.entrepreneur.com/magazine/";
			break;
			
		case 5:
			url = "http://www.financialexpress.com/";
			break;
			
		case 6:
			url = "http://forbesindia.com/";
			break;
			
		case 7:
			url = "http://www.moneycontrol.com/";
			break;
			
		case 8:
			url = "http://money.rediff.com/";
			break;
			
		case 9:
			url = "http://www.sify.com/";
			break;

		default:
			break;
		}
		return url;
	}
	
	/**
	 * Hides the popup if it is showing, otherwise shows it anchored to the publication list.
	 */
	@Override
	protected void doMenu() {
		try {
			if (mMenu.isShowing())
				mMenu.hide();
			else {
				mMenu.show(findViewById(R.id.lvListView_finances));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		// Hides the popup when the activity pauses, so it is not left open.
		super.onPause();
		try {
			if (mMenu.isShowing())
				mMenu.hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
