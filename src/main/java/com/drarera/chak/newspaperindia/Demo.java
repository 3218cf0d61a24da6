package com.drarera.chak.newspaperindia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The base of every screen: opens sites in the browser, keeps bookmarks as name -> URL in the
 * default shared preferences, and holds the popup menu that the title-bar button and the MENU key
 * toggle.
 */
public class Demo extends Activity {

	protected MenuPopup mMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMenu = new MenuPopup(this);
	}

	protected void openWebsite(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	protected void bookmarkItem(String name, String url) {
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
				.putString(name, url).apply();
	}

	protected void removeBookmark(String name) {
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
				.remove(name).apply();
	}

	/**
	 * Fills the popup afresh: "Home" goes back to the launcher, clearing the screens above it, and
	 * "Bookmarks" opens the bookmarks screen.
	 */
	protected void loadMenuItems() {
		mMenu.setItems(new String[] { "Home", "Bookmarks" },
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						mMenu.hide();
						if (position == 0) {
							Intent i = new Intent(Demo.this, MainActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						} else {
							startActivity(new Intent(Demo.this, BookmarksActivity.class));
						}
					}
				});
	}

	/**
	 * Toggles the popup, anchored to the content view; each list screen anchors it to its list.
	 */
	protected void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(android.R.id.content));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			loadMenuItems();
			doMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
