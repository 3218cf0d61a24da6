/*
 * Shows a one-row list and opens that row's website through the inherited openWebsite when the row
 * is tapped. A long press builds a context menu whose first entry adds or removes a bookmark,
 * depending on whether the default SharedPreferences hold a key equal to the row's name.
 * onCreateContextMenu stores that decision in canBookmark for onContextItemSelected to read, so
 * the two must run in that order. The title icon opens BookmarksActivity, and the menu button
 * toggles the inherited popup menu over the list.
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

import java.util.Map;

public class PondicherryActivity extends Demo {

    ListView listView;
    String[] values;
    SharedPreferences pref;
    ImageView titleBookmark;
    ImageView menuButton;
    /**
     * Holds the decision from the latest context menu build: true means entry 0 will add a
     * bookmark, false means entry 0 will remove one.
     */
    boolean canBookmark = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pondicherry_layout);

        try{
            listView = (ListView)findViewById(R.id.lvListView_pondi);
            titleBookmark = (ImageView)findViewById(R.id.ivTitleBookmar);
            menuButton = (ImageView)findViewById(R.id.ivMunuButton);

            // There is one entry and no sort, so position 0 is the only index that goToPage and
            // bookmarkUrlValue handle.
            values = new String[] {"Pondicherry news"};

            SpecialAdapter adapter=new SpecialAdapter(this, values);
            listView.setAdapter(adapter);
            registerForContextMenu(listView);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    goToPage(position);
                }

            });

            titleBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(PondicherryActivity.this,"Opening Bookmarked Newspapers...",Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(PondicherryActivity.this, BookmarksActivity.class);
                    startActivity(i);
                }
            });


        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only position 0 has a URL; it is passed to openWebsite, and then a toast built from
     * values[position] is shown.
     */
    private void goToPage(int position) {

        switch(position) {
            case 0:
            {
                String url = "http://puducherrynews.com/";
                openWebsite(url);
                break;
            }

        }

        Toast.makeText(this,"Please wait while " +values[position] +" is loaded...",Toast.LENGTH_SHORT).show();
    }


    /**
     * Chooses the menu_withoutbookmark entries when a preference key matches the row name and the
     * menu_withbookmark entries otherwise. It records the choice in canBookmark and gives each
     * entry its array index as id and order.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        try{
            if(v.getId() == R.id.lvListView_pondi)
            {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
                menu.setHeaderTitle(values[info.position]);
                pref =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                Map<String, ?> keys = pref.getAll();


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
                    menu.add(Menu.NONE, i, i, menuItems[i]);
                }
            }

        }catch(Exception e)
        {
            e.printStackTrace();
        }


    }


    /**
     * Acts on the chosen id using canBookmark from the menu build. Id 0 saves the name with its
     * URL or removes the bookmark keyed by the name, and id 1 opens the site. Errors are printed,
     * and true is returned in every case so the selection counts as handled.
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
                        // Once the flag is cleared, a repeat choice of entry 0 without a new menu
                        // build removes the bookmark that was just added.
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
     * Returns the bookmark URL for a list position: the one site's address for index 0 and null
     * for any other index.
     */
    private String bookmarkUrlValue(int index) {

        String url = null;
        switch(index)
        {
            case 0:
                url = "http://puducherrynews.com/";
                break;
        }

        return url;
    }


    /**
     * Hides the inherited popup menu if it is open, otherwise shows it anchored on the list;
     * exceptions are printed, not thrown.
     */
    protected  void doMenu()
    {
        try{
            if(mMenu.isShowing())
            {
                mMenu.hide();
            }
            else{
                mMenu.show(findViewById(R.id.lvListView_pondi));
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Closes the popup menu when the activity is paused, if it is showing.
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
     * The menu button listener is set on each resume; a click loads the menu items and then
     * toggles the menu.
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
