/*
 * Tests the menus reached from a story page. Tapping the text starts BookmarkDialog, and the
 * chosen word comes back through onActivityResult to do one of several things: open the character
 * sheet, resize the text, toggle sound, set or open bookmarks, or return to the main menu. The
 * back button's dialog is driven the same way. Results are read from the views, from
 * MainActivity's fields and from the WDPrefs preferences.
 */
package com.pelnotor.westwarddystopiafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends GameTest {

	@Test
	public void characterSheetShowsTheStatsAndItsMedkitHeals() {
		newGame();
		activity.loadPage("02");
		prefs().edit().putInt("currentHP", 15).commit();
		click(R.id.mytextview);
		answer(BookmarkDialog.class, "Character sheet");
		assertEquals("Ada", text(R.id.nameDisplay55));
		assertEquals("15", text(R.id.healthHeader));
		assertEquals("Items: Torch /", text(R.id.inventoryDisplay));
		click(R.id.characterSheetMedkit);
		// The medkit brings 15 HP to 22, the maximum, and leaves 1 medkit.
		assertEquals("22", text(R.id.healthHeader));
		assertEquals("1", text(R.id.medkitHeader));
		click(R.id.returnFromCharacterSheet);
		assertEquals(activity.getString(R.string.page02), text(R.id.mytextview));
	}

	@Test
	public void textSizeStepsByTwoWithinSixToSixty() {
		newGame();
		int size = activity.textsize;
		click(R.id.mytextview);
		answer(BookmarkDialog.class, "Larger text");
		assertEquals(size + 2, prefs().getInt("savedTextSize", 0));
		// textsize is counted in dp, so the view's pixel size is that many dp converted and cut to
		// an int.
		float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size + 2, activity.getResources().getDisplayMetrics());
		assertEquals((int) pixels, ((TextView) view(R.id.mytextview)).getTextSize(), 0.01);
		// 59 + 2 would pass 60, so the size stops at 60, and likewise 7 - 2 stops at 6.
		activity.textsize = 59;
		click(R.id.mytextview);
		answer(BookmarkDialog.class, "Larger text");
		assertEquals(60, prefs().getInt("savedTextSize", 0));
		activity.textsize = 7;
		click(R.id.mytextview);
		answer(BookmarkDialog.class, "Smaller text");
		assertEquals(6, prefs().getInt("savedTextSize", 0));
	}

	@Test
	public void soundAndMainMenuFromTheStoryMenu() {
		newGame();
		click(R.id.mytextview);
		answer(BookmarkDialog.class, "Sound");
		// One Sound choice moves musicOn from 1 to 2, the same step the title's music button
		// takes.
		assertEquals(2, activity.musicOn);
		click(R.id.mytextview);
		answer(BookmarkDialog.class, "Close");
		assertEquals(activity.getString(R.string.page01), text(R.id.mytextview));
		click(R.id.mytextview);
		answer(BookmarkDialog.class, "Main menu");
		assertNotNull(view(R.id.buyFullVersionStore));
	}

	@Test
	public void twoBookmarksAreKeptAndOneRestoresItsGame() {
		newGame();
		activity.loadPage("02");
		click(R.id.mytextview);
		answer(BookmarkDialog.class, "Place a bookmark");
		// The free game keeps two bookmark slots, so the third placement below is refused.
		assertEquals("Bookmark Set in space bookmark1. More bookmarks available in full version!", ShadowToast.getTextOfLatestToast());
		click(R.id.mytextview);
		answer(BookmarkDialog.class, "Place a bookmark");
		click(R.id.mytextview);
		answer(BookmarkDialog.class, "Place a bookmark");
		assertEquals("No more bookmarks available", ShadowToast.getTextOfLatestToast());
		// Page 07 clears Torch, and restoring bookmark 1 brings back page 02 with Torch at 1, so a
		// bookmark carries the flags as well as the page.
		activity.loadPage("07");
		assertEquals("0", prefs().getString("Torch", null));
		click(R.id.mytextview);
		answer(BookmarkDialog.class, "Bookmarks");
		assertEquals(3, ((LinearLayout) view(R.id.bookmarkLayout2)).getChildCount());
		find(activity.getWindow().getDecorView(), "Bookmark 1").performClick();
		assertEquals(activity.getString(R.string.page02), text(R.id.mytextview));
		assertEquals("1", prefs().getString("Torch", null));
	}

	@Test
	public void bookmarkOneBeforeAnyGameOpensPage1() {
		click(R.id.menuButton1);
		click(R.id.mytextview);
		answer(BookmarkDialog.class, "Bookmarks");
		find(activity.getWindow().getDecorView(), "Bookmark 1").performClick();
		// With no game begun, bookmark 1 opens page 1.
		assertEquals(activity.getString(R.string.page1), text(R.id.mytextview));
	}

	@Test
	public void withNoBookmarkTheSavedPageOpensWithAToast() {
		newGame();
		click(R.id.mytextview);
		answer(BookmarkDialog.class, "Bookmarks");
		assertEquals(activity.getString(R.string.page01), text(R.id.mytextview));
		// With no bookmark set, the menu falls back to the saved page 01 and says so in a toast.
		assertEquals("No bookmarks found. Returning to page 01", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backButtonAsksToQuitOrGoToTheMainMenu() {
		newGame();
		activity.onBackPressed();
		answer(BackButtonPushed.class, "Cancel");
		assertEquals(activity.getString(R.string.page01), text(R.id.mytextview));
		activity.onBackPressed();
		answer(BackButtonPushed.class, "Main menu");
		assertNotNull(view(R.id.buyFullVersionStore));
		activity.onBackPressed();
		answer(BackButtonPushed.class, "Quit the game");
		// Quit finishes MainActivity itself.
		assertTrue(activity.isFinishing());
	}
}
