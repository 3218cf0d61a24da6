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

/**
 * Lists the Manipur newspapers with the same tap, long-press and bookmark behaviour as the other
 * state screens. Row names, URLs and bookmark keys line up only by sorted position.
 */
public class ManipurActivity extends Demo {
    ListView listView;// ListView for the list
    ImageView titleBookmark, menuButton;
    SharedPreferences pref;//SharedPreference that contains the bookmarked URL's
    String[] values;//Create String array to populate the list
    boolean canBookmark=false;//Can the list item be bookmarked? Default value- false
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manipur_layout);
		// The names are sorted before use, and goToPage and bookmarkUrlValue switch on the sorted
		// position. The trailing comma adds no element, so there are four names at positions 0 to
		// 3. A new name needs its URL at its sorted index in both switches.
		try
        {
            listView = (ListView) findViewById(R.id.lvListView_manipur);
            titleBookmark=(ImageView)findViewById(R.id.ivTitleBookmar);
            menuButton=(ImageView)findViewById(R.id.ivMunuButton);
            // Defined Array values to show in ListView
            values = new String[] {
                    "E-Pao",
                    "Imphal Free Press",
                    "Poknapham",
                    "Sangai Express",
            };

            // sort the array in alphabetical order
            Arrays.sort(values);

            // Define a new Adapter
            SpecialAdapter adapter = new SpecialAdapter(this,values);
            // Assign adapter to ListView
            listView.setAdapter(adapter);

            //registers a context menu to be shown for the given view (multiple views can show the context menu).
            // This method will set the OnCreateContextMenuListener on the view to this activity, so onCreateContextMenu(ContextMenu, View, ContextMenuInfo) will be called when it is time to show the context menu.
            registerForContextMenu(listView);

            // ListView Item Click Listener
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // Calls the method goToPage that takes the position of the item
                    goToPage(position);

                }

            });
            titleBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(ManipurActivity.this, "Opening Bookmarked Newspapers...", Toast.LENGTH_SHORT).show();
                    Intent i=new Intent(ManipurActivity.this, BookmarksActivity.class);
                    startActivity(i);
                }
            });
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}
	/*
     * Method goToPage that takes an int value (returned by onItemClick(AdapterView<?> parent, View view, int position, long id)) and
     * opens the corresponding item's URL by calling the openWebsite(String url) method
     */
    private void goToPage(int position) {
        // Case numbers follow String sort order by character code. "E-Pao" is 0 because 'E' sorts
        // before 'I', 'P' and 'S'.
        switch(position)
        {
            case 0:
                String url="http://e-pao.net/";
                openWebsite(url);
                break;
            case 1:
                String url2="http://www.ifp.co.in/";
                openWebsite(url2);
                break;
            case 2:
                String url3="http://poknapham.in/";
                openWebsite(url3);
                break;
            case 3:
                String url4="http://www.thesangaiexpress.com/";
                openWebsite(url4);
                break;
        }
        // This runs after openWebsite returns. The title comes from the same sorted array, so it
        // names the paper just opened only while the cases follow that order.
        Toast.makeText(this,"Please wait while "+values[position]+" is loaded...", Toast.LENGTH_SHORT).show();

    }
	 @Override
	    public void onCreateContextMenu(ContextMenu menu, View v,
	                                    ContextMenu.ContextMenuInfo menuInfo) {
	        try
	        {
	        // Items are added only for the newspaper list. Any other view gets an empty menu.
	        if(v.getId()==R.id.lvListView_manipur)
	        {
	            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

	            // The displayed name is the bookmark key. This lookup, bookmarkItem and
	            // removeBookmark all use values[info.position].
	            menu.setHeaderTitle(values[info.position]);
	            //Get the datastore for the saved bookmarks
	            pref= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	            //Storing all the saved data in a Map
	            Map<String, ?> keys = pref.getAll();
	            //Returns true if the key is present as a key in the saved bookmarks. Returns false otherwise
	            boolean value=keys.containsKey(values[info.position]);
	            String[] menuItems;
	            //If the key is present that means the newspaper is already bookmarked. So in the context menu
	            //we show the option to remove the bookmark. For that we get the menu option from the String array menu_withoutbookmark.
	            if(value)
	            {
	                menuItems = getResources().getStringArray(R.array.menu_withoutbookmark);
	                // False means the name is already saved, so case 0 will remove it.
	                canBookmark=false;
	            }
	                //If there is no such key matching the list item, the item is not already bookmarked.
	                //We get the String array from menu_withbookmark and show them.
	            else
	            {
	                menuItems = getResources().getStringArray(R.array.menu_withbookmark);
	                // True means the name is not saved yet, so the next case 0 selection adds it.
	                canBookmark=true;//Set canBookmark to true
	            }
	            //Uses a for loop to show the elements of the string array in the context menu
	            for (int i = 0; i<menuItems.length; i++) {
	                // Item ids are the array indexes, and onContextItemSelected switches on them.
	                // In both arrays, entry 0 must be the add/remove action and entry 1 the open
	                // action.
	                menu.add(Menu.NONE, i, i, menuItems[i]);
	            }
	        }
	        }
	        catch(Exception e)
	        {
	            e.printStackTrace();
	        }
	    }
	    public boolean onContextItemSelected(MenuItem item) {
	        try
	        {
	        // This info belongs to the row whose menu was just built, so info.position matches the
	        // header name and the flag set there.
	        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	        int menuItemIndex = item.getItemId();
	        //Get the array of String items in the context menu
	        String[] menuItems = getResources().getStringArray(R.array.menu);
	        //Get the clicked item from the context menu
	        String menuItemName = menuItems[menuItemIndex];
	        //Get the list item name from the arrays
	        String listItemName = values[info.position];
	        //Just a switch statement to do different things when clicking on different context menu items
	        switch(menuItemIndex)
	        {
	            //Case 0 performs bookmarking
	            case 0:
	                //Bookmark only if the item is not already bookmarked. If it is, remove the bookmark.
	                if(canBookmark)
	                {
	                    // The flag was left by the last onCreateContextMenu call, which ran for
	                    // this same row.
	                    String key = listItemName;//Saves the string listItemName in a variable by the name of key
	                    String value = bookmarkUrlValue(info.position);//Stores the matching URL as value for a list item. Uses the method bookmarkUrlValue(int position) which returns a String.
	                    bookmarkItem(key, value);//Bookmarks the newspaper
	                    Toast.makeText(ManipurActivity.this,"Bookmarked "+key+"...", Toast.LENGTH_SHORT).show();
	                    // Reset so the flag matches the saved state. A later case 0 without a
	                    // rebuilt menu takes the removal branch.
	                    canBookmark=false;
	                }
	                else
	                {
	                    Toast.makeText(ManipurActivity.this,"Removing "+values[info.position]+" from bookmarked newspapers...",Toast.LENGTH_SHORT).show();
	                    removeBookmark(values[info.position]);
	                }
	                break;
	                case 1:
	                    goToPage(info.position);
	                    break;

	        }
	        }
	        catch(Exception e)
	        {
	            e.printStackTrace();
	        }
	        // Returns true for every item, even after a caught exception, so the selection always
	        // counts as handled.
	        return true;
	    }
	    private String bookmarkUrlValue(int position)
	    {
	        // Stays null for any position outside 0 to 3.
	        String url=null;
	        // Must list the same URLs in the same case order as goToPage.
	        switch(position)
	        {
	            case 0:
	                url="http://e-pao.net/";
	                break;
	            case 1:
	                url="http://www.ifp.co.in/";
	                break;
	            case 2:
	                url="http://poknapham.in/";
	                break;
	            case 3:
	                url="http://www.thesangaiexpress.com/";
	                break;
	        }
	        return url;
	    }

	    @Override
	    protected void doMenu() {
	        try
	        {
	            //Check if menu is showing
	            if (mMenu.isShowing()) {
	                mMenu.hide();
	            } else {
	                // The popup is anchored to the newspaper list.
	                mMenu.show(findViewById(R.id.lvListView_manipur));
	            }
	        }
	        catch(Exception e)
	        {
	            e.printStackTrace();
	        }
	    }
	    //Hides the menu when the activity is paused.
	    @Override
	    protected void onPause() {
	        super.onPause();
	        try
	        {
	            //Check if menu is showing. Hide if it is.
	            if(mMenu.isShowing())
	            {
	                mMenu.hide();
	            }
	        }
	        catch(Exception e)
	        {
	            e.printStackTrace();
	        }
	    }
	    //onResume() sets the menu button to load and toggle the menu.
	    @Override
	    protected void onResume() {
	        super.onResume();
	        // The listener is set again on every resume. setOnClickListener replaces the earlier
	        // one, so only one is attached.
	        menuButton.setOnClickListener(new View.OnClickListener() {

	            @Override

	            public void onClick(View v) {
	                // Items are loaded before the toggle so the menu that appears contains them.
	                loadMenuItems();
	                doMenu();
	            }
	        });
	    }

}
