/*
 * Drives bookmarks end to end under Robolectric: long-press context menus on the paper screens add
 * and remove entries in the default shared preferences, the title icon and the bookmarks screen
 * list them, and a tap opens the stored site. Helpers turn a row into its context menu, read and
 * pick its items, and find a name's row; the tests read pref directly to check what was stored.
 * The empty-list test relies on each test starting with no saved preferences.
 */
package com.drarera.chak.newspaperindia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

	SharedPreferences pref = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** Long-presses row position of the screen's list and returns the context menu shown. */
	static AlertDialog longPress(Activity screen, int position) {
		ListView list = StartApp.listOf(screen);
		// setSelection brings the row into view and idling lets the list lay it out, since
		// getChildAt only reaches rows that have views.
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// Child views are counted from the first visible row, so adapter position 12 with row 10
		// first visible is child 2.
		list.showContextMenuForChild(list.getChildAt(position - list.getFirstVisiblePosition()));
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static String[] items(AlertDialog menu) {
		ListAdapter adapter = menu.getListView().getAdapter();
		// Only the first two items are read; the menus asserted here have two, an add or remove
		// item and Open.
		return new String[] { adapter.getItem(0).toString(), adapter.getItem(1).toString() };
	}

	static void choose(AlertDialog menu, int item) {
		shadowOf(menu).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int row(Activity screen, String name) {
		return Arrays.asList(ScreensTest.names(StartApp.listOf(screen))).indexOf(name);
	}

	@Test
	public void longPressAddsRemovesAndOpensOnEveryScreenThatListsThePaper() {
		Activity launcher = StartApp.launch();
		Activity chandigarh = ScreensTest.screen(launcher, 0);
		AlertDialog menu = longPress(chandigarh, row(chandigarh, "Dainik Bhaskar"));
		assertEquals("Dainik Bhaskar", shadowOf(menu).getTitle());
		assertArrayEquals(new String[] { "Add to bookmarks", "Open" }, items(menu));
		choose(menu, 0);
		assertEquals("Bookmarked Dainik Bhaskar...", ShadowToast.getTextOfLatestToast());
		assertEquals("http://www.bhaskar.com/", pref.getString("Dainik Bhaskar", null));

		// Chhattisgarh also lists Dainik Bhaskar and reads the same preferences, so its menu
		// offers removal of the bookmark made on Chandigarh.
		Activity chhattisgarh = ScreensTest.screen(launcher, 1);
		menu = longPress(chhattisgarh, row(chhattisgarh, "Dainik Bhaskar"));
		assertArrayEquals(new String[] { "Remove from bookmarks", "Open" }, items(menu));
		choose(menu, 0);
		assertEquals("Removing Dainik Bhaskar from bookmarked newspapers...",
				ShadowToast.getTextOfLatestToast());
		assertFalse(pref.contains("Dainik Bhaskar"));

		// Item 1 is Open, which starts a VIEW intent for the paper's site.
		choose(longPress(chhattisgarh, row(chhattisgarh, "Dainik Bhaskar")), 1);
		Intent site = shadowOf(chhattisgarh).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.bhaskar.com/", site.getDataString());
	}

	@Test
	public void titleIconOpensTheSortedBookmarksAndATapOpensTheStoredSite() {
		Activity launcher = StartApp.launch();
		Activity sports = ScreensTest.screen(launcher, 14);
		choose(longPress(sports, row(sports, "Wisden India")), 0);
		choose(longPress(sports, row(sports, "BBC Sports")), 0);
		Activity delhi = ScreensTest.screen(launcher, 2);
		// Delhi's first name is read from its list rather than written out, so expected follows
		// whatever that screen lists first.
		choose(longPress(delhi, 0), 0);
		String[] expected = { "BBC Sports", ScreensTest.names(StartApp.listOf(delhi))[0],
				"Wisden India" };
		// Sorted because BookmarksActivity sorts its keys; BBC Sports comes before Wisden India.
		Arrays.sort(expected);

		for (int s = 0; s < 18; s++) {
			Activity screen = ScreensTest.screen(launcher, s);
			// These two screens are skipped, so the title icon is clicked on the other 16.
			if (screen instanceof FinanceActivity || screen instanceof Sports) {
				continue;
			}
			screen.findViewById(R.id.ivTitleBookmar).performClick();
			assertEquals("Opening Bookmarked Newspapers...", ShadowToast.getTextOfLatestToast());
			Activity bookmarks = StartApp.next(screen);
			assertTrue(bookmarks instanceof BookmarksActivity);
			assertArrayEquals(expected, ScreensTest.names(StartApp.listOf(bookmarks)));
		}

		// Opened directly, the bookmarks screen reads the same three saved keys.
		Activity bookmarks = StartApp.open(new Intent(launcher, BookmarksActivity.class));
		int bbc = row(bookmarks, "BBC Sports");
		// A null view is enough because the bookmarks listener uses only the position.
		StartApp.listOf(bookmarks).performItemClick(null, bbc, bbc);
		Intent site = shadowOf(bookmarks).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.bbc.co.uk/sport/", site.getDataString());
	}

	@Test
	public void bookmarksScreenIsEmptyWithNothingBookmarked() {
		Activity launcher = StartApp.launch();
		assertEquals(0, StartApp.listOf(StartApp.open(new Intent(launcher,
				BookmarksActivity.class))).getCount());
	}

	@Test
	public void everyRowBookmarksTheUrlThatItsTapOpens() {
		Activity launcher = StartApp.launch();
		for (int s = 0; s < 18; s++) {
			Activity screen = ScreensTest.screen(launcher, s);
			String[] names = ScreensTest.names(StartApp.listOf(screen));
			for (int i = 0; i < names.length; i++) {
				// The tap's intent is read first so the stored URL can be compared with what the
				// row really opens.
				StartApp.listOf(screen).performItemClick(null, i, i);
				String opened = shadowOf(screen).getNextStartedActivity().getDataString();
				choose(longPress(screen, i), 0);
				assertEquals(screen.getClass().getSimpleName() + " " + names[i], opened,
						pref.getString(names[i], null));
				// Clearing after each row keeps item 0 as Add, since a paper listed on several
				// screens, such as Dainik Bhaskar, would otherwise offer Remove on its next
				// screen.
				pref.edit().clear().commit();
			}
		}
	}

	@Test
	public void removeOffersRemovalAfterAnUnchosenAddMenu() {
		Activity launcher = StartApp.launch();
		for (int s : new int[] { 7, 9 }) {
			Activity screen = ScreensTest.screen(launcher, s);
			choose(longPress(screen, 0), 0);
			// Row 1's menu is opened and dismissed unchosen; row 0's next menu must still see it
			// as bookmarked and offer removal as item 0.
			longPress(screen, 1).dismiss();
			choose(longPress(screen, 0), 0);
			String name = ScreensTest.names(StartApp.listOf(screen))[0];
			assertEquals("Removing " + name + " from bookmarked newspapers...",
					ShadowToast.getTextOfLatestToast());
			assertFalse(pref.contains(name));
		}
	}
}
