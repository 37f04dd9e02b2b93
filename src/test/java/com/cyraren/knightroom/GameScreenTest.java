/*
 * Checks GameActivity's own controls rather than its scenes: the buttons that open other screens,
 * the music held in Global.bgm across pauses, and the two save slots in the app-name preferences.
 * Each test starts a real new game through Player, then drives the activity lifecycle by hand with
 * its controller. Pausing the game releases the music unless the settings screen was opened, and
 * resuming restarts it only when sound is on.
 */
package com.cyraren.knightroom;

import static com.cyraren.knightroom.Player.follow;
import static com.cyraren.knightroom.Player.image;
import static com.cyraren.knightroom.Player.longTrack;
import static com.cyraren.knightroom.Player.newGame;
import static com.cyraren.knightroom.Player.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.MediaPlayer;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The game screen's own buttons, its music across pauses, and the save it writes on leaving. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	private Application app;
	private Global g;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		g = (Global) app;
		longTrack();
	}

	@Test
	public void aGameLeftAndReopenedInAFreshProcessResumesOnTheFirstRoom() {
		ActivityController<GameActivity> game = newGame();
		g.item5 = 1;
		g.item8 = 2;
		g.sound = false;
		g.chime = false;
		game.pause().stop();

		// The process dies: Global starts over, and the phone reopens the game screen.
		g.onGlobalClear();
		// onGlobalClear resets the fields, and reshantei 0 makes the next GameActivity finish
		// itself and start a fresh one that restores what was saved on stop.
		g.reshantei = 0;
		g.sound = true;
		g.chime = true;
		GameActivity first = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertTrue(first.isFinishing());
		GameActivity resumed = follow(GameActivity.class).get();
		assertEquals(R.drawable.l_item5_1, image(resumed, R.id.item5));
		assertEquals(R.drawable.l_item8_2, image(resumed, R.id.item8));
		assertNotNull(resumed.findViewById(R.id.r1xx_base));
		// sound and chime were false when the game stopped, and that is restored over the true
		// values set above.
		assertFalse(g.sound || g.chime);
		// With sound restored off, resuming starts no music.
		assertNull(g.bgm);
	}

	@Test
	public void theStopSlotKeepsApartFromTheSaveAndIsReadOnlyInAFreshProcess() {
		ActivityController<GameActivity> game = newGame();
		g.item8 = 2;
		tap(game.get(), R.id.game_setup);
		game.pause();
		SetupActivity setup = follow(SetupActivity.class).get();
		tap(setup, R.id.setup_cb_save);
		// The settings save writes item8 2 into its own slot, and stopping the game then writes 3
		// under item8onStop without touching it.
		tap(setup, R.id.setup_btn_save);
		g.item8 = 3;
		game.stop();
		SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.app_name), 0);
		assertEquals(2, prefs.getInt("item8", 0));
		assertEquals(3, prefs.getInt("item8onStop", 0));

		g.item8 = 4;
		// In the same process reshantei is still set, so the screen stays open and shows Global's
		// 4 rather than either saved value.
		GameActivity again = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertFalse(again.isFinishing());
		assertEquals(R.drawable.l_item8_4, image(again, R.id.item8));
	}

	@Test
	public void gameButtonsOpenTheirScreensAndOnlyTheSettingsKeepTheMusic() {
		ActivityController<GameActivity> game = newGame();
		GameActivity screen = game.get();
		tap(screen, R.id.game_Pesimari);
		game.pause();
		follow(PesimariActivity.class);
		// Leaving for Pesimari or Line releases the music, and resuming the game starts it again.
		assertNull(g.bgm);
		game.resume();
		assertNotNull(g.bgm);

		tap(screen, R.id.game_Line);
		game.pause();
		follow(LineActivity.class);
		assertNull(g.bgm);
		game.resume();

		MediaPlayer bgm = g.bgm;
		tap(screen, R.id.game_setup);
		game.pause();
		follow(SetupActivity.class);
		// Only the settings screen keeps the same player, and it is still playing.
		assertSame(bgm, g.bgm);
		assertTrue(bgm.isPlaying());
	}

	@Test
	public void afterTheSettingsThePausesStopTheMusicAgainAndResumeHonoursSoundOff() {
		ActivityController<GameActivity> game = newGame();
		MediaPlayer bgm = g.bgm;
		tap(game.get(), R.id.game_setup);
		game.pause();
		ActivityController<SetupActivity> setup = follow(SetupActivity.class);
		tap(setup.get(), R.id.setup_btn_back);
		setup.pause();
		game.resume();
		assertSame(bgm, g.bgm);

		game.pause();
		// Once back from the settings, the next pause releases the music again, and a resume with
		// sound off leaves it null.
		assertNull(g.bgm);
		g.sound = false;
		game.resume();
		assertNull(g.bgm);
	}
}
