/*
 * Collects the player's moves shared by every screen test. title() builds the title from the real
 * launch intent, tap() clicks a view only after asserting it is on screen, and follow() takes the
 * intent the last screen started, checks its class and manifest entry, then builds that activity.
 * newGame() chains them from the title to the first room. image() reads which drawable resource an
 * ImageView was loaded from.
 */
package com.cyraren.knightroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What a player does in the tests: start from the launcher, tap what is shown, follow the screen that opens. */
final class Player {

	private Player() {
	}

	/**
	 * Gives Robolectric's media player a long track: each loop of its player doubles its pending
	 * events, so a short one stalls the clock within seconds of play.
	 */
	static void longTrack() {
		// Every data source gets the same one-hour duration with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
	}

	static TitleActivity title() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(TitleActivity.class, launch).setup().get();
	}

	/** New game on the title, the opening skipped, and a second later the first room. */
	static ActivityController<GameActivity> newGame() {
		tap(title(), R.id.title_new);
		ActivityController<GameActivity> game = follow(GameActivity.class);
		tap(game.get(), R.id.start_game1);
		// The opening, once skipped, needs one second before the first room is staged.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		return game;
	}

	static <T extends Activity> ActivityController<T> follow(Class<T> type) {
		Application app = RuntimeEnvironment.getApplication();
		// The next started intent is consumed, so each started screen can be followed only once.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// Resolving the intent fails when the activity is missing from the manifest.
		assertNotNull(app.getPackageManager().resolveActivity(next, 0));
		return Robolectric.buildActivity(type, next).setup();
	}

	static void tap(Activity screen, int id) {
		View view = screen.findViewById(id);
		assertNotNull(view);
		// isShown is false when the view or any parent is hidden, so a hidden button fails here
		// instead of being clicked.
		assertTrue(view.isShown());
		view.performClick();
	}

	static int image(Activity screen, int id) {
		// Gives 0 when the drawable was not loaded from a resource id.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
