package com.pelnotor.westwarddystopiafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts MainActivity as Robolectric hosts it, and drives it as a player would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	MainActivity activity;

	@Before
	public void start() {
		// The host's part, as a device's media decoder: every track lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Time passes only when a test lets it, not with each frame of an animation.
		ShadowChoreographer.setPaused(true);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	SharedPreferences prefs() {
		return activity.getSharedPreferences("WDPrefs", Activity.MODE_PRIVATE);
	}

	View view(int id) {
		return activity.findViewById(id);
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	void click(int id) {
		view(id).performClick();
		idle(0);
	}

	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** New Game, its dialog, the instructions and the form, with the Artifact Hunter. */
	void newGame() {
		click(R.id.menuButton2);
		answer(NewGameDialog.class, "Start a new game");
		click(R.id.skipButton1);
		idle(0);
		((TextView) view(R.id.EditTextName)).setText("Ada");
		click(R.id.ButtonFormSubmit);
	}

	/** Opens the dialog MainActivity started, taps the button with this word and hands back its result. */
	void answer(Class<? extends Activity> dialogClass, String word) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(dialogClass.getName(), started.intent.getComponent().getClassName());
		Activity dialog = Robolectric.buildActivity(dialogClass, started.intent).setup().get();
		View button = find(dialog.getWindow().getDecorView(), word);
		assertNotNull(word, button);
		button.performClick();
		shadowOf(activity).receiveResult(started.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		idle(0);
	}

	static View find(View view, String word) {
		if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), word);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
