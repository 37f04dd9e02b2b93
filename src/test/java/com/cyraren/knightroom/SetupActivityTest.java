/*
 * Drives SetupActivity from both the title and the game. Its save, clear and reset checkboxes each
 * arm only their own button, and some boxes or buttons stay hidden depending on where the screen
 * was opened. The BGM switch starts and stops Global.bgm only when the game opened the screen, and
 * leaving the settings keeps the music only through the back button.
 */
package com.cyraren.knightroom;

import static com.cyraren.knightroom.Player.follow;
import static com.cyraren.knightroom.Player.longTrack;
import static com.cyraren.knightroom.Player.newGame;
import static com.cyraren.knightroom.Player.tap;
import static com.cyraren.knightroom.Player.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.CheckBox;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings screen: the save, clear and reset boxes, and the sound switches. */
@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

	private Application app;
	private Global g;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		g = (Global) app;
		longTrack();
	}

	@Test
	public void clearFromTheTitleWipesBothSaveSlots() {
		SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.app_name), 0);
		// Seeds both slots: the settings save and the onStop slot.
		prefs.edit().putInt("item8", 2).putInt("item8onStop", 3).commit();
		tap(title(), R.id.title_system);
		SetupActivity setup = follow(SetupActivity.class).get();

		tap(setup, R.id.setup_cb_clr);
		tap(setup, R.id.setup_btn_clr);
		// Clearing empties the whole preferences file and hides the button again.
		assertTrue(prefs.getAll().isEmpty());
		assertFalse(setup.findViewById(R.id.setup_btn_clr).isShown());
	}

	@Test
	public void tickingOneBoxArmsOnlyItsOwnButton() {
		// back 1 marks the screen as opened from the game, as TitleActivityTest does for Pesimari
		// and Line.
		g.back = 1;
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		int[] boxes = {R.id.setup_cb_save, R.id.setup_cb_clr, R.id.setup_cb_rst};
		int[] buttons = {R.id.setup_btn_save, R.id.setup_btn_clr, R.id.setup_btn_rst};
		// Ticking a box unticks the others and shows only its own button; ticking a box already
		// ticked, as the last step shows, hides its button.
		for (int armed : new int[] {0, 1, 2, 0, 2, 1, 0}) {
			tap(setup, boxes[armed]);
			for (int i = 0; i < 3; i++) {
				assertEquals(i == armed, ((CheckBox) setup.findViewById(boxes[i])).isChecked());
				assertEquals(i == armed, setup.findViewById(buttons[i]).isShown());
			}
		}
		tap(setup, R.id.setup_cb_save);
		assertFalse(setup.findViewById(R.id.setup_btn_save).isShown());
	}

	@Test
	public void resetNeedsTheGameAndSaveIsHiddenWhileUnsavable() {
		tap(title(), R.id.title_system);
		SetupActivity fromTitle = follow(SetupActivity.class).get();
		tap(fromTitle, R.id.setup_cb_rst);
		// Opened from the title, reset stays hidden even when its box is ticked.
		assertFalse(fromTitle.findViewById(R.id.setup_btn_rst).isShown());

		// With dr 1 the door scene is one the game cannot save, so the save box is hidden there.
		g.dr = 1;
		GameActivity game = newGame().get();
		tap(game, R.id.r1xx_cp2);
		tap(game, R.id.r1dr0x_cp2);
		tap(game, R.id.game_setup);
		assertFalse(follow(SetupActivity.class).get().findViewById(R.id.setup_cb_save).isShown());
	}

	@Test
	public void soundSwitchesWorkFromTheGameAndBackKeepsTheMusic() {
		ActivityController<GameActivity> game = newGame();
		tap(game.get(), R.id.game_setup);
		game.pause().stop();
		ActivityController<SetupActivity> setup = follow(SetupActivity.class);
		SetupActivity screen = setup.get();
		// The game was stopped on the way here, yet the music it started is still held.
		assertNotNull(g.bgm);

		// Turning the switch off clears sound and releases the player, and turning it on starts a
		// new one that is playing.
		tap(screen, R.id.setup_sw_bgm);
		assertFalse(g.sound);
		assertNull(g.bgm);
		tap(screen, R.id.setup_sw_bgm);
		assertTrue(g.sound);
		MediaPlayer bgm = g.bgm;
		assertTrue(bgm.isPlaying());
		tap(screen, R.id.setup_sw_chm);
		assertFalse(g.chime);
		tap(screen, R.id.setup_sw_chm);
		assertTrue(g.chime);

		tap(screen, R.id.setup_btn_back);
		assertTrue(screen.isFinishing());
		// Back finishes the settings screen without starting another, so the paused game
		// underneath comes back.
		assertNull(shadowOf(app).getNextStartedActivity());
		setup.pause().stop();
		assertSame(bgm, g.bgm);
		assertTrue(bgm.isPlaying());
	}

	@Test
	public void bgmSwitchLeavesMusicAloneOutsideTheGameAndOtherExitsStopIt() {
		tap(title(), R.id.title_system);
		SetupActivity fromTitle = follow(SetupActivity.class).get();
		tap(fromTitle, R.id.setup_sw_bgm);
		tap(fromTitle, R.id.setup_sw_bgm);
		assertTrue(g.sound);
		// Opened from the title, the switch changes only the flag and starts no music.
		assertNull(g.bgm);

		tap(newGame().get(), R.id.game_setup);
		ActivityController<SetupActivity> setup = follow(SetupActivity.class);
		assertNotNull(g.bgm);
		// Leaving other than by back releases the music.
		setup.pause().stop();
		assertNull(g.bgm);
	}
}
