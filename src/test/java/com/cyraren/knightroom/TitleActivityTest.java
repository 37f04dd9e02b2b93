/*
 * Starts the app as the phone would: from the launch intent to the title, and from there to the
 * game, the settings, the Pesimari and Line screens and back. It checks loading a settings save,
 * that the back key is ignored everywhere, and the title's buttons being hidden while an
 * interstitial ad is due. Global fields are seeded directly to put the title in each state, and
 * the looper is moved on to let the title's timed steps run.
 */
package com.cyraren.knightroom;

import static com.cyraren.knightroom.Player.follow;
import static com.cyraren.knightroom.Player.image;
import static com.cyraren.knightroom.Player.longTrack;
import static com.cyraren.knightroom.Player.newGame;
import static com.cyraren.knightroom.Player.tap;
import static com.cyraren.knightroom.Player.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The app as the phone starts it: the launcher intent opens the title screen. */
@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		longTrack();
	}

	@Test
	public void newGameFromTheLauncherReachesTheFirstRoom() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(TitleActivity.class.getName(), launch.getComponent().getClassName());
		TitleActivity title = Robolectric.buildActivity(TitleActivity.class, launch).setup().get();

		title.findViewById(R.id.title_new).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
		GameActivity game = Robolectric.buildActivity(GameActivity.class, started).setup().get();
		// The game screen starts music as soon as it is set up, before the opening is skipped.
		assertNotNull(((Global) app).bgm);

		game.findViewById(R.id.start_game1).performClick();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		RelativeLayout stage = game.findViewById(R.id.game_stage_layout);
		assertNotNull(stage.findViewById(R.id.r1xx_base));
		stage.findViewById(R.id.r1xx_cp2).performClick();
		assertNotNull(stage.findViewById(R.id.r1dr0x_cp2));
	}

	@Test
	public void loadRestoresTheGameSavedInTheSettings() {
		Global g = (Global) app;
		ActivityController<GameActivity> game = newGame();
		g.item3 = 1;
		g.item8 = 3;
		g.ware = 1;
		g.kg2lock = 0;
		tap(game.get(), R.id.game_setup);
		game.pause().stop();
		SetupActivity setup = follow(SetupActivity.class).get();
		tap(setup, R.id.setup_cb_save);
		tap(setup, R.id.setup_btn_save);
		tap(setup, R.id.setup_cb_rst);
		// Reset clears Global, shown by item8 dropping to 0, and opens the title.
		tap(setup, R.id.setup_btn_rst);
		assertEquals(0, g.item8);

		// Load restores the values saved before the reset, including the room image that ware 1
		// selects and kg2lock.
		tap(follow(TitleActivity.class).get(), R.id.title_load);
		GameActivity loaded = follow(GameActivity.class).get();
		assertEquals(R.drawable.l_item3_1, image(loaded, R.id.item3));
		assertEquals(R.drawable.l_item8_3, image(loaded, R.id.item8));
		assertEquals(R.drawable.r1xx_2, image(loaded, R.id.r1xx_base));
		assertEquals(0, g.kg2lock);
	}

	@Test
	public void eachTitleScreenOpensAndItsBackButtonLeavesIt() {
		// Each row holds the title button, the screen it opens, and that screen's back button,
		// which must finish the screen and reopen the title.
		Object[][] screens = {{R.id.title_system, SetupActivity.class, R.id.setup_btn_back},
				{R.id.title_Pesimari, PesimariActivity.class, R.id.pesimari_back},
				{R.id.title_Line, LineActivity.class, R.id.line_back}};
		for (Object[] s : screens) {
			TitleActivity title = title();
			tap(title, (int) s[0]);
			assertTrue(title.isFinishing());
			Activity screen = follow(((Class<?>) s[1]).asSubclass(Activity.class)).get();
			tap(screen, (int) s[2]);
			assertTrue(screen.isFinishing());
			follow(TitleActivity.class);
		}
	}

	@Test
	public void backOnlyClosesAScreenTheGameOpenedAndTheBackKeyIsIgnored() {
		((Global) app).back = 1;
		// With back 1, Pesimari and Line finish without starting the title, because the game is
		// still under them.
		Activity pesimari = Robolectric.buildActivity(PesimariActivity.class).setup().get();
		tap(pesimari, R.id.pesimari_back);
		Activity line = Robolectric.buildActivity(LineActivity.class).setup().get();
		tap(line, R.id.line_back);
		assertTrue(pesimari.isFinishing() && line.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());

		// A back key down and up must leave each screen open.
		for (Class<? extends Activity> type : List.of(TitleActivity.class, SetupActivity.class,
				PesimariActivity.class, LineActivity.class)) {
			Activity screen = Robolectric.buildActivity(type).setup().get();
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertFalse(type.getSimpleName(), screen.isFinishing());
		}
	}

	@Test
	public void afterAnEndingTheTitleHidesItsButtonsUntilTheAdIsShown() {
		((Global) app).dr = 1;
		// dr 1 lets two door taps reach end1, and its restart leads to a title that expects an ad.
		GameActivity game = newGame().get();
		tap(game, R.id.r1xx_cp2);
		tap(game, R.id.r1dr0x_cp2);
		tap(game, R.id.r1dr0x_cp2);
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		tap(game, R.id.restart1);

		TitleActivity title = follow(TitleActivity.class).get();
		int[] hidden = {R.id.title_new, R.id.title_load, R.id.title_system};
		for (int id : hidden) {
			assertFalse(title.findViewById(id).isShown());
		}
		assertTrue(title.findViewById(R.id.title_Pesimari).isShown());
		// At 400 ms the buttons are still hidden; by 600 ms all three are back, while Pesimari was
		// never hidden.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertFalse(title.findViewById(R.id.title_new).isShown());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		for (int id : hidden) {
			assertTrue(title.findViewById(id).isShown());
		}
	}

	@Test
	public void anAdThatCannotLoadOfflineStillBringsTheButtonsBack() {
		((Global) app).interstitialAd = 1;
		// interstitialAd 1 asks for the ad, but with no active network it cannot load, and the
		// buttons must still come back within a second.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		TitleActivity title = title();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		for (int id : new int[] {R.id.title_new, R.id.title_load, R.id.title_system}) {
			assertTrue(title.findViewById(id).isShown());
		}
	}

	@Test
	public void theAdHidesTheButtonsOnlyOnce() {
		((Global) app).interstitialAd = 1;
		// The first title takes the ad turn, so a second title shows its buttons at once.
		title();
		assertTrue(title().findViewById(R.id.title_load).isShown());
	}
}
