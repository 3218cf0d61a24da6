/*
 * Checks the popup menu that Demo keeps in mMenu: the title-bar menu button and the MENU key both
 * toggle it, its items start the launcher or the bookmarks screen, and screens without the button
 * still get it from the key. Helpers send the key and click an item in the popup's ListView,
 * returning the intent that click started.
 */
package com.drarera.chak.newspaperindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	static void pressMenuKey(Activity screen) {
		// Only a key-down event is sent, which is what Demo.onKeyDown answers; each press refills
		// the items and toggles the popup.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
	}

	static Intent choose(Demo screen, int item) {
		((ListView) screen.mMenu.getContentView()).performItemClick(null, item, item);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void menuButtonTogglesThePopupWhoseItemsGoHomeAndToBookmarks() {
		Activity launcher = StartApp.launch();
		StartApp.listOf(launcher).performItemClick(null, 2, 2);
		// Delhi is built through its own controller rather than StartApp.open so the test can
		// pause it later.
		ActivityController<DelhiActivity> controller = Robolectric.buildActivity(
				DelhiActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
		DelhiActivity delhi = controller.get();

		delhi.findViewById(R.id.ivMunuButton).performClick();
		assertTrue(delhi.mMenu.isShowing());
		delhi.findViewById(R.id.ivMunuButton).performClick();
		assertFalse(delhi.mMenu.isShowing());
		pressMenuKey(delhi);
		assertTrue(delhi.mMenu.isShowing());
		pressMenuKey(delhi);
		assertFalse(delhi.mMenu.isShowing());

		delhi.findViewById(R.id.ivMunuButton).performClick();
		Intent home = choose(delhi, 0);
		// The item listener hides the popup before starting an activity, so it is closed after
		// either choice.
		assertFalse(delhi.mMenu.isShowing());
		assertTrue(StartApp.open(home) instanceof MainActivity);
		// Home carries FLAG_ACTIVITY_CLEAR_TOP, so the launcher returns with the screens above it
		// cleared.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		delhi.findViewById(R.id.ivMunuButton).performClick();
		assertTrue(StartApp.open(choose(delhi, 1)) instanceof BookmarksActivity);
		assertFalse(delhi.mMenu.isShowing());

		delhi.findViewById(R.id.ivMunuButton).performClick();
		// After pausing, the popup opened just above must no longer be showing.
		controller.pause();
		assertFalse(delhi.mMenu.isShowing());
	}

	@Test
	public void menuKeyTogglesThePopupOnScreensWithoutAMenuButton() {
		Activity launcher = StartApp.launch();
		for (Activity screen : new Activity[] { ScreensTest.screen(launcher, 3),
				ScreensTest.screen(launcher, 14), launcher }) {
			Demo demo = (Demo) screen;
			pressMenuKey(demo);
			assertTrue(demo.mMenu.isShowing());
			// Two rows, Home and Bookmarks, filled in by loadMenuItems on that key press.
			assertEquals(2, ((ListView) demo.mMenu.getContentView()).getCount());
			pressMenuKey(demo);
			assertFalse(demo.mMenu.isShowing());
		}
	}
}
