/*
 * Checks rules one at a time by calling gameControl directly on a game reset in start; taps are
 * used only where the surface view itself is tested. hit forces each obstacle type into slot 0 and
 * runs the hero into it, so chains can be built in any order. Tests that restart read back what
 * was saved.
 */
package com.fensania.launchboy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that play rests on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private GameHost host;
	private gameControl game;

	@Before
	public void start() {
		host = new GameHost();
		game = host.game;
		game.reset();
	}

	/** The hero runs into obstacle slot 0 once for each type given. */
	private void hit(int... types) {
		for (int type : types) {
			game.obstacle_queue_type[0] = type;
			// Clearing the hit flag lets slot 0 count again on the next hit.
			game.obstacle_queue_hit[0] = false;
			assertTrue(game.hitObstacle(0));
		}
	}

	@Test
	public void highScoresKeepTheTopTenInOrderAndAreReadBack() {
		// Eleven scores, so the smallest, 1, falls off the ten that are kept.
		for (int score : new int[] {5, 50, 20, 1, 40, 30, 10, 60, 70, 80, 90}) {
			game.addHighScore(score);
		}
		assertArrayEquals(new int[] {90, 80, 70, 60, 50, 40, 30, 20, 10, 5}, game.high_scores);
		game.new_high_score = false;
		// A 5 equal to the lowest kept score is no new high score. 35 enters between 40 and 30 and
		// pushes the 5 out.
		game.addHighScore(5);
		assertFalse(game.new_high_score);
		game.addHighScore(35);
		assertTrue(game.new_high_score);
		int[] expected = {90, 80, 70, 60, 50, 40, 35, 30, 20, 10};
		assertArrayEquals(expected, game.high_scores);

		game = host.restart().game;
		assertArrayEquals(expected, game.high_scores);
	}

	@Test
	public void achievementRules() {
		// A distance of 2641, given through x as 2641 divided by 7.87, earns DIST1 but neither
		// DIST2 nor FAIL.
		game.x = 2641 / 7.87f;
		game.achievementCheck();
		assertTrue(game.new_achievements[Constants.ACHIEVEMENT_DIST1]);
		assertFalse(game.new_achievements[Constants.ACHIEVEMENT_DIST2]);
		assertFalse(game.new_achievements[Constants.ACHIEVEMENT_FAIL]);
		game.reset();
		// With DIST3 already held, 15841 brings DIST2 as new but not DIST3.
		game.achievements[Constants.ACHIEVEMENT_DIST3] = true;
		game.x = 15841 / 7.87f;
		game.achievementCheck();
		assertTrue(game.new_achievements[Constants.ACHIEVEMENT_DIST2]);
		assertFalse(game.new_achievements[Constants.ACHIEVEMENT_DIST3]);

		// seven thugs in a row; a cop breaks the chain
		game.reset();
		// Types 0 to 2 count as thugs and 3 as a cop. Six thugs, the cop, then six more thugs, so
		// the hit after them makes seven in a row.
		hit(0, 1, 2, 0, 1, 2, 3, 0, 1, 2, 0, 1, 2);
		assertFalse(game.new_achievements[Constants.ACHIEVEMENT_THUG_CHAIN]);
		hit(0);
		assertTrue(game.new_achievements[Constants.ACHIEVEMENT_THUG_CHAIN]);
		// three cops in a row; a thug breaks the chain
		game.reset();
		// Two cops, a thug, then two cops, so the third cop in a row earns the chain.
		hit(3, 3, 0, 3, 3);
		assertFalse(game.new_achievements[Constants.ACHIEVEMENT_COP_CHAIN]);
		hit(3);
		assertTrue(game.new_achievements[Constants.ACHIEVEMENT_COP_CHAIN]);
		// caught by the stop obstacle at the first crash, and only then
		game.reset();
		hit(4);
		assertTrue(game.new_achievements[Constants.ACHIEVEMENT_HOME]);
		game.reset();
		hit(0, 4);
		assertFalse(game.new_achievements[Constants.ACHIEVEMENT_HOME]);

		game.new_achievements[Constants.ACHIEVEMENT_HOME] = true;
		// Saving the only new achievement leaves none, which getNewAchievement gives as -1.
		game.saveNewAchievement(Constants.ACHIEVEMENT_HOME);
		assertEquals(-1, game.getNewAchievement());
		game = host.restart().game;
		assertTrue(game.achievements[Constants.ACHIEVEMENT_HOME]);
	}

	@Test
	public void neverTwoStopObstaclesInARow() {
		for (int i = 0; i < 200; i++) {
			int slot = game.obstacle_queue_ptr;
			// The slot before this one, with wrap: slot 0 of a queue of length L gives L - 1, and
			// adding the length keeps % from going negative.
			int previous = (slot + game.obstacle_queue_length - 1) % game.obstacle_queue_length;
			game.obstacle_queue_type[previous] = 4;
			// x is placed 2.5 past the slot's spacing, so one update fills exactly this slot and
			// moves the pointer on by one.
			game.x = game.obstacle_offset * Constants.OBSTACLE_SPACING + 2.5f;
			game.update();
			assertEquals((slot + 1) % game.obstacle_queue_length, game.obstacle_queue_ptr);
			assertNotEquals(4, game.obstacle_queue_type[slot]);
		}
	}

	@Test
	public void upgradeStatusReadsThisDevicesPurchase() {
		gameUpgrade titanium = game.titaniumUpgrade;
		// The default costume reads 7, owned, with nothing bought.
		assertEquals(7, game.defaultUpgrade.upgradeStatus());
		assertEquals(0, titanium.upgradeStatus());
		game.recordPurchase(titanium.productIDKey, 7);
		assertEquals(7, titanium.upgradeStatus());
		game.recordPurchase(titanium.productIDKey, 0);
		assertEquals(0, titanium.upgradeStatus());
		// A stored value made from another identifier's hash times 7 reads 0, not owned.
		host.activity.getSharedPreferences(gameControl.FILENAME_PREF, 0).edit()
				.putInt(titanium.productIDKey, "another device".hashCode() * 7).commit();
		assertEquals(0, titanium.upgradeStatus());
	}

	@Test
	public void superPowerUsesAndCoolDown() {
		// titanium: three boosts, 300 frames apart
		game.setUpgrade(game.titaniumUpgrade);
		game.vel_x = 0.1f;
		game.vel_y = 0.05f;
		for (int remaining = 2; remaining >= 0; remaining--) {
			// Each round, the second press falls in the cool-down and is ignored, and 300 updates
			// let the next press count.
			game.activatePower();
			game.activatePower();
			assertEquals(remaining, game.superPowersRemaining());
			for (int i = 0; i < 300; i++) {
				game.update();
			}
		}
		game.activatePower();
		assertEquals(0, game.superPowersRemaining());

		// ninja: the smoke bomb passes a cop, then a second bomb is switched off and its use given back
		game.reset();
		game.setUpgrade(game.ninjaUpgrade);
		game.activatePower();
		assertEquals(Constants.PHYSICS_EFFECT_SMOKEBOMB, game.physicsEffect);
		// A cop in slot 0 is passed, not hit, and the bomb turns into time stop.
		game.obstacle_queue_type[0] = 3;
		assertFalse(game.hitObstacle(0));
		assertEquals(Constants.PHYSICS_EFFECT_TIMESTOP, game.physicsEffect);
		assertEquals(4, game.superPowersRemaining());
		// 31 updates end the cool-down. A second bomb pressed again is switched off, which gives
		// its use back and clears the cool-down, so 4 remain.
		for (int i = 0; i < 31; i++) {
			game.update();
		}
		game.activatePower();
		assertEquals(Constants.PHYSICS_EFFECT_SMOKEBOMB, game.physicsEffect);
		game.activatePower();
		assertEquals(Constants.PHYSICS_EFFECT_NONE, game.physicsEffect);
		assertEquals(0, game.superPowerCoolDownTimer);
		assertEquals(4, game.superPowersRemaining());

		// speed: one rush, at the next bounce
		game.reset();
		game.setUpgrade(game.speedUpgrade);
		game.activatePower();
		assertEquals(Constants.PHYSICS_EFFECT_RUSH_READY, game.physicsEffect);
		// Falling at y -0.55, the hero bounces on the next update, and the ready rush starts.
		game.y = -0.55f;
		game.vel_x = 0.1f;
		game.vel_y = -0.01f;
		game.update();
		assertEquals(Constants.PHYSICS_EFFECT_RUSH, game.physicsEffect);
		game.activatePower();
		assertEquals(0, game.superPowersRemaining());
	}

	@Test
	public void surfaceViewMapsPixelsToGameCoordinatesAndDropsTouchesInATransition() {
		float[] seen = new float[3];
		// An anonymous state records each touch it gets and counts how many.
		game.currentState = new gameState(game, game.gv) {
			@Override
			public boolean touchesBegin(float x, float y) {
				seen[0] = x;
				seen[1] = y;
				seen[2]++;
				return true;
			}
		};
		// On 480x320, pixels map as x = px / 240 - 1 and y = (160 - py) / 240, so (480, 0) gives
		// (1, 2/3) and (0, 320) gives (-1, -2/3).
		assertTrue(press(480, 0));
		assertArrayEquals(new float[] {1, 320f / 480, 1}, seen, 1e-5f);
		assertTrue(press(0, 320));
		assertArrayEquals(new float[] {-1, -320f / 480, 2}, seen, 1e-5f);

		// During a transition the view still returns true but passes no touch on, so the count
		// stays 2.
		game.changeStateWithTransition(game.launchState, Constants.TRANSITION_BLEND);
		assertTrue(press(240, 160));
		assertEquals(2, seen[2], 0);
	}

	private boolean press(float px, float py) {
		long now = SystemClock.uptimeMillis();
		return host.view().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
	}

	@Test
	public void animatedSpriteEndsACycleByItsType() {
		AnimatedSprite loop = sprite(Constants.ANIMATION_LOOP);
		AnimatedSprite once = sprite(Constants.ANIMATION_ONESHOT);
		AnimatedSprite fleeting = sprite(Constants.ANIMATION_ONESHOT_TRANSIENT);
		// 12 updates make one cycle of four images at three ticks each: the loop is back at 0, the
		// one-shot holds 11 and stays there, and the transient one hides.
		for (int i = 0; i < 12; i++) {
			loop.updateSprite();
			once.updateSprite();
			fleeting.updateSprite();
		}
		assertEquals(0, loop.frame);
		assertEquals(11, once.frame);
		assertTrue(loop.visible && once.visible);
		assertFalse(fleeting.visible);
		once.updateSprite();
		assertEquals(11, once.frame);
	}

	/** A sprite of four images, each shown for three ticks. */
	private static AnimatedSprite sprite(int type) {
		return new AnimatedSprite(new AnimationInfo(0, 0, 0, 0.05f, 0.05f, 1, 2048, 4, 3, type), 0, 0);
	}
}
