package com.cyraren.knightroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RelativeLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The app as the phone starts it: the launcher intent opens the title screen. */
@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// A long track: each loop of Robolectric's player doubles its pending events, so a short one
		// stalls the clock within seconds of play.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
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
		assertNotNull(((Global) app).bgm);

		game.findViewById(R.id.start_game1).performClick();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		RelativeLayout stage = game.findViewById(R.id.game_stage_layout);
		assertNotNull(stage.findViewById(R.id.r1xx_base));
		stage.findViewById(R.id.r1xx_cp2).performClick();
		assertNotNull(stage.findViewById(R.id.r1dr0x_cp2));
	}
}
