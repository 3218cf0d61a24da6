/*
 * Checks the launcher and the paper screens it opens: the launcher's names and the class each row
 * starts, and on each of the 18 screens a sorted, non-empty paper list whose taps show a loading
 * toast and start a VIEW intent for an http address. names reads a list's adapter items in order,
 * and screen taps a launcher row and opens the activity it started.
 */
package com.drarera.chak.newspaperindia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static String[] names(ListView list) {
		String[] names = new String[list.getCount()];
		for (int i = 0; i < names.length; i++) {
			// Items come from the adapter, so all rows are read even when only some have views.
			names[i] = (String) list.getItemAtPosition(i);
		}
		return names;
	}

	/** Taps row s of the launcher and returns the screen it opens. */
	static Activity screen(Activity launcher, int s) {
		StartApp.listOf(launcher).performItemClick(null, s, s);
		return StartApp.next(launcher);
	}

	@Test
	public void launcherListsTheScreensAndATapOpensEach() {
		Activity launcher = StartApp.launch();
		assertTrue(launcher instanceof MainActivity);
		assertArrayEquals(new String[] { "Chandigarh", "Chhattisgarh", "Delhi", "Finance",
				"Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland",
				"Orissa", "Pondicherry", "Punjab", "Sikkim", "Sports", "Tamil Nadu", "Tripura",
				"Uttar Pradesh" }, names(StartApp.listOf(launcher)));
		// Listed again here so that a change in MainActivity's order or in its mapping of names to
		// screens fails this test.
		Class<?>[] expected = { ChandigarhActivity.class, ChattisgarhActivity.class,
				DelhiActivity.class, FinanceActivity.class, MPActivity.class,
				MaharashtraActivity.class, ManipurActivity.class, MeghalayaActivity.class,
				MizoActivity.class, NagaActivity.class, OrissaActivity.class,
				PondicherryActivity.class, PunjabActivity.class, SikkimActivity.class,
				Sports.class, TNActivity.class, TripuraActivity.class, UPActivity.class };
		for (int s = 0; s < expected.length; s++) {
			Activity screen = screen(launcher, s);
			assertEquals(expected[s], screen.getClass());
			// Each screen must list at least one paper.
			assertTrue(StartApp.listOf(screen).getCount() > 0);
		}
	}

	@Test
	public void everyScreenShowsItsSortedPapersAndATapOpensTheSite() {
		Activity launcher = StartApp.launch();
		for (int s = 0; s < 18; s++) {
			Activity screen = screen(launcher, s);
			ListView list = StartApp.listOf(screen);
			String[] names = names(list);
			String[] sorted = names.clone();
			Arrays.sort(sorted);
			// A screen whose papers are out of String order fails here; in that order uppercase
			// letters sort before lowercase.
			assertArrayEquals(sorted, names);
			// The first child is the laid-out first row, so its text shows that a row displays the
			// name itself.
			assertEquals(names[0], ((TextView) list.getChildAt(0)).getText().toString());
			for (int i = 0; i < names.length; i++) {
				list.performItemClick(null, i, i);
				// getNextStartedActivity takes each intent off the queue, so each tap's intent is
				// read once.
				Intent site = shadowOf(screen).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, site.getAction());
				assertTrue(site.getDataString(), site.getDataString().startsWith("http"));
				assertEquals("Please wait while " + names[i] + " is loaded...",
						ShadowToast.getTextOfLatestToast());
			}
		}
		Activity chandigarh = screen(launcher, 0);
		// Row 8 of the Chandigarh screen is pinned to one known address.
		StartApp.listOf(chandigarh).performItemClick(null, 8, 8);
		assertEquals("http://www.tribuneindia.com/",
				shadowOf(chandigarh).getNextStartedActivity().getDataString());
	}
}
