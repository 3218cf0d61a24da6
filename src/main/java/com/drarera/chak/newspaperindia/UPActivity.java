/*
 * Shows a sorted list of newspaper names, opening a paper's site on tap via the inherited
 * openWebsite. A long press builds a context menu whose first entry adds or removes a bookmark
 * keyed by name in the default SharedPreferences, and whose second opens the site. Row position is
 * the shared index into values, goToPage and bookmarkUrlValue, so the three stay in step only
 * while they keep the same order. canBookmark carries the add-or-remove choice from
 * onCreateContextMenu to onContextItemSelected. Title and menu icons open BookmarksActivity and
 * toggle the inherited popup.
 */
package com.drarera.chak.newspaperindia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

public class UPActivity extends Demo {

		ListView listView; 
		String[] values;
		SharedPreferences pref;
		boolean canBookmark = false;
		ImageView titleBookmark;
		ImageView menuButton;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.up_layout);
			
			try{
				
				listView = (ListView) this.findViewById(R.id.lvListView_up);
				titleBookmark = (ImageView) this.findViewById(R.id.ivTitleBookmar);
				menuButton = (ImageView) this.findViewById(R.id.ivMunuButton);
				
				// Sorting gives Agra News, Amar Ujala, DLA, Dainik Jagran, Sahara Samay,
				// Swatantraawaz. "DLA" precedes "Dainik" because capital 'L' has a lower char code
				// than 'a'. Both switches below follow this order.
				values = new String[] { "Agra News", "DLA", "Dainik Jagran",
						"Amar Ujala", "Sahara Samay", "Swatantraawaz" };
				Arrays.sort(values);
				
				final SpecialAdapter adapter = new SpecialAdapter(this,values);
				
				listView.setAdapter(adapter);
				
				// Long presses on rows now reach onCreateContextMenu with the row position.
				registerForContextMenu(listView);
				
				listView.setOnItemClickListener(new OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						goToPage(position);
						
					}
					
				});
				
				titleBookmark.setOnClickListener(new OnClickListener(){
					
					@Override
					public void onClick(View v){
						Toast.makeText(UPActivity.this, "Opening Bookmarked Newspapers...", Toast.LENGTH_SHORT).show();
						Intent i = new Intent(UPActivity.this, BookmarksActivity.class);
						startActivity(i);
					}
				});
		
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		/*
		 * Open websites
		 */
		private void goToPage(int position) {
			// Cases follow the sorted order, so DLA is 2 and Dainik Jagran is 3, not their order
			// in the literal. A position with no case opens nothing.
			switch(position){
			case 0:
				String agraNews = "http://www.agranews.com/";
				openWebsite(agraNews);
				break;
				
			case 1:
				String amarujala = "http://www.amarujala.com/";
				openWebsite(amarujala);
				break;
				
			case 2:
				String dlaMedia = "http://www.dlamedia.com/";
				openWebsite(dlaMedia);
				break;
				
			case 3:
				String dainikJagran = "http://www.jagran.com/";
				openWebsite(dainikJagran);
				break;
				
			case 4:
				String saharaSamay = "http://www.saharasamay.com/";
				openWebsite(saharaSamay);
				break;
				
			case 5:
				String swatantraAwaz = "http://www.swatantraawaz.com/";
				openWebsite(swatantraAwaz);
				break;
				
			}
			// Runs after openWebsite returns and names the paper by the same index, e.g. position
			// 3 shows Dainik Jagran.
			Toast.makeText(UPActivity.this, "Please wait while "+values[position]+" is loaded...", Toast.LENGTH_SHORT).show();
		}
		
		/*
		 * @see android.app.Activity#onCreateContextMenu(android.view.ContextMenu, android.view.View, android.view.ContextMenu.ContextMenuInfo)
		 * Create context menu when long pressed
		 */
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,
				ContextMenuInfo menuInfo) {
			
			try{
				// Only the newspaper list gets menu items; other views leave the menu empty.
				if (v.getId()==R.id.lvListView_up) {
			    	AdapterContextMenuInfo info = (AdapterContextMenuInfo)menuInfo;
			    	
			    	menu.setHeaderTitle(values[info.position]);
			    	// The name is treated as bookmarked when a default-preferences key equals it
			    	// exactly.
			    	pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			    	Map<String,?> keys = pref.getAll();
			    	boolean value = keys.containsKey(values[info.position]);
			    	String[] menuItems = null;
			    	// canBookmark is true only when the name is not yet a key, meaning the menu
			    	// offers adding. It holds for the last menu built.
			    	if(value){
			    		menuItems = getResources().getStringArray(R.array.menu_withoutbookmark);
			    		canBookmark = false;
			    	}else{
			    		menuItems = getResources().getStringArray(R.array.menu_withbookmark);
			    		canBookmark = true;
			    	}
			    	// Ids equal array indexes. id 0 is later read as the bookmark toggle and id 1
			    	// as opening the site, whichever array supplied the titles.
			    	for (int i = 0; i<menuItems.length; i++) {
			    		menu.add(Menu.NONE, i, i, menuItems[i]);
			    	}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		/*
		 * @see android.app.Activity#onContextItemSelected(android.view.MenuItem)
		 * Add or remove a bookmark, or open the page, from the context menu
		 */
		@Override
		public boolean onContextItemSelected(MenuItem item) {
			// Exceptions are printed and swallowed, and the method still returns true, so the
			// selection is always handled.
			try{
				// Get the list context menu item info
			    AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
			    // Get the menu item index
			    int menuItemIndex = item.getItemId();
			    // Get menu items
			    String[] menuItems = getResources().getStringArray(R.array.menu);
			    // R.array.menu must hold an entry at each id used, or this throws before any
			    // action.
			    String menuItemName = menuItems[menuItemIndex];
			    String listItemName = values[info.position];
			     
			    switch(menuItemIndex){
			    	case 0: // Bookmark
			    		// Set by the latest onCreateContextMenu. True means no key existed, so the
			    		// name is stored with the URL for its position. Otherwise the existing key
			    		// is removed.
			    		if(canBookmark){
			    	    	String key = listItemName;
			    	    	String value = bookmarkUrlValue(info.position);
			    	    	bookmarkItem(key, value);
			    	    	Toast.makeText(UPActivity.this, "Bookmarked "+key+"...", Toast.LENGTH_SHORT).show();
			    	    	// Cleared to match the newly stored key until the next long press
			    	    	// recomputes it.
			    	    	canBookmark = false;
			    	    }else {
			    	    	//delete the item
			    	    	Toast.makeText(UPActivity.this, "Removing "+values[info.position]+" from bookmarked newspapers...", Toast.LENGTH_SHORT).show();
			    	    	removeBookmark(values[info.position]);
			    	    }
			    		break;
			    	case 1:
			    		goToPage(info.position);
			    		break;
			    }
			    
			}catch(Exception e){
				e.printStackTrace();
			}
		    return true;
		}
		
		/*
		 * Get bookmark URL for clicked item
		 */
		private String bookmarkUrlValue(int position)
		{
			// Mirrors goToPage index for index, e.g. 2 gives the DLA site, so a bookmark saves
			// what a tap opens. Positions without a case return null.
			String value = null;
			switch(position){
			case 0:
				value = "http://www.agranews.com/";
				break;
				
			case 1:
				value = "http://www.amarujala.com/";
				break;
			
			case 2:
				value = "http://www.dlamedia.com/";
				break;
				
			case 3:
				value = "http://www.jagran.com/";
				break;
				
			case 4:
				value = "http://www.saharasamay.com/";
				break;
				
			case 5:
				value = "http://www.swatantraawaz.com/";
				break;
				
			}
			return value;
		}
		
		@Override
		protected void doMenu() {
			try{
				// If the popup is open it is hidden, otherwise it is shown anchored to the list
				// view.
				if (mMenu.isShowing()) {
					mMenu.hide();
				} else {
					mMenu.show(findViewById(R.id.lvListView_up));
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			
		}
		

		// if the menu was showing when user presses home button, the menu should close
		@Override
		protected void onPause() {
			super.onPause();
			// Close the menu
			try{
				// Closing the popup on pause keeps it from staying open while the activity is in
				// the background.
				if (mMenu.isShowing())
					mMenu.hide();
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			// Re-attached on every resume. loadMenuItems runs first so the popup has its items
			// before doMenu toggles it.
			menuButton.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					loadMenuItems();
					doMenu();
				}
			});
		}
}
