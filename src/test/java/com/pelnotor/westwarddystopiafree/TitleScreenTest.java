/*
 * Tests the title screen: its menu buttons, the links to the store listing and the studio page,
 * the music button's three sound modes, and how the SoundPool and MediaPlayer behave across pause
 * and resume. Each test reads MainActivity's fields directly and simulates through Robolectric
 * shadows what the device would report.
 */
package com.pelnotor.westwarddystopiafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TitleScreenTest extends GameTest {

	@Test
	public void opensOnTheTitleScreenWithSoundEffectsOnlyAndSoundPoolLoading() {
		assertEquals(View.VISIBLE, view(R.id.menuButton1).getVisibility());
		assertEquals("New Game", text(R.id.menuButton2));
		assertFalse(activity.mp.isPlaying());
		assertFalse(activity.loaded);
		// loaded turns true only when the SoundPool reports the dice sound as loaded, which is
		// simulated here.
		shadowOf(activity.sp).notifyResourceLoaded(R.raw.dice, true);
		assertTrue(activity.loaded);
	}

	@Test
	public void storeAndStudioButtonsOpenTheirPages() {
		click(R.id.buyFullVersionStore);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store button opens the full game's market listing.
		assertEquals("market://details?id=com.pelnotor.westwarddystopia", store.getDataString());
		click(R.id.facebookButton);
		Intent studio = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, studio.getAction());
		assertEquals("https", studio.getData().getScheme());
	}

	@Test
	public void musicButtonCyclesThroughTheSoundModes() {
		// musicOn goes from 1 (effects only) to 2 (music as well), then 0 (silent), and back to 1,
		// with a toast at each step.
		assertEquals(1, activity.musicOn);
		click(R.id.musicButton);
		assertEquals(2, activity.musicOn);
		assertTrue(activity.mp.isPlaying());
		assertEquals("Background music enabled, touch again to disable all sound.", ShadowToast.getTextOfLatestToast());
		click(R.id.musicButton);
		assertEquals(0, activity.musicOn);
		assertFalse(activity.mp.isPlaying());
		assertEquals("All Audio OFF", ShadowToast.getTextOfLatestToast());
		click(R.id.musicButton);
		assertEquals(1, activity.musicOn);
		assertEquals("Sound Effects ON.  Touch again to enable background music!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pausingReleasesTheSoundPoolAndResumingRebuildsIt() {
		shadowOf(activity.sp).notifyResourceLoaded(R.raw.dice, true);
		Object pool = activity.sp;
		// Pausing stops the music and clears loaded, and resuming builds a new SoundPool instead
		// of reusing the old one.
		activity.onPause();
		assertFalse(activity.mp.isPlaying());
		assertFalse(activity.loaded);
		activity.onResume();
		assertNotSame(pool, activity.sp);
	}
}
