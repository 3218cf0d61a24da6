/*
 * Lists Chhattisgarh newspaper names in sorted order and opens a paper's site when its row is
 * tapped. A long press builds a context menu whose first item either adds or removes a bookmark,
 * depending on whether the name is already a key in the default preferences. The row position
 * indexes both goToPage and bookmarkUrlValue, so their cases must match the sorted names one for
 * one. The canBookmark field links menu creation to item handling, and the menu button toggles the
 * base class popup.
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

public class ChattisgarhActivity extends Demo {

	ListView listView;
	ImageView titleBookmark;
	ImageView menuButton;
	String values[];
	// true while the open context menu offers to add a bookmark
	boolean canBookmark=false;
	SharedPreferences pref;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chhattishgarh_layout);
		try {
			listView = (ListView) findViewById(R.id.lvListView_chattishgarh);
			titleBookmark = (ImageView) findViewById(R.id.ivTitleBookmar);
			menuButton = (ImageView) findViewById(R.id.ivMunuButton);
			
			values = new String[] {"Dainik Bhaskar", "Dainik Jagran",
					"Deshbandhu",
					"Hari Bhoomi", "Nai Dunia", "Navbharat" };

			// The names are already in alphabetical order ("Nai Dunia" precedes "Navbharat" since
			// 'i' precedes 'v'), so sorting keeps the indices the switches below rely on.
			Arrays.sort(values);

			SpecialAdapter adapter = new SpecialAdapter(this, values);
			listView.setAdapter(adapter);
			// A long press on a row now reaches onCreateContextMenu, carrying the row index in its
			// menu info.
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

					Toast.makeText(ChattisgarhActivity.this,
							"Opening Bookmarked Newspapers...",
							Toast.LENGTH_SHORT).show();

					Intent i = new Intent(ChattisgarhActivity.this,
							BookmarksActivity.class);
					startActivity(i);

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Position n must open the site of values[n], for example position 3 is "Hari Bhoomi". The
	 * toast that follows reuses the position to name the paper.
	 */
	private void goToPage(int position) {
		switch (position) {
		case 0: {
			String url = "http://www.bhaskar.com/";
			openWebsite(url);
		}
			break;
			
		case 1: {
			String url = "http://www.jagran.com/";
			openWebsite(url);
		}
			break;
		case 2: {
			String url = "http://www.deshbandhu.co.in/";
			openWebsite(url);
		}
			break;
			
			
		case 3: {
			String url = "http://www.haribhoomi.com/";
			openWebsite(url);
		}
			break;
			
		case 4: {
			String url = "http://naiduniaepaper.jagran.com/";
			openWebsite(url);
		}
			break;
			
		case 5: {
			String url = "http://navabharat.org/";
			openWebsite(url);
		}
			break;
		
		}
		
		Toast.makeText(ChattisgarhActivity.this,
				"Please wait while " + values[position] + " is loaded...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		try {
			if (v.getId() == R.id.lvListView_chattishgarh) {

				AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
				menu.setHeaderTitle(values[info.position]);
				
				
				// Whether a bookmark exists is decided only by a preference key equal to the
				// newspaper name.
				pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				Map<String, ?> keys = pref.getAll();
				 
				boolean value =  keys.containsKey(values[info.position]);
				
				String[] menuItems;
				
			
				// Already stored: item 0 offers removal, so canBookmark is cleared.
				if(value)
				{
					menuItems = getResources().getStringArray(R.array.menu_withoutbookmark);
					canBookmark=false;
					
				}else{
					menuItems = getResources().getStringArray(R.array.menu_withbookmark);
					canBookmark=true;
				}
				
				// Item ids are set to array indices so onContextItemSelected can switch on them
				// directly.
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
			// The item id is its index from onCreateContextMenu, and info.position selects the
			// long-pressed newspaper.
			int menuItemIndex = item.getItemId();
			String[] menuItems = getResources().getStringArray(R.array.menu);
			String menuItemName = menuItems[menuItemIndex];
			String listItemName = values[info.position];
			
			
			switch (menuItemIndex) {
			case 0:	{
				
				if(canBookmark){
					
					String key = listItemName;
					// The bookmark value is the same URL that goToPage opens for this row.
					String value = bookmarkUrlValue(info.position);
					bookmarkItem(key, value);
				
					Toast.makeText(ChattisgarhActivity.this,
							"Bookmarked " + key + "...", Toast.LENGTH_SHORT).show();
					
					canBookmark = false;
				
				}else {
					Toast.makeText(ChattisgarhActivity.this,
							"Removing "+values[info.position]+" from bookmarked newspapers...", Toast.LENGTH_SHORT).show();
					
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
		// True is returned for any item, even after a caught exception.
		return true;
	}
	
	
	
	/**
	 * Maps a row index to its site URL in the same order as goToPage, returning null for positions
	 * without a case.
	 */
	private String bookmarkUrlValue(int position){
		String url = null;
		switch (position) {
		case 0: {
			
			 url = "http://www.bhaskar.com/";
			
		}
		break;
		
		case 1: {
			
			 url = "http://www.jagran.com/";
			
		}
		break;
		
		case 2: {
			
			 url = "http://www.deshbandhu.co.in/";
			
		}
		break;
		
		case 3: {
			
			 url = "http://www.haribhoomi.com/";
			
		}
		break;
		
		case 4: {
			
			 url = "http://naiduniaepaper.jagran.com/";
			
		}
		break;
		
		case 5: {
			
			 url = "http://navabharat.org/";
			
		}
		break;
		
	}
		
		return url;
	}

	/**
	 * Hides the popup if it is open, otherwise shows it anchored to the list view.
	 */
	@Override
	protected void doMenu() {
		try {
			if (mMenu.isShowing()) {
				mMenu.hide();
			} else {
				mMenu.show(findViewById(R.id.lvListView_chattishgarh));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Closes the popup on pause so it does not stay open while the activity is not in the
			// foreground.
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
		// Each resume installs the click listener again, and each click reloads the menu items
		// before toggling the popup.
		menuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMenuItems();
				doMenu();
			}
		});
	}

}
