/*
 * Tests the encounters a page can open with Robolectric: a perception roll, a store, and a battle
 * with its items, each ending on the page's DONE text. Each test starts a new game through
 * GameTest, jumps to a page with loadPage, and reads the outcome from the views and the WDPrefs
 * preferences. Random rolls are read back from the toast or from MainActivity's fields, so each
 * assertion holds for whatever roll comes up.
 */
package com.pelnotor.westwarddystopiafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EncounterTest extends GameTest {

	@Test
	public void perceptionRollOpensTheDonePageWithTheOtherOutcomeDisabled() {
		newGame();
		activity.loadPage("20");
		assertEquals(View.GONE, view(R.id.menuButton1).getVisibility());
		click(R.id.perceptionButton);
		click(R.id.rollButton);
		// The roll resolves on delayed messages, so the looper's clock is advanced before the
		// toast is read.
		idle(1700);
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.matches("Rolled [1-6] Perception"));
		// The digit sits at index 7 of "Rolled N Perception", and this test counts 4 or more as a
		// pass, so "Rolled 5 Perception" expects button 1 enabled and button 2 disabled.
		boolean passed = Integer.parseInt(toast.substring(7, 8)) >= 4;
		assertEquals(activity.getString(R.string.page20DONE), text(R.id.mytextview));
		assertEquals(passed, view(R.id.menuButton1).isEnabled());
		assertEquals(!passed, view(R.id.menuButton2).isEnabled());
	}

	@Test
	public void storeSellsWhatIsAffordableAndNotOwned() {
		newGame();
		activity.loadPage("10");
		click(R.id.storeButton);
		assertEquals("Trading Post", text(R.id.storeNameHeader));
		assertEquals("You have 8 Gold", text(R.id.moneyCounter));
		assertEquals("Laser Sight +1 (3 gold)", text(R.id.storeButton1text));
		click(R.id.storeButton1);
		assertEquals(activity.getString(R.string.page11DONE), text(R.id.mytextview));
		// A new game starts with 8 gold and off 1, so the 3-gold sight makes off 2 and leaves 5
		// gold.
		assertEquals(2, prefs().getInt("off", 0));
		assertEquals(5, prefs().getInt("money", 0));
		click(R.id.menuButton1);
		click(R.id.storeButton);
		// Reopening the store disables the item already bought.
		assertFalse("owned", view(R.id.storeButton1).isEnabled());
		click(R.id.storeButton2);
		assertEquals(2, prefs().getInt("def", 0));
		assertEquals("Leather Armor +1", prefs().getString("currentArmor", null));
		// The armor costs 4, so 5 gold becomes 1.
		assertEquals(1, prefs().getInt("money", 0));
		click(R.id.menuButton1);
		click(R.id.storeButton);
		// With only 1 gold left, the third item costs more and is disabled.
		assertFalse("too dear", view(R.id.storeButton3).isEnabled());
		// Leave has no id here, so it is found by its text.
		find(activity.getWindow().getDecorView(), "Leave").performClick();
		assertEquals(activity.getString(R.string.page10DONE), text(R.id.mytextview));
	}

	@Test
	public void aNewGameAfterLeavingAStoreByBackOpensPage01() {
		newGame();
		activity.loadPage("10");
		click(R.id.storeButton);
		activity.onBackPressed();
		answer(BackButtonPushed.class, "Main menu");
		newGame();
		// Leaving the store by Back and then starting a new game must give a clean page 01, with
		// both choices enabled.
		assertEquals(activity.getString(R.string.page01), text(R.id.mytextview));
		assertTrue(view(R.id.menuButton1).isEnabled());
		assertTrue(view(R.id.menuButton2).isEnabled());
	}

	@Test
	public void grenadeAndMedkitWorkInBattle() {
		newGame();
		prefs().edit().putInt("currentHP", 5).commit();
		activity.loadPage("30");
		click(R.id.battleButton);
		assertEquals("Wild Dog", text(R.id.mobNameDisplay));
		click(R.id.rationButton);
		// From 5 HP the ration brings the player to 15, and the two rations drop to 1.
		assertEquals("15", text(R.id.playerHealthDisplay));
		assertEquals(1, prefs().getInt("Rations", 0));
		click(R.id.grenadeButton);
		int mobHP = Integer.parseInt(text(R.id.mobHealthDisplay));
		// The Wild Dog starts at 8 HP and a grenade deals 4 to 9, so the enemy is left with
		// between -1 and 4.
		assertTrue(mobHP >= 8 - 9 && mobHP <= 8 - 4);
		assertEquals(0, prefs().getInt("grenade", 1));
		assertFalse(view(R.id.grenadeButton).isEnabled());
	}

	@Test
	public void battleRoundsRunToAnOutcomeAndBackToTheDonePage() {
		newGame();
		activity.loadPage("30");
		click(R.id.battleButton);
		assertEquals("8", text(R.id.mobHealthDisplay));
		assertEquals(View.GONE, view(R.id.returnFromCharacterSheet).getVisibility());
		int mobHP = 8;
		// 22 is the new game's full HP, shown as 22 / 22 on page 01.
		int hp = 22;
		while (view(R.id.fightButton).getVisibility() == View.VISIBLE) {
			click(R.id.fightButton);
			// This idle is long enough for one round's delayed steps to finish.
			idle(2400);
			mobHP -= activity.playerDamage;
			assertEquals(String.valueOf(mobHP), text(R.id.mobHealthDisplay));
			assertTrue(text(R.id.battleText1).startsWith("Enemy deals: " + (activity.rand_2 + 1) + " + 2 bonus damage - 1 player defense"));
			// The player strikes first, and the enemy hits back only while it still has HP, so hp
			// falls by mobDamage only in that case.
			if (mobHP > 0) {
				hp -= activity.mobDamage;
				assertTrue(text(R.id.battleText2).startsWith("You deal: " + (activity.rand_1 + 1) + " + 1 bonus damage - 0 enemy defense"));
			}
			assertEquals(String.valueOf(hp), text(R.id.playerHealthDisplay));
			assertEquals(hp, prefs().getInt("currentHP", 0));
		}
		// The loop stops once the fight button hides, and the side still standing decides the
		// closing text and which choice on page 30DONE is enabled.
		boolean won = mobHP <= 0;
		assertEquals(won ? "Enemy defeated!" : "You have been defeated!", text(R.id.battleText2));
		click(R.id.returnFromCharacterSheet);
		assertEquals(activity.getString(R.string.page30DONE), text(R.id.mytextview));
		assertEquals(won, view(R.id.menuButton1).isEnabled());
		assertEquals(!won, view(R.id.menuButton2).isEnabled());
	}
}
