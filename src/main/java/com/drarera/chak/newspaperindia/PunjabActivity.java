/*
 * Lists a fixed set of newspaper names in alphabetical order and opens the matching website
 * through the inherited openWebsite when a row is tapped. A long press builds a context menu; its
 * first entry bookmarks the name with its URL, or removes the bookmark when the default
 * SharedPreferences already hold a key equal to that name. onCreateContextMenu records which case
 * applies in canBookmark, and onContextItemSelected relies on that flag, so a menu build must come
 * before its selection. The title icon opens BookmarksActivity, and the menu button toggles the
 * inherited popup menu anchored on the list.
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

public class PunjabActivity extends Demo {


    ListView listView;
    String[] values;
    SharedPreferences pref;
    ImageView titleBookmark;
    ImageView menuButton;
    /**
     * Written by onCreateContextMenu and read by onContextItemSelected: true means the
     * long-pressed name has no bookmark key yet, so entry 0 adds one.
     */
    boolean canBookmark = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.punjab_layout);


        try{
            listView = (ListView)findViewById(R.id.lvListView_punjab);
            titleBookmark = (ImageView)findViewById(R.id.ivTitleBookmar);
            menuButton = (ImageView)findViewById(R.id.ivMunuButton);

            // The sorted positions must match the switch cases in goToPage and bookmarkUrlValue.
            // These nine names are already alphabetical, so sorting keeps positions 0 to 8 as
            // written; inserting a name that sorts earlier would shift every later URL by one.
            values = new String[] {"Ajit","Charhdikala","Desh Videsh Times","Jag Bani","Nawan Zamana","Punjab Globe","Punjab Kesari","Punjab Mail Online","Rozana Spokesman"};

            Arrays.sort(values);
            SpecialAdapter adapter=new SpecialAdapter(this, values);
            listView.setAdapter(adapter);
            // Registration makes a long press on a row call onCreateContextMenu with an
            // AdapterContextMenuInfo holding that row's position.
            registerForContextMenu(listView);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    goToPage(position);
                }

            });

            titleBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(PunjabActivity.this,"Opening Bookmarked Newspapers...",Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(PunjabActivity.this, BookmarksActivity.class);
                    startActivity(i);
                }
            });



        }catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Picks the URL for a list position from the switch and passes it to openWebsite, then shows a
     * waiting toast built from values[position]. Positions 0 to 8 each have a case; any other
     * position opens nothing. Example: position 3 opens the fourth URL and the toast names
     * values[3].
     */
    private void goToPage(int position) {

        switch(position) {
            case 0:
            {
                String url = "http://www.ajitjalandhar.com/";
                openWebsite(url);
                break;
            }
            case 1:
            {
                String url = "http://www.charhdikala.com/";
                openWebsite(url);
                break;
            }
            case 2:
            {
                String url = "http://www.deshvideshtimes.com/";
                openWebsite(url);
                break;
            }
            case 3:
            {
                String url = "http://epaper.jagbani.com/";
                openWebsite(url);
                break;
            }
            case 4:
            {
                String url = "http://nawanzamana.in/";
                openWebsite(url);
                break;
            }
            case 5:
            {
                String url = "http://punjabglobe.com/";
                openWebsite(url);
                break;
            }
            case 6:
            {
                String url = "http://www.punjabkesari.in/";
                openWebsite(url);
                break;
            }
            case 7:
            {
                String url = "http://www.punjabmailonline.com/";
                openWebsite(url);
                break;
            }
            case 8:
            {
                String url = "http://www.rozanaspokesman.com/";
                openWebsite(url);
                break;
            }
        }

        Toast.makeText(this,"Please wait while " +values[position] +" is loaded...",Toast.LENGTH_SHORT).show();
    }

    /**
     * Titles the menu with the row's name, then takes its entries from menu_withoutbookmark if a
     * preference key equals that name, or from menu_withbookmark otherwise.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        try{
            if(v.getId() == R.id.lvListView_punjab)
            {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
                menu.setHeaderTitle(values[info.position]);
                pref =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                Map<String, ?> keys = pref.getAll();


                // Only the key is compared, so a bookmark stored under a slightly different name
                // would not be found.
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
                    // Each entry's id equals its array index, so id 0 is the add/remove bookmark
                    // action and id 1 opens the page.
                    menu.add(Menu.NONE, i, i, menuItems[i]);
                }
            }

        }catch(Exception e)
        {
            e.printStackTrace();
        }


    }
    /**
     * Uses the row position from the menu info and canBookmark from the last menu build. Id 0
     * bookmarks the name with the URL from bookmarkUrlValue, or removes the bookmark keyed by the
     * name; id 1 opens the site as a tap would. Exceptions are printed, and the method always
     * returns true.
     */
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
                        // Clearing the flag means that choosing entry 0 again before a new menu
                        // build takes the remove branch.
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
     * Returns the URL to store as a bookmark value for a list position, using the same addresses
     * as goToPage; an index outside 0 to 8 returns null. Example: index 8 returns the last
     * address.
     */
    private String bookmarkUrlValue(int index) {

        String url = null;
        switch(index)
        {
            case 0:
                url = "http://www.ajitjalandhar.com/";
                break;
            case 1:
                url = "http://www.charhdikala.com/";
                break;
            case 2:
                url = "http://www.deshvideshtimes.com/";
                break;
            case 3:
                url = "http://epaper.jagbani.com/";
                break;
            case 4:
                url = "http://nawanzamana.in/";
                break;
            case 5:
                url = "http://punjabglobe.com/";
                break;
            case 6:
                url = "http://www.punjabkesari.in/";
                break;
            case 7:
                url = "http://www.punjabmailonline.com/";
                break;
            case 8:
                url = "http://www.rozanaspokesman.com/";
                break;
        }
        return url;
    }
    /**
     * Shows the inherited popup menu anchored on the list when it is hidden, and hides it when it
     * is showing; exceptions are printed, not thrown.
     */
    protected  void doMenu()
    {
        try{
            if(mMenu.isShowing())
            {
                mMenu.hide();
            }
            else{
                mMenu.show(findViewById(R.id.lvListView_punjab));
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Hides the popup menu, if it is still open, when the activity is paused.
     */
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
     * Reattaches the menu button listener on each resume. A click runs loadMenuItems first, so the
     * menu has its items before doMenu toggles it.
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
