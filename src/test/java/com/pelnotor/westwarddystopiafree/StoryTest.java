/*
 * Tests the story pages: starting and continuing a game, following choices, and applying a page's
 * items, gold, damage, healing and achievements to the saved game, and the end screen. Most tests
 * jump straight to a page with loadPage and read the views, toasts and WDPrefs preferences. The
 * last test walks the whole story graph from pages 01, 000 and 1. It loads each page and queues
 * the links that MainActivity read for it, so any page key that a link names and the resources
 * lack throws in loadPage or Page.
 */
package com.pelnotor.westwarddystopiafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoryTest extends GameTest {

	@Test
	public void newGameBeginsOnlyAsTheArtifactHunterAndOpensPage01() {
		click(R.id.menuButton2);
		answer(NewGameDialog.class, "Start a new game");
		assertNotNull(view(R.id.mytextviewInstructions1));
		click(R.id.menuButton11);
		Spinner builds = (Spinner) view(R.id.SpinnerFeedbackType);
		// The spinner lists six builds, and only the first one can be played here. Picking another
		// disables submit and relabels it.
		assertEquals(6, builds.getCount());
		builds.setSelection(1);
		idle(0);
		assertFalse(view(R.id.ButtonFormSubmit).isEnabled());
		assertEquals("Build unavailable in Free mode", text(R.id.ButtonFormSubmit));
		builds.setSelection(0);
		idle(0);
		assertTrue(view(R.id.ButtonFormSubmit).isEnabled());
		click(R.id.ButtonFormSubmit);
		assertEquals(activity.getString(R.string.page01), text(R.id.mytextview));
		// A new game starts at 22 of 22 HP with 8 gold and 2 rations, and saves page 01.
		assertEquals("22 / 22", text(R.id.statusViewHP));
		assertEquals("01", prefs().getString("savedPage", null));
		assertEquals(8, prefs().getInt("money", 0));
		assertEquals(2, prefs().getInt("Rations", 0));
	}

	@Test
	public void continueOpensTheSavedPageOrPage000() {
		click(R.id.menuButton1);
		// With nothing saved, Continue opens page000.
		assertEquals(activity.getString(R.string.page000), text(R.id.mytextview));
		click(R.id.menuButton1);
		assertNotNull(view(R.id.buyFullVersionStore));
		prefs().edit().putString("savedPage", "05").commit();
		// initTitlePage rereads savedPage, so Continue now opens 05.
		activity.initTitlePage();
		click(R.id.menuButton1);
		assertEquals(activity.getString(R.string.page05), text(R.id.mytextview));
	}

	@Test
	public void choicesFollowTheirLinksAndAnUnsetFlagDisablesOne() {
		newGame();
		activity.loadPage("05");
		// Button 1 on page 05 needs the Torch flag, which is unset right after a new game.
		assertFalse("no torch yet", view(R.id.menuButton1).isEnabled());
		assertEquals("Take the road west", text(R.id.menuButton5Text));
		click(R.id.menuButton5);
		assertEquals(activity.getString(R.string.page50), text(R.id.mytextview));
		assertEquals(View.GONE, view(R.id.menuButton5).getVisibility());
		activity.loadPage("01");
		click(R.id.menuButton1);
		click(R.id.menuButton1);
		click(R.id.menuButton1);
		// Following 01's first choice three times reaches 05 with the torch found on the way, so
		// button 1 is then enabled.
		assertEquals(activity.getString(R.string.page05), text(R.id.mytextview));
		assertTrue(view(R.id.menuButton1).isEnabled());
	}

	@Test
	public void itemAndGoldPagesChangeTheSavedGame() {
		newGame();
		activity.loadPage("02");
		assertEquals("1", prefs().getString("Torch", null));
		activity.loadPage("03");
		assertEquals(2, prefs().getInt("off", 0));
		assertEquals("Knife", prefs().getString("currentWeapon", null));
		activity.loadPage("03");
		// Reloading page 03 must not add its +1 again.
		assertEquals("a reload applies nothing twice", 2, prefs().getInt("off", 0));
		assertEquals("2", text(R.id.statusViewAttack));
		activity.loadPage("05");
		activity.loadPage("06");
		// Page 06 adds a ration, taking 2 to 3.
		assertEquals(3, prefs().getInt("Rations", 0));
		assertEquals("3", text(R.id.statusViewMedkit));
		activity.loadPage("07");
		assertEquals("0", prefs().getString("Torch", null));
		activity.loadPage("05");
		activity.loadPage("21");
		// 8 gold plus the 5 from page 21 gives 13.
		assertEquals(13, prefs().getInt("money", 0));
		assertEquals("Added 5 gold to your stash.", ShadowToast.getTextOfLatestToast());
		activity.loadPage("05");
		activity.loadPage("51");
		// Page 51 charges 3 gold, taking 13 to 10, and sets Water to 1.
		assertEquals(10, prefs().getInt("money", 0));
		assertEquals("1", prefs().getString("Water", null));
		activity.loadPage("52");
		// Page 52 takes away the grenade and every ration.
		assertEquals(0, prefs().getInt("grenade", 1));
		assertEquals(0, prefs().getInt("Rations", 1));
	}

	@Test
	public void damageHealingGrenadesAchievementsAndIllustrations() {
		newGame();
		activity.loadPage("22");
		// 22 HP less 3 damage is 19.
		assertEquals(19, prefs().getInt("currentHP", 0));
		assertEquals("19 / 22", text(R.id.statusViewHP));
		assertEquals("Suffered 3 HP of Damage", ShadowToast.getTextOfLatestToast());
		assertTrue(view(R.id.menuButton1).isEnabled());
		assertFalse("the survivor cannot take the death path", view(R.id.menuButton2).isEnabled());
		activity.loadPage("05");
		activity.loadPage("08");
		// Page 08 heals, but never above the 22 maximum.
		assertEquals("healing stops at the maximum", 22, prefs().getInt("currentHP", 0));
		activity.loadPage("31");
		assertEquals(1, prefs().getInt("First Blood", 0));
		assertEquals("ACHIEVEMENT ~First Blood~", ShadowToast.getTextOfLatestToast());
		// Choice 1 on page 31 throws the grenade, which zeroes the count and clears Has Grenades,
		// so reloading 31 disables that choice.
		click(R.id.menuButton1);
		assertEquals(0, prefs().getInt("grenade", 1));
		assertEquals("0", prefs().getString("Has Grenades", null));
		activity.loadPage("31");
		assertFalse("no grenade left to throw", view(R.id.menuButton1).isEnabled());
		activity.loadPage("53");
		assertEquals(View.VISIBLE, view(R.id.illustration1).getVisibility());
		activity.loadPage("50");
		assertEquals(View.GONE, view(R.id.illustration1).getVisibility());
	}

	@Test
	public void endScreenShowsTheOutrosTheFlagsLeave() {
		// With Oasis at 0 and Met Merkari at 1, outros 666666 and 6666663 show, while 6666661 and
		// 6666662 stay hidden.
		prefs().edit().putString("Oasis", "0").putString("Met Merkari", "1").commit();
		activity.loadPage("66666");
		assertEquals(View.VISIBLE, view(R.id.outro666666).getVisibility());
		assertEquals(View.GONE, view(R.id.outro6666661).getVisibility());
		assertEquals(View.GONE, view(R.id.outro6666662).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.outro6666663).getVisibility());
		click(R.id.layout666666);
		answer(BookmarkDialog.class, "Main menu");
		assertNotNull(view(R.id.buyFullVersionStore));
	}

	/** Loads every page reachable from 01, so a key that a page names and lacks fails here. */
	@Test
	public void everyPageOfTheStoryLoadsAndEveryLinkLeadsToAPage() {
		newGame();
		Set<String> seen = new HashSet<>();
		Deque<String> next = new ArrayDeque<>();
		next.add("01");
		next.add("000");
		next.add("1");
		while (!next.isEmpty()) {
			String pageNum = next.pop();
			// seen.add returns false for a page already visited, so loops in the story end the
			// walk there.
			if (!seen.add(pageNum)) {
				continue;
			}
			// Gold is reset to 99 before each load, so pages that charge gold and store items that
			// check it always see enough.
			prefs().edit().putInt("money", 99).commit();
			activity.loadPage(pageNum);
			Page page = new Page(pageNum, activity);
			String[] links = {activity.button1link, activity.button2link, activity.button3link, activity.button4link, activity.button5link};
			// A page with isBattle 1 has its links only after its encounter, so its DONE page is
			// queued instead.
			for (int i = 0; i < page.numButtons && page.isBattle != 1; i++) {
				next.add(links[i]);
			}
			if (page.isBattle == 1) {
				next.add(pageNum + "DONE");
			}
			if (page.isBattle == 1 && page.isInventory == 9) {
				// isInventory 9 marks a roll page, whose difficulty must parse as an integer.
				Integer.parseInt(activity.rollDifficultyText);
			}
			// isInventory 8 marks a store. storePage fills its three item links, and each item
			// leads to that link plus DONE. battleEnded is then set back to 0.
			if (page.isBattle == 1 && page.isInventory == 8) {
				activity.storePage();
				activity.battleEnded = 0;
				next.add(activity.storeButton1link + "DONE");
				next.add(activity.storeButton2link + "DONE");
				next.add(activity.storeButton3link + "DONE");
			}
		}
		// The walk must reach the end page 66666 and a DONE page such as 12DONE.
		assertTrue(seen.contains("66666"));
		assertTrue(seen.contains("12DONE"));
	}
}
