/*
 * Shows an alphabetically sorted list of newspaper names and opens a paper's site when its row is
 * tapped, using openWebsite inherited from Demo. A long press builds a context menu: its first
 * entry adds or removes a bookmark keyed by the paper's name in the default SharedPreferences, and
 * its second opens the site. The list position is the only link between values, goToPage and
 * bookmarkUrlValue, so all three must keep the same order. The canBookmark field carries the
 * add-or-remove choice from onCreateContextMenu to onContextItemSelected. A title icon opens
 * BookmarksActivity, and a menu icon toggles the inherited mMenu popup.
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

/**
 * openWebsite, bookmarkItem, removeBookmark, loadMenuItems and mMenu are not declared here, so
 * they come from Demo or its supertypes.
 */
public class TNActivity extends Demo {

	ListView listView; 
	String[] values;
	SharedPreferences pref;
	boolean canBookmark = false;
	ImageView titleBookmark;
	ImageView menuButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tn_layout);
		
		// Any exception during setup is printed and setup stops at that point. The activity still
		// shows, but fields and listeners after the failing step stay unset.
		try{
			
			listView = (ListView) this.findViewById(R.id.lvListView_tn);
			titleBookmark = (ImageView) this.findViewById(R.id.ivTitleBookmar);
			menuButton = (ImageView) this.findViewById(R.id.ivMunuButton);
			
			// The names are already in char-code order, so sorting keeps positions 0 to 22 aligned
			// with the cases in goToPage and bookmarkUrlValue. For example, "Cheithikkovai"
			// precedes "Chennai Online" because 'i' comes before 'n' as the fourth letter. "Tamil
			// 24 News" precedes "Tamil Net" because '2' comes before 'N'.
			values = new String[] { "Ananda Vikatan", "Anna Nagar Times",
					"Appusami", "Business Line", "Cheithikkovai",
					"Chennai Online", "Chennai Vision", "Daily Thanthi",
					"Dinakaran", "Dinamalar", "Dinamani", "Ergo", "Kumudam",
					"Makkal Kural", "Pramukhandhra", "Spirit of Chennai",
					"Tamil 24 News", "Tamil Net", "Tamilan Express",
					"That\u2019s Tamil", "Thina Boomi", "Times Chennai",
					"Viduthalai"};
			
			// Arrays.sort compares by char code, so capitals rank before lowercase letters and a
			// space ranks before letters. A new name has to be inserted into both switches at its
			// sorted index, and every later case shifts by one.
			Arrays.sort(values);
			
			final SpecialAdapter adapter = new SpecialAdapter(this,values);
			
			listView.setAdapter(adapter);
			
			// Registering the list makes a long press on a row call onCreateContextMenu with an
			// AdapterContextMenuInfo whose position is that row's index.
			registerForContextMenu(listView);
			
			listView.setOnItemClickListener(new OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// The tapped row's position indexes the sorted array directly, so it selects
					// the matching case in goToPage.
					goToPage(position);
					
				}
				
			});
			
			titleBookmark.setOnClickListener(new OnClickListener(){
				
				@Override
				public void onClick(View v){
					Toast.makeText(TNActivity.this, "Opening Bookmarked Newspapers...", Toast.LENGTH_SHORT).show();
					Intent i = new Intent(TNActivity.this, BookmarksActivity.class);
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
		// Each case maps a sorted index to its site, e.g. 7 is Daily Thanthi and 19 is That’s
		// Tamil. A position with no case opens nothing.
		switch(position){
		case 0:
			String vikatan = "http://www.vikatan.com/";
			openWebsite(vikatan);
			break;
			
		case 1:
			String annaNagar = "http://www.annanagartimes.in/";
			openWebsite(annaNagar);
			break;
			
		case 2:
			String appusami = "http://www.appusami.com/";
			openWebsite(appusami);
			break;
			
		case 3:
			String businessLine = "http://www.thehindubusinessline.com/";
			openWebsite(businessLine);
			break;
			
		case 4:
			String cheithikkovai = "http://www.cheithikkovai.com/";
			openWebsite(cheithikkovai);
			break;
			
		case 5:
			String chennaiOnline = "http://chennaionline.com/";
			openWebsite(chennaiOnline);
			break;
			
		case 6:
			String chennaiVision = "http://www.chennaivision.com/";
			openWebsite(chennaiVision);
			break;
			
		case 7:
			String dailyThanthi = "http://www.dailythanthi.com/";
			openWebsite(dailyThanthi);
			break;
			
		case 8:
			String dinakaran = "http://www.dinakaran.com/";
			openWebsite(dinakaran);
			break;
			
		case 9:
			String dinamalar = "http://www.dinamalar.com/";
			openWebsite(dinamalar);
			break;
			
		case 10:
			String dinamani = "http://dinamani.com/";
			openWebsite(dinamani);
			break;
			
		case 11:
			String goergo = "http://www.goergo.in/";
			openWebsite(goergo);
			break;
			
		case 12:
			String kumudam = "http://kumudam.com/";
			openWebsite(kumudam);
			break;
			
		case 13:
			String makkalKural = "http://makkalkural.net/";
			openWebsite(makkalKural);
			break;
			
		case 14:
			String pramukhandhra = "http://www.pramukhandhra.org/";
			openWebsite(pramukhandhra);
			break;
			
		case 15:
			String spiritOfChennai = "http://www.spiritofchennai.com/";
			openWebsite(spiritOfChennai);
			break;
			
		case 16:
			String tamil24News = "http://tamil24news.com/";
			openWebsite(tamil24News);
			break;
			
		case 17:
			String tamilNet = "http://www.tamilnet.com/";
			openWebsite(tamilNet);
			break;
			
		case 18:
			String tamilanExpress = "http://www.tamilanexpress.com/";
			openWebsite(tamilanExpress);
			break;
			
		case 19:
			String thatsTamil = "http://tamil.oneindia.in/";
			openWebsite(thatsTamil);
			break;
			
		case 20:
			String thinaBoomi = "http://www.thinaboomi.com/";
			openWebsite(thinaBoomi);
			break;
			
		case 21:
			String timesChennai = "http://timesofindia.indiatimes.com/topic/Chennai-Times";
			openWebsite(timesChennai);
			break;
			
		case 22:
			String viduthalai = "http://www.viduthalai.in/";
			openWebsite(viduthalai);
			break;
		}
		// The toast runs after openWebsite returns and names the paper by the same index, e.g.
		// position 9 shows "Please wait while Dinamalar is loaded...".
		Toast.makeText(TNActivity.this, "Please wait while "+values[position]+" is loaded...", Toast.LENGTH_SHORT).show();
	}
	
	/*
	 * @see android.app.Activity#onCreateContextMenu(android.view.ContextMenu, android.view.View, android.view.ContextMenu.ContextMenuInfo)
	 * Create context menu when long pressed
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		
		try{
			// Only the newspaper list gets menu items; a long press on any other view leaves the
			// menu empty.
			if (v.getId()==R.id.lvListView_tn) {
				 
		    	AdapterContextMenuInfo info = (AdapterContextMenuInfo)menuInfo;
		    	
		    	menu.setHeaderTitle(values[info.position]);
		    	// Bookmarks are looked up as keys in the app-wide default preferences. A name
		    	// counts as bookmarked whenever some key equals it exactly, including the curly
		    	// apostrophe in That’s Tamil.
		    	pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		    	Map<String,?> keys = pref.getAll();
		    	boolean value = keys.containsKey(values[info.position]);
		    	String[] menuItems = null;
		    	// canBookmark is true only when the name is not yet a key, meaning the menu
		    	// offers adding. onContextItemSelected reads it later, so it reflects the last
		    	// menu built.
		    	if(value){
		    		menuItems = getResources().getStringArray(R.array.menu_withoutbookmark);
		    		canBookmark = false;
		    	}else{
		    		menuItems = getResources().getStringArray(R.array.menu_withbookmark);
		    		canBookmark = true;
		    	}
		    	// Item ids and order are the array indexes 0, 1, and so on, whichever array
		    	// supplied the titles. onContextItemSelected relies on this: id 0 is the bookmark
		    	// action and id 1 opens the site.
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
		// Exceptions are printed and swallowed, and the method still returns true below, so the
		// selection always counts as handled.
		try{
			// Get the list context menu item info
		    AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
		    // Get the menu item index
		    int menuItemIndex = item.getItemId();
		    // Get menu items
		    String[] menuItems = getResources().getStringArray(R.array.menu);
		    // The title is read from R.array.menu by item id, so that array must have an entry at
		    // every id the menu uses. A shorter array throws into the catch before any action
		    // runs.
		    String menuItemName = menuItems[menuItemIndex];
		    String listItemName = values[info.position];
		     
		    switch(menuItemIndex){
		    	case 0: // Bookmark
		    		// The value set by the latest onCreateContextMenu decides the action. True
		    		// means the name was not yet a key, so it is stored with the URL for the same
		    		// position. False means it was already present, so it is removed.
		    		if(canBookmark){
		    	    	String key = listItemName;
		    	    	String value = bookmarkUrlValue(info.position);
		    	    	bookmarkItem(key, value);
		    	    	Toast.makeText(TNActivity.this, "Bookmarked "+key+"...", Toast.LENGTH_SHORT).show();
		    	    	// Cleared so the flag matches the newly stored key until the next long
		    	    	// press recomputes it.
		    	    	canBookmark = false;
		    	    }else {
		    	    	//delete the item
		    	    	Toast.makeText(TNActivity.this, "Removing "+values[info.position]+" from bookmarked newspapers...", Toast.LENGTH_SHORT).show();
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
		// Mirrors goToPage index for index, so a bookmark saves the same site the tap opens. Any
		// position without a case returns null.
		String value = null;
		switch(position){
		case 0:
			value = "http://www.vikatan.com/";
			break;
			
		case 1:
			value = "http://www.annanagartimes.in/";
			break;
			
		case 2:
			value = "http://www.appusami.com/";
			break;
			
		case 3:
			value = "http://www.thehindubusinessline.com/";
			break;
			
		case 4:
			value = "http://www.cheithikkovai.com/";
			break;
			
		case 5:
			value = "http://chennaionline.com/";
			break;
			
		case 6:
			value = "http://www.chennaivision.com/";
			break;
		case 7:
			value = "http://www.dailythanthi.com/";
			break;
		case 8:
			value = "http://www.dinakaran.com/";
			break;
		case 9:
			value = "http://www.dinamalar.com/";
			break;
		case 10:
			value = "http://dinamani.com/";
			break;
		case 11:
			value = "http://www.goergo.in/";
			break;
		case 12:
			value = "http://kumudam.com/";
			break;
		case 13:
			value = "http://makkalkural.net/";
			break;
		case 14:
			value = "http://www.pramukhandhra.org/";
			break;
		case 15:
			value = "http://www.spiritofchennai.com/";
			break;
		case 16:
			value = "http://tamil24news.com/";
			break;
		case 17:
			value = "http://www.tamilnet.com/";
			break;
		case 18:
			value = "http://www.tamilanexpress.com/";
			break;
		case 19:
			value = "http://tamil.oneindia.in/";
			break;
		case 20:
			value = "http://www.thinaboomi.com/";
			break;
		case 21:
			value = "http://timesofindia.indiatimes.com/topic/Chennai-Times";
			break;
		case 22:
			value = "http://www.viduthalai.in/";
			break;	
		}
		return value;
	}
	
	@Override
	protected void doMenu() {
		try{
			// Toggles the popup: if it is open it is hidden, otherwise it is shown anchored to the
			// newspaper list view.
			if (mMenu.isShowing()) {
				mMenu.hide();
			} else {
				mMenu.show(findViewById(R.id.lvListView_tn));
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
			// Hiding on pause keeps the popup from staying open over a window that is leaving the
			// foreground.
			if (mMenu.isShowing())
				mMenu.hide();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A fresh listener replaces the old one on every resume. loadMenuItems runs before doMenu
		// so the popup has its items before it is toggled.
		menuButton.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				loadMenuItems();
				doMenu();
			}
		});
	}
	
}
