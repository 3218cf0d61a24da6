/*
 * Shows a fixed, alphabetically sorted list of newspaper names and opens the matching website
 * through the inherited openWebsite when a row is tapped. A long press builds a context menu whose
 * first entry either bookmarks the name with its URL or removes an existing bookmark.
 * onCreateContextMenu decides which by looking for a default SharedPreferences key equal to the
 * name and records the choice in canBookmark, and onContextItemSelected reads that flag, so a menu
 * must be built before its selection is handled. The title icon opens BookmarksActivity, and the
 * menu button toggles the inherited popup menu over the list.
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

public class OrissaActivity extends Demo {

    ListView listView;
    String[] values;
    SharedPreferences pref;
    ImageView titleBookmark;
    ImageView menuButton;
    /**
     * Set by onCreateContextMenu for the row just long-pressed. It is true when that name has no
     * bookmark key, so entry 0 adds a bookmark, and false when entry 0 removes one.
     */
    boolean canBookmark = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.orissa_layout);
        try{
            listView = (ListView)findViewById(R.id.lvListView_orissa);
            titleBookmark = (ImageView)findViewById(R.id.ivTitleBookmar);
            menuButton = (ImageView)findViewById(R.id.ivMunuButton);

            // Positions after sorting must line up with the cases in goToPage and
            // bookmarkUrlValue. These names are already in alphabetical order, so sorting leaves
            // position 0 as the first name written and position 7 as the last; a new name that
            // sorts into the middle would shift every later position.
            values = new String[] {"Dharitri","Orissa Barta","Orissa India","Orissa Infoline","Orissa Post","Orissa Sambad","Pragativadi","Samaj"};

            Arrays.sort(values);
            SpecialAdapter adapter=new SpecialAdapter(this, values);
            listView.setAdapter(adapter);
            // With this registration, a long press on a row calls onCreateContextMenu and passes
            // an AdapterContextMenuInfo that carries the row position.
            registerForContextMenu(listView);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    goToPage(position);
                }

            });

            titleBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(OrissaActivity.this,"Opening Bookmarked Newspapers...",Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(OrissaActivity.this, BookmarksActivity.class);
                    startActivity(i);
                }
            });

        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Maps a list position to its URL and passes that URL to openWebsite, then shows a waiting
     * toast built from values[position]. A position with no case opens nothing. Example: position
     * 4 opens the fifth URL and the toast names values[4].
     */
    private void goToPage(int position) {

        switch(position) {
            case 0:
            {
                String url = "http://www.dharitri.com/";
                openWebsite(url);
                break;
            }
            case 1:
            {
                String url = "http://www.orissabarta.com/";
                openWebsite(url);
                break;
            }
            case 2:
            {
                String url = "http://www.orissaindia.com/";
                openWebsite(url);
                break;
            }
            case 3:
            {
                String url = "http://www.orissainfoline.com/";
                openWebsite(url);
                break;
            }
            case 4:
            {
                String url = "http://www.orissapost.com/";
                openWebsite(url);
                break;
            }
            case 5:
            {
                String url = "http://www.orissasambad.com/";
                openWebsite(url);
                break;
            }
            case 6:
            {
                String url = "http://pragativadi.com/";
                openWebsite(url);
                break;
            }
            case 7:
            {
                String url = "http://www.thesamaja.com/";
                openWebsite(url);
                break;
            }
        }

        Toast.makeText(this,"Please wait while " +values[position] +" is loaded...",Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the long-press menu for a row and titles it with the row's name. Each entry's id is
     * its index in the chosen string array, and onContextItemSelected switches on that id.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        try{
            if(v.getId() == R.id.lvListView_orissa)
            {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
                menu.setHeaderTitle(values[info.position]);
                pref =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                Map<String, ?> keys = pref.getAll();


                // A bookmark is recognised only by a key equal to the exact display name; the
                // stored value plays no part in this check.
                boolean value = keys.containsKey(values[info.position]);
                String[] menuItems;

                if(value)
                {
                    menuItems = getResources().getStringArray(R.array.menu_withoutbookmark);
                    canBookmark = false;
                }
                else{
                    menuItems = getResources().getStringArray(R.array.menu_withbookmark);
                    canBookmark = true;
                }

                for (int i = 0; i<menuItems.length; i++) {
                    // Using i as both id and order keeps each id equal to the array index: id 0 is
                    // the bookmark/remove action and id 1 opens the page.
                    menu.add(Menu.NONE, i, i, menuItems[i]);
                }
            }

        }catch(Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Takes the row position from the menu info and the canBookmark flag left by
     * onCreateContextMenu. Id 0 stores the name with the URL from bookmarkUrlValue, or removes the
     * bookmark keyed by the name. Id 1 opens the site as a tap would. Errors are printed, and the
     * method returns true either way.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {


        try{
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            int menuItemIndex = item.getItemId();
            String[] menuItems = getResources().getStringArray(R.array.menu);
            String menuItemName = menuItems[menuItemIndex];
            String listItemName = values[info.position];

            switch(menuItemIndex)
            {
                case 0: {
                    if(canBookmark)
                    {
                        String key = listItemName;
                        String value = bookmarkUrlValue(info.position);
                        bookmarkItem(key,value);
                        Toast.makeText(this, "Bookmarked "+ key+"...",Toast.LENGTH_SHORT).show();
                        // Because the flag is cleared here, choosing entry 0 again without
                        // rebuilding the menu takes the remove path.
                        canBookmark = false;
                    }
                    else{
                        Toast.makeText(this, "Removing "+ values[info.position]+" from bookmarked newspapers...",Toast.LENGTH_SHORT).show();
                        removeBookmark(values[info.position]);
                    }
                    break;
                }
                case 1: {

                    goToPage(info.position);
                    break;
                }}
        }catch(Exception e)
        {
            e.printStackTrace();
        }

        return true;
    }
    /**
     * Returns the URL saved as a bookmark's value for a list position, using the same addresses as
     * goToPage. An index with no case returns null.
     */
    private String bookmarkUrlValue(int index) {

        String url = null;
        switch(index)
        {
            case 0:
                url = "http://www.dharitri.com/";
                break;
            case 1:
                url = "http://www.orissabarta.com/";
                break;
            case 2:
                url = "http://www.orissaindia.com/";
                break;
            case 3:
                url = "http://www.orissainfoline.com/";
                break;
            case 4:
                url = "http://www.orissapost.com/";
                break;
            case 5:
                url = "http://www.orissasambad.com/";
                break;
            case 6:
                url = "http://pragativadi.com/";
                break;
            case 7:
                url = "http://www.thesamaja.com/";
                break;
        }

        return url;
    }
    /**
     * Toggles the inherited popup menu: it hides the menu if it is showing and otherwise shows it
     * anchored on the list view. Any exception is printed, not thrown.
     */
    protected  void doMenu()
    {
        try{
            if(mMenu.isShowing())
            {
                mMenu.hide();
            }
            else{
                mMenu.show(findViewById(R.id.lvListView_orissa));
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        try{
            if(mMenu.isShowing())
            {
                mMenu.hide();
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * The click listener is attached again on each resume. Each click runs loadMenuItems before
     * doMenu, so the menu content is loaded before the menu is toggled.
     */
    @Override
    protected void onResume() {

        super.onResume();
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMenuItems();
                doMenu();
            }
        });
    }
}
