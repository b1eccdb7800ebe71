/*
 * Tests the Extras menu, opened from title button 3. Its buttons appear one by one on a delay. The
 * achievements screen shades each medal by its earned flag. The wasteland and developers pages
 * each lead back.
 */
package com.pelnotor.westwarddystopiafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

public class ExtrasTest extends GameTest {

	@Test
	public void extrasShowsItsButtonsOneAfterAnother() {
		click(R.id.menuButton3);
		assertEquals(View.VISIBLE, view(R.id.menuButton1extras).getVisibility());
		assertEquals(View.GONE, view(R.id.menuButton2extras).getVisibility());
		// At 600 ms the second button shows and the fourth is still hidden, and by 1800 ms all of
		// them have appeared.
		idle(600);
		assertEquals(View.VISIBLE, view(R.id.menuButton2extras).getVisibility());
		assertEquals(View.GONE, view(R.id.menuButton4extras).getVisibility());
		idle(1200);
		assertEquals(View.VISIBLE, view(R.id.menuButton4extras).getVisibility());
		click(R.id.menuButton4extras);
		assertNotNull(view(R.id.buyFullVersionStore));
	}

	@Test
	public void earnedMedalsAreOpaqueAndTheRestFaint() {
		// Setting the Merciful flag to 1 shows medal2 at full alpha 255, while the unearned medal1
		// stays at 70.
		prefs().edit().putInt("Merciful", 1).commit();
		click(R.id.menuButton3);
		click(R.id.menuButton1extras);
		idle(600);
		assertEquals(255, ((ImageView) view(R.id.medal2)).getImageAlpha());
		assertEquals(70, ((ImageView) view(R.id.medal1)).getImageAlpha());
		click(R.id.returnFromAchievements);
		assertNotNull(view(R.id.menuButton1extras));
	}

	@Test
	public void aboutTheWastelandOpensEachPageAndReturns() {
		click(R.id.menuButton3);
		click(R.id.menuButton2extras);
		idle(600);
		click(R.id.menuButton1aboutWasteland);
		click(R.id.returnFromBestiaryButton);
		click(R.id.menuButton2aboutWasteland);
		click(R.id.returnFromCitiesButton);
		click(R.id.menuButton3aboutWasteland);
		click(R.id.returnFromHistoryButton);
		click(R.id.menuButton4aboutWasteland);
		// The fourth entry leads back to the title screen, where the store button is found.
		assertNotNull(view(R.id.buyFullVersionStore));
	}

	@Test
	public void aboutTheDevelopersOpensAndReturnsToExtras() {
		click(R.id.menuButton3);
		click(R.id.menuButton3extras);
		idle(600);
		assertNotNull(view(R.id.devstextview));
		click(R.id.returnFromAboutDevsButton);
		assertNotNull(view(R.id.menuButton1extras));
	}
}
