/*
 * Plays GameActivity under Robolectric by tapping views by id and moving the main looper on for
 * each timed effect. A test either starts a new game from the title or seeds flags on the shared
 * Global and rebuilds the screen with resume(). The game's progress is read and set only through
 * Global's fields, and the scene on show is checked by at(). tap() always idles 350 ms after each
 * tap, so short delays run between taps in a sequence, while idle() covers the longer animations.
 */
package com.cyraren.knightroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A new game played by taps on the views each scene shows, with the clock moved on for its delays. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private Application app;
	/**
	 * The application cast to Global: it is one object for the whole test, so flags seeded here
	 * are seen by every activity the test builds and by every later tap.
	 */
	private Global g;
	/**
	 * The screen under test, replaced by newGame() and resume(), and the target of every tap, at()
	 * and item lookup.
	 */
	private GameActivity game;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		g = (Global) app;
		// Gives the media player a long track before any screen starts its music, so idling the
		// looper does not stall.
		Player.longTrack();
	}

	@Test
	public void aNewGamePlaysThroughToEnd1AndRestartsAtTheTitle() {
		playToTheFinalDoor();
		// To end1
		tap(R.id.r1dr0x_cp2);
		// The first tap on the open door moves dr from 1 to 2, and the second starts the ending,
		// which needs 2500 ms before end1 is staged.
		assertEquals(2, g.dr);
		tap(R.id.r1dr0x_cp2);
		idle(2500);
		at(R.layout.end1);
		// After restart, dr and item15 are 0, the dials still read 3 and 5, and the pass lock is
		// back at 1 with an empty code.
		tap(R.id.restart1);
		assertEquals(0, g.dr);
		assertEquals(0, g.item15);
		assertEquals(3, g.d1);
		assertEquals(5, g.d2);
		assertEquals(1, g.kg2lock);
		assertEquals("", g.kg2pass);
		assertTrue(game.isFinishing());
		// The restart is only recorded as an intent, so the title is built from that intent to
		// prove it inflates with its New game button.
		Intent title = shadowOf(app).getNextStartedActivity();
		assertEquals(TitleActivity.class.getName(), title.getComponent().getClassName());
		assertNotNull(Robolectric.buildActivity(TitleActivity.class, title).setup().get().findViewById(R.id.title_new));
	}

	@Test
	public void takingItem16BeforeTheFinalDoorLeadsToEnd2() {
		playToTheFinalDoor();
		// The dials to 7-1-5-3 with the door open: d1, d3, d4, then d2 fires hchantei.
		tap(R.id.r1dr0x_cp1);
		// The dials step from 1 to 8 and then wrap back to 1, so four taps take d1 from 3 to 7.
		tap(R.id.r1drd1_cp1, 4);
		assertEquals(7, g.d1);
		taps(R.id.back, R.id.back, R.id.left, R.id.left, R.id.cp2, R.id.cp1, R.id.cp2);
		at(R.layout.r3kg3d3);
		// d3 starts this game at 1, so four taps make it 5.
		tap(R.id.cp1, 4);
		assertEquals(5, g.d3);
		taps(R.id.back, R.id.back, R.id.back, R.id.left, R.id.cp1, R.id.cp1);
		at(R.layout.r4kg4up);
		// From 7, four taps on d4 give 8, 1, 2 and then 3.
		tap(R.id.cp3, 4);
		assertEquals(3, g.d4);
		taps(R.id.back, R.id.back, R.id.left, R.id.left, R.id.r2_2xx_cp1, R.id.r2kg1x_cp1, R.id.r2kg1open2_cp1);
		// From 5, four taps on d2 give 6, 7, 8 and then 1, which completes 7-1-5-3 while dr is 1.
		tap(R.id.r2kg1open2d2_cp1, 4);
		assertEquals(1, g.d2);
		// hchantei stages r2kn1move 600 ms after the last dial tap, and a further 1600 ms brings
		// the scene that holds item16.
		idle(600);
		at(R.layout.r2kn1move);
		assertEquals(1, g.kn1);
		idle(1600);
		tap(R.id.r23kn1uex_cp1);
		assertEquals(1, g.item16);
		close();
		taps(R.id.back, R.id.right);
		at(R.layout.r1xx);
		// With item16 taken, the same two door taps that give end1 lead to end2 instead.
		taps(R.id.r1xx_cp2, R.id.r1dr0x_cp2, R.id.r1dr0x_cp2);
		idle(2500);
		at(R.layout.end2);
	}

	@Test
	public void itemsSelectOpenTheirPanelAndCombine() {
		newGame();
		View frame = game.findViewById(R.id.game_about_frame);
		// With no item held, tapping a slot selects nothing.
		tap(item(8));
		assertEquals(0, g.selected);
		g.item5 = 1;
		g.item6 = 1;
		g.item8 = 1;
		sel(8);
		// Both sides are compared by ConstantState, so two loads of the same drawable resource
		// count as equal.
		assertSame(drawable(R.drawable.item_selected), game.findViewById(item(8)).getBackground().getConstantState());
		// A second tap on the item already selected opens its about panel inside game_about_frame.
		tap(item(8));
		assertNotNull(frame.findViewById(R.id.about_item));
		assertEquals(8, g.aboutFrame);
		close();
		// Closing the panel also clears the selection and puts the slot back on item_base.
		assertEquals(0, g.selected);
		assertSame(drawable(R.drawable.item_base), game.findViewById(item(8)).getBackground().getConstantState());
		// item8: 6 turns 1 into 3, then only 5 completes it.
		open(8);
		sel(6);
		tap(R.id.about_item);
		assertEquals(3, g.item8);
		// A second item6 is refused, so item8 stays at 3.
		sel(6);
		tap(R.id.about_item);
		assertEquals(3, g.item8);
		sel(5);
		tap(R.id.about_item);
		assertEquals(4, g.item8);
		close();
		// item15 takes item8 at 4, then item14 merges into it.
		g.item14 = 1;
		g.item15 = 1;
		open(15);
		sel(8);
		tap(R.id.about_item);
		assertEquals(2, g.item15);
		sel(14);
		tap(R.id.about_item);
		assertEquals(3, g.item15);
		// An item14 of -1 means it is used up, so tapping its slot afterwards selects nothing.
		assertEquals(-1, g.item14);
		tap(item(14));
		assertEquals(0, g.selected);
	}

	@Test
	public void aWrongPassCodeIsCleared() {
		// An item4 of -1, as left by using it on the lock, makes the pass-code view r2kg2op2x
		// reachable.
		g.item4 = -1;
		resume();
		// cp2 adds "r" and cp1 adds "l", and each letter is given 1400 ms before the next tap.
		taps(R.id.left, R.id.r2xx_cp4, R.id.r2kg2op2x_cp2);
		idle(1400);
		tap(R.id.r2kg2op2x_cp1);
		idle(1400);
		assertEquals("rl", g.kg2pass);
		// cp3 checks the code: "rl" is not rlrl, so the code empties, the lock stays at 1 and the
		// scene is unchanged.
		tap(R.id.r2kg2op2x_cp3);
		assertEquals("", g.kg2pass);
		assertEquals(1, g.kg2lock);
		at(R.layout.r2kg2op2x);
	}

	@Test
	public void theBoxDigitsWrapAndOpenOnlyAt716() {
		g.item4 = -1;
		g.item7 = 1;
		g.kg2lock = 0;
		// s1a at 9 wraps to 0 on the next tap, which the digit's text view also shows.
		g.s1a = 9;
		g.s1b = 1;
		g.s1c = 5;
		resume();
		taps(R.id.left, R.id.r2xx_cp4, R.id.r2kg2op3x_cp1, R.id.r2kg2opcl_cp1, R.id.cp1);
		assertEquals(0, g.s1a);
		assertEquals("0", ((TextView) game.findViewById(R.id.s1upa)).getText().toString());
		// Seven taps from 0 make s1a 7, so 7-1-5 only reaches the closed view r2kg2opclup; one cp3
		// tap turns 5 into 6, and 7-1-6 opens the box.
		tap(R.id.cp1, 7);
		taps(R.id.back, R.id.r2kg2opcl_cp1);
		at(R.layout.r2kg2opclup);
		taps(R.id.cp3, R.id.back, R.id.r2kg2opcl_cp1);
		at(R.layout.r2kg2opop);
	}

	@Test
	public void aDialWrapsAndKabahanteiFiresOnlyOn3517() {
		g.d1 = 8;
		g.d2 = 5;
		g.d3 = 1;
		g.d4 = 6;
		resume();
		taps(R.id.r1xx_cp2, R.id.r1dr0x_cp1, R.id.r1drd1_cp1);
		assertEquals(1, g.d1);
		// Two more taps give 3, so the code reads 3-5-1-6: nothing fires after 800 ms and kn2door
		// stays 0.
		tap(R.id.r1drd1_cp1, 2);
		idle(800);
		assertEquals(0, g.kn2door);
		at(R.layout.r1drd1);
		g.d4 = 7;
		// With d4 now 7, eight taps bring d1 full circle back to 3, so 3-5-1-7 fires kabahantei,
		// which sets kn2door and stages r4kn2sitamove.
		tap(R.id.r1drd1_cp1, 8);
		assertEquals(3, g.d1);
		idle(800);
		assertEquals(1, g.kn2door);
		at(R.layout.r4kn2sitamove);
	}

	@Test
	public void hchanteiFiresOnlyOn7153WithTheDoorOpen() {
		g.d1 = 6;
		g.d2 = 1;
		g.d3 = 5;
		g.d4 = 3;
		resume();
		// The tap on r1drd1_cp1 takes d1 from 6 to 7, but dr is 0, so after 600 ms the dial view
		// is still shown.
		taps(R.id.r1xx_cp2, R.id.r1dr0x_cp1, R.id.r1drd1_cp1);
		idle(600);
		at(R.layout.r1drd1);
		g.dr = 1;
		// With dr at 1, eight taps bring d1 round to 7 again, and this time 7-1-5-3 fires.
		tap(R.id.r1drd1_cp1, 8);
		assertEquals(7, g.d1);
		idle(600);
		at(R.layout.r2kn1move);
		assertEquals(1, g.kn1);
		idle(1600);
		at(R.layout.r23kn1uex);
	}

	@Test
	public void theBirdTakesAnItemOnlyOnAnEmptySpotAndGivesItBack() {
		g.item9 = 1;
		g.item10 = 1;
		resume();
		taps(R.id.left, R.id.left, R.id.cp3);
		at(R.layout.r3bird1);
		sel(9);
		// On an empty spot the bird takes the selected item9: bd1 becomes 1 and item9 becomes -1.
		tap(R.id.cp1);
		assertEquals(1, g.bd1);
		assertEquals(-1, g.item9);
		sel(10);
		// Offering item10 on a full spot hands item9 back and empties the spot without taking
		// item10.
		tap(R.id.cp1);
		assertEquals(0, g.bd1);
		assertEquals(1, g.item9);
		assertEquals(1, g.item10);
		// The next tap on the spot, now empty, takes item10 and records it as bd1 2.
		tap(R.id.cp1);
		assertEquals(2, g.bd1);
		assertEquals(-1, g.item10);
	}

	@Test
	public void theArrowsOfTheFirstRoomFollowTheFlags() {
		g.kn1 = 1;
		g.reba1 = 1;
		g.kg4 = 1;
		g.kn2reba = 1;
		resume();
		// The scene is chosen at each arrow tap, so a flag changed between taps takes effect on
		// the next one: kn1 1 leads to r2_3xx, kn1 0 to r2_2xx.
		tap(R.id.left);
		at(R.layout.r2_3xx);
		tap(R.id.right);
		g.kn1 = 0;
		tap(R.id.left);
		at(R.layout.r2_2xx);
		// On the right side, kg4 1 gives r4_3xx, kg4 0 gives r4_2xx, and kn2reba -1 gives r4xx.
		taps(R.id.right, R.id.right);
		at(R.layout.r4_3xx);
		tap(R.id.left);
		g.kg4 = 0;
		tap(R.id.right);
		at(R.layout.r4_2xx);
		tap(R.id.left);
		g.kn2reba = -1;
		tap(R.id.right);
		at(R.layout.r4xx);
	}

	@Test
	public void aSceneLeftWhileItsFlashRunsLeavesTheNextSceneAlone() {
		resume();
		taps(R.id.r1xx_cp2, R.id.r1dr0x_cp2);
		// quick() leaves the scene before the first tap's flash ends, so when that flash finishes
		// later it must not replace the scene that is shown by then.
		quick(R.id.r1drup1_cp1, R.id.back);
		at(R.layout.r1drx);
		taps(R.id.back, R.id.left, R.id.r2xx_cp4);
		quick(R.id.r2kg2op1x_cp3, R.id.back);
		at(R.layout.r2xx);
		g.item4 = -1;
		tap(R.id.r2xx_cp4);
		// A check pressed just before a letter neither wipes that letter nor runs on its view.
		quick(R.id.r2kg2op2x_cp3, R.id.r2kg2op2x_cp1);
		idle(1400);
		at(R.layout.r2kg2op2x);
		assertEquals("l", g.kg2pass);
		// With the full code set, a check followed at once by a second check still opens the lock,
		// landing on r2kg2opcl.
		g.kg2pass = "rlrl";
		quick(R.id.r2kg2op2x_cp3, R.id.r2kg2op2x_cp3);
		at(R.layout.r2kg2opcl);
		assertEquals(0, g.kg2lock);
		// Rebuilt here because the test goes on to room 3 from the first room.
		resume();
		taps(R.id.left, R.id.left, R.id.cp2);
		quick(R.id.cp2, R.id.back);
		at(R.layout.r3xx);
	}

	@Test
	public void aGameScreenClosedDuringADelayStopsIt() {
		// Built step by step instead of through newGame() so the screen can be destroyed while the
		// one-second opening delay is still pending; later idles must then raise nothing.
		Player.tap(Player.title(), R.id.title_new);
		ActivityController<GameActivity> screen = Player.follow(GameActivity.class);
		Player.tap(screen.get(), R.id.start_game1);
		screen.pause().stop().destroy();
		idle(1000);
		// A dial check, pending for 800 ms
		g.d1 = 2;
		g.d2 = 5;
		g.d3 = 1;
		g.d4 = 7;
		screen = resume();
		taps(R.id.r1xx_cp2, R.id.r1dr0x_cp1, R.id.r1drd1_cp1);
		// Destroyed inside the 800 ms dial check, so 2-5-1-7 never runs and kn2door stays 0.
		screen.pause().stop().destroy();
		idle(800);
		assertEquals(0, g.kn2door);
		// The fade into an ending
		g.dr = 1;
		screen = resume();
		taps(R.id.r1xx_cp2, R.id.r1dr0x_cp2);
		Player.tap(game, R.id.r1dr0x_cp2);
		// The ending's 2500 ms fade is left pending on a destroyed screen, and the test passes
		// only if idling through it throws nothing.
		screen.pause().stop().destroy();
		idle(2500);
	}

	/** A new game up to the final door, open (dr=1), in r1drx. */
	private void playToTheFinalDoor() {
		newGame();
		// item14, and d1 to 3
		taps(R.id.r1xx_cp2, R.id.r1dr0x_cp2);
		// Four taps here yield item14 after 600 ms and show r1drup2.
		tap(R.id.r1drup1_cp1, 4);
		idle(600);
		assertEquals(1, g.item14);
		at(R.layout.r1drup2);
		close();
		taps(R.id.back, R.id.r1dr0x_cp1);
		// d1 starts a new game at 1, so two taps set it to 3.
		tap(R.id.r1drd1_cp1, 2);
		taps(R.id.back, R.id.back);
		// Room 3: the code, item3, the digits, item11, item9
		taps(R.id.left, R.id.left, R.id.cp2);
		// This eight-tap code on the room-3 lock sets kg3 and opens to r3kg3op.
		taps(R.id.cp2, R.id.cp4, R.id.cp1, R.id.cp3, R.id.cp3, R.id.cp4, R.id.cp1, R.id.cp1);
		assertEquals(1, g.kg3);
		at(R.layout.r3kg3op);
		tap(R.id.cp1);
		assertEquals(1, g.item3);
		close();
		tap(R.id.cp1);
		tap(R.id.cp1, 4);
		tap(R.id.cp2, 8);
		tap(R.id.cp3, 7);
		tap(R.id.cp4, 3);
		// The four digits need 800 ms to take effect before the next tap gets item11.
		idle(800);
		tap(R.id.cp1);
		assertEquals(1, g.item11);
		close();
		taps(R.id.back, R.id.back, R.id.back, R.id.cp4, R.id.cp1, R.id.cp1);
		assertEquals(1, g.item9);
		close();
		taps(R.id.back, R.id.back);
		at(R.layout.r3xx);
		// The ware moved with item3, item8
		taps(R.id.left, R.id.left, R.id.r1xx_cp1, R.id.r1warex_cp1);
		sel(3);
		tap(R.id.r1ware0_cp1);
		// The ware takes 3400 ms to move before its next hotspot can be tapped.
		idle(3400);
		tap(R.id.r1ware1_cp1);
		assertEquals(1, g.item8);
		close();
		taps(R.id.back, R.id.back);
		// The kg5 cover opened with item14, item4
		taps(R.id.right, R.id.cp2, R.id.cp1, R.id.cp1);
		sel(14);
		tap(R.id.cp1);
		idle(1800);
		assertEquals(0, g.kg5cov);
		tap(R.id.cp1);
		tap(R.id.cp1);
		assertEquals(1, g.item4);
		close();
		taps(R.id.back, R.id.back, R.id.back, R.id.left);
		at(R.layout.r1xx);
		// Room 2: item4 on the lock, the pass code rlrl, item7, the box 7-1-6, item1
		taps(R.id.left, R.id.r2xx_cp4);
		sel(4);
		tap(R.id.r2kg2op1x_cp1);
		assertEquals(-1, g.item4);
		// Taps out rlrl, with 1400 ms allowed for each letter, and cp3 then checks it and sets
		// kg2lock to 0.
		for (int cp : new int[] {R.id.r2kg2op2x_cp2, R.id.r2kg2op2x_cp1, R.id.r2kg2op2x_cp2, R.id.r2kg2op2x_cp1}) {
			tap(cp);
			idle(1400);
		}
		tap(R.id.r2kg2op2x_cp3);
		assertEquals(0, g.kg2lock);
		tap(R.id.r2kg2opcl_cp1);
		assertEquals(1, g.item7);
		close();
		tap(R.id.r2kg2opcl_cp1);
		// The box digits start at 0 here, so these taps set 7-1-6.
		tap(R.id.cp1, 7);
		tap(R.id.cp2, 1);
		tap(R.id.cp3, 6);
		taps(R.id.back, R.id.r2kg2opcl_cp1, R.id.cp1);
		assertEquals(1, g.item1);
		close();
		taps(R.id.back, R.id.back, R.id.back);
		// The chest opened with item1, item13
		taps(R.id.left, R.id.cp1, R.id.cp1);
		sel(1);
		taps(R.id.cp1, R.id.cp1, R.id.cp1, R.id.cp1);
		assertEquals(1, g.item13);
		close();
		taps(R.id.back, R.id.back, R.id.right);
		// The padlock opened with item13, item10, the door button, d2 to 5
		taps(R.id.r2xx_cp1, R.id.r2kg1x_cp1);
		sel(13);
		tap(R.id.r2kg1key_cp1);
		// The padlock takes 2400 ms to open, after which nankin is 0.
		idle(2400);
		assertEquals(0, g.nankin);
		taps(R.id.back, R.id.r2kg1x_cp1, R.id.r2kg1open1_cp1);
		assertEquals(1, g.item10);
		close();
		taps(R.id.r2kg1open2_cp2, R.id.r2kg1open2btn_cp1);
		idle(2600);
		assertEquals(1, g.kn1door);
		tap(R.id.r2kg1open2_cp1);
		// d2 starts at 1, so four taps make it 5.
		tap(R.id.r2kg1open2d2_cp1, 4);
		taps(R.id.back, R.id.back, R.id.back);
		// item5, the lever, item12; item8 takes item5
		taps(R.id.r2xx_cp3, R.id.r2kn1sitaopenx_cp1);
		assertEquals(1, g.item5);
		close();
		tap(R.id.r2kn1sitaopenx_cp1);
		idle(2400);
		tap(R.id.r22kn1uex_cp1);
		assertEquals(1, g.item12);
		close();
		tap(R.id.back);
		at(R.layout.r2_2xx);
		open(8);
		sel(5);
		tap(R.id.about_item);
		// item8 goes from 1 to 2 once it takes item5.
		assertEquals(2, g.item8);
		close();
		// The bird: item11, item9, item10; item11 comes back as 2
		taps(R.id.left, R.id.cp3);
		sel(11);
		tap(R.id.cp1);
		sel(9);
		tap(R.id.cp2);
		sel(10);
		tap(R.id.cp3);
		at(R.layout.r3birdmove);
		idle(2400);
		tap(R.id.cp1);
		// The bird hands item11 back at 2 after its 2400 ms move.
		assertEquals(2, g.item11);
		close();
		tap(R.id.back);
		at(R.layout.r3_2xx);
		// The room-4 lever with item11, item11 at 3, the stand with item11 and item12
		taps(R.id.left, R.id.cp2, R.id.cp2);
		sel(11);
		tap(R.id.cp1);
		idle(3000);
		tap(R.id.cp1);
		assertEquals(3, g.item11);
		close();
		taps(R.id.back, R.id.cp1);
		sel(11);
		tap(R.id.cp1);
		sel(12);
		tap(R.id.cp2);
		// kg4 is 1 once both item11 and item12 are on the stand.
		assertEquals(1, g.kg4);
		// item2, d4 to 7 fires kabahantei, item6; item8 takes item6
		taps(R.id.cp1, R.id.cp2, R.id.cp1);
		assertEquals(1, g.item2);
		close();
		// d4 goes from 1 to 7, making 3-5-1-7, and kabahantei sets kn2door within 3000 ms.
		tap(R.id.cp3, 6);
		idle(3000);
		assertEquals(1, g.kn2door);
		tap(R.id.cp1);
		assertEquals(1, g.item6);
		close();
		taps(R.id.back, R.id.left);
		open(8);
		sel(6);
		tap(R.id.about_item);
		assertEquals(4, g.item8);
		close();
		// item15 with item2, item14 takes item8, item15 takes item14, the door opened with item15
		taps(R.id.r1xx_cp2, R.id.r1dr0x_cp2);
		sel(2);
		tap(R.id.r1drup2_cp1);
		idle(2400);
		assertEquals(1, g.item15);
		at(R.layout.r1drup3);
		open(14);
		sel(8);
		tap(R.id.about_item);
		assertEquals(2, g.item14);
		sel(15);
		tap(R.id.about_item);
		// item15 merging item14 takes item15 to 3 and uses item14 up.
		assertEquals(3, g.item15);
		assertEquals(-1, g.item14);
		close();
		sel(15);
		tap(R.id.r1drup3_cp1);
		// Using item15 on the door sets dr to 1, and the scene needs 2400 ms before back returns
		// to r1drx.
		assertEquals(1, g.dr);
		idle(2400);
		tap(R.id.back);
		at(R.layout.r1drx);
	}

	/** The launcher's title, New game, the opening skipped: the first room. */
	private void newGame() {
		// Keeps only the activity; the controller Player returns is dropped.
		game = Player.newGame().get();
		at(R.layout.r1xx);
	}

	/**
	 * A GameActivity built with reshantei 0 finishes itself at once (see GameScreenTest), so both
	 * flags are set here; the screen then opens on the first room with whatever flags the test has
	 * already seeded.
	 */
	private ActivityController<GameActivity> resume() {
		g.reshantei = 1;
		g.first_stage = 1;
		ActivityController<GameActivity> screen = Robolectric.buildActivity(GameActivity.class).setup();
		game = screen.get();
		at(R.layout.r1xx);
		return screen;
	}

	/**
	 * Runs every main-looper task that falls due within ms, which is how delayed scene changes
	 * take effect.
	 */
	private void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** A player's tap: the view must be on screen; taps come 350 ms apart. */
	private void tap(int id) {
		Player.tap(game, id);
		idle(350);
	}

	/** Two taps with no pause between them. */
	private void quick(int first, int second) {
		Player.tap(game, first);
		// Only the second tap is followed by the 350 ms idle.
		tap(second);
	}

	private void tap(int id, int times) {
		for (int i = 0; i < times; i++) {
			tap(id);
		}
	}

	private void taps(int... ids) {
		for (int id : ids) {
			tap(id);
		}
	}

	/**
	 * Finds the slot view named item<n>, for example item8; the lookup gives 0 when no such id
	 * exists.
	 */
	private int item(int n) {
		return game.getResources().getIdentifier("item" + n, "id", game.getPackageName());
	}

	/**
	 * Selecting needs the item held, which the assertion checks through g.selected.
	 */
	private void sel(int n) {
		tap(item(n));
		assertEquals(n, g.selected);
	}

	/**
	 * A second tap on the selected item opens its panel.
	 */
	private void open(int n) {
		sel(n);
		tap(item(n));
		assertEquals(n, g.aboutFrame);
	}

	/**
	 * The panel's close button must leave game_about_frame with no children.
	 */
	private void close() {
		tap(R.id.about_x);
		assertEquals(0, ((ViewGroup) game.findViewById(R.id.game_about_frame)).getChildCount());
	}

	private Object drawable(int id) {
		return game.getDrawable(id).getConstantState();
	}

	/** The stage shows this scene's layout: its root colour and the ids it holds. */
	private void at(int layout) {
		ViewGroup stage = game.findViewById(R.id.game_stage_layout);
		assertEquals(1, stage.getChildCount());
		// The layout is inflated without a parent; only colour and ids are compared, so layout
		// parameters play no part.
		assertEquals(sig(game.getLayoutInflater().inflate(layout, null)), sig(stage.getChildAt(0)));
	}

	/**
	 * Builds the root's background colour in hex, then every view id depth-first, so two trees
	 * match only when the colour and the order of ids agree; a view with no id adds -1.
	 */
	private static String sig(View v) {
		StringBuilder s = new StringBuilder();
		if (v.getBackground() instanceof ColorDrawable) {
			s.append(Integer.toHexString(((ColorDrawable) v.getBackground()).getColor()));
		}
		ids(v, s);
		return s.toString();
	}

	private static void ids(View v, StringBuilder s) {
		s.append(' ').append(v.getId());
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ids(((ViewGroup) v).getChildAt(i), s);
			}
		}
	}
}
