/*
 * Plays each feature as a player would, with taps and drags in GL coordinates through a fresh
 * GameHost per test. Each test then checks the game's fields, Robolectric's shadows and the saved
 * preferences. launch and costume are the shared routes from the title into flight and onto a
 * costume page. Tests that check what outlives a restart call restart, which swaps both host and
 * game for those of a new activity over the same preferences.
 */
package com.fensania.launchboy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.PowerManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSoundPool;

/** One test for each thing the game lets a player do, played through the start's host. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private GameHost host;
	/**
	 * Always the current host's game. restart refreshes both, or checks would read the destroyed
	 * activity's game.
	 */
	private gameControl game;

	@Before
	public void start() {
		host = new GameHost();
		game = host.game;
	}

	private void restart() {
		host = host.restart();
		game = host.game;
	}

	/** From the title: play, close the tutorial, and launch with a drag from the centre to (x, y). */
	private void launch(float x, float y) {
		// Taps play at (0, -0.2) and expects the tutorial, as at a fresh start. It closes the
		// tutorial with the tap at (0.8, 0.5), not the one at (0, -0.5) that
		// tutorialClosedForeverIsNotShownAgain uses.
		host.tap(0, -0.2f);
		host.framesUntil(game.tutorialState, 60);
		host.tap(0.8f, 0.5f);
		host.framesUntil(game.launchState, 30);
		host.drag(0, 0, x, y);
	}

	/** From the title: opens the costumes and moves right n times. */
	private void costume(int n) {
		host.tap(0.65f, -0.5f);
		host.framesUntil(game.upgradesState, 30);
		for (int i = 0; i < n; i++) {
			// (0.84, 0) is the right arrow. One frame is drawn after the taps, before the caller
			// taps on the page.
			host.tap(0.84f, 0);
		}
		host.frames(1);
	}

	/** Robolectric's SoundPool, where each play gets a stream of its own, from 101 on, and stops are kept. */
	@Implements(SoundPool.class)
	public static class ShadowSoundPoolStreams extends ShadowSoundPool {
		/**
		 * Static, and nothing here resets it, so numbering starts at 101 only for the first play
		 * made through this shadow.
		 */
		static int streams = 100;
		static final List<Integer> stopped = new ArrayList<>();

		@Implementation
		protected int play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
			// Pre-increment, so the first play gets 101 and the next gets 102.
			return ++streams;
		}

		@Implementation
		protected void stop(int streamID) {
			stopped.add(streamID);
		}
	}

	@Test
	public void startShowsTheTitleWithItsMusic() {
		assertSame(game.splashState, game.currentState);
		assertTrue(game.ga.mPlayer.isPlaying());
		// BillingService answers checkBillingSupported with true.
		assertTrue(game.inAppPurchasesEnabled);
	}

	@Test
	public void audioSettingCyclesAndIsReadBackAtTheNextStart() {
		// The audio button at (0.84, 0.5) cycles through on, sound effects only and mute. The
		// first tap stops the music, but sounds still play.
		host.tap(0.84f, 0.5f);
		assertEquals(Constants.AUDIO_SETTING_SFX, game.ga.audioSetting);
		assertFalse(game.ga.mPlayer.isPlaying());
		game.ga.playSound(gameAudio.BOUNCE);
		assertTrue(shadowOf(game.ga.soundPool).wasResourcePlayed(R.raw.bounce));
		host.tap(0.84f, 0.5f);
		host.frames(1);
		assertSame(game.gv.spriteInfo[Constants.MUTE_BUTTON_SPRITE_INFO], game.gv.sprites[Constants.MUSIC_BUTTON_SPRITE].getInfo());
		// Forgets the earlier bounce, so the next check sees only the play made while muted.
		shadowOf(game.ga.soundPool).clearPlayed();
		game.ga.playSound(gameAudio.BOUNCE);
		assertFalse(shadowOf(game.ga.soundPool).wasResourcePlayed(R.raw.bounce));

		restart();
		assertEquals(Constants.AUDIO_SETTING_MUTE, game.ga.audioSetting);
		// From mute, a tap goes back to on, and the music starts again.
		host.tap(0.84f, 0.5f);
		assertEquals(Constants.AUDIO_SETTING_ON, game.ga.audioSetting);
		assertTrue(game.ga.mPlayer.isPlaying());
	}

	@Test
	public void infoButtonOpensTheWebPage() {
		// The info button at (-0.84, 0.5) starts a view intent for the web page.
		host.tap(-0.84f, 0.5f);
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://acmegames.example/launchboy/", intent.getDataString());
	}

	@Test
	public void tutorialClosedForeverIsNotShownAgain() {
		host.tap(0, -0.2f);
		host.frames(10);
		List<Object[]> colours = new ArrayList<>();
		GL10 standIn = StandInGL10.create();
		// A proxy GL10 records the arguments of each glColor4f call and forwards every call, so
		// the frame draws as usual.
		game.gv.onDrawFrame((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					if (method.getName().equals("glColor4f")) {
						colours.add(args);
					}
					return method.invoke(standIn, args);
				}));
		// half way through the fade out, the title is drawn at half its colour as well as its alpha
		assertArrayEquals(new Object[] {0.5f, 0.5f, 0.5f, 0.5f}, colours.get(0));
		host.framesUntil(game.tutorialState, 60);
		assertSame(game.tutorialState, game.currentState);
		// (0, -0.5) closes the tutorial for good, which is saved as tutorialSetting false and
		// skipped after the restart.
		host.tap(0, -0.5f);
		host.framesUntil(game.launchState, 30);
		assertSame(game.launchState, game.currentState);

		restart();
		assertFalse(game.tutorialSetting);
		host.tap(0, -0.2f);
		host.framesUntil(game.launchState, 60);
		assertSame(game.launchState, game.currentState);
	}

	@Test
	public void releasedDragLaunchesTheHeroIntoFlight() {
		// Kept to check that the flight music replaced the title's player and released it.
		MediaPlayer intro = game.ga.mPlayer;
		launch(-0.8f, -0.4f);
		assertSame(game.goState, game.currentState);
		// The speed is an eighth of the pull and opposite to it: a drag to (-0.8, -0.4) gives
		// (0.1, 0.05).
		assertEquals(0.1f, game.vel_x, 1e-4f);
		assertEquals(0.05f, game.vel_y, 1e-4f);
		assertNotSame(intro, game.ga.mPlayer);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(intro).getState());
		assertTrue(game.ga.mPlayer.isPlaying());
		host.frames(60);
		assertTrue(game.getDistance() > 0);
		host.tap(-0.8f, 0.5f);
		host.framesUntil(game.splashState, 60);
		assertSame(game.splashState, game.currentState);
	}

	@Test
	@Config(shadows = ShadowSoundPoolStreams.class)
	public void runEndsOnTheScoreScreenAndTheScoreIsKept() {
		// A short sideways pull of -0.3, a speed of 0.0375 by the same ratio, lets the run reach
		// the score screen within 200 frames.
		launch(-0.3f, 0);
		host.framesUntil(game.stopScoreState, 200);
		// the bounces cut the airspin that the launch played, the first sound of the game
		assertTrue(ShadowSoundPoolStreams.stopped.contains(101));
		assertSame(game.stopScoreState, game.currentState);
		int distance = game.getDistance();
		assertTrue(distance > 0);
		// The first run's distance becomes the best score.
		assertEquals(distance, game.high_scores[0]);
		host.tap(-0.55f, 0);
		host.framesUntil(game.launchState, 60);
		assertSame(game.launchState, game.currentState);

		restart();
		assertEquals(distance, game.high_scores[0]);
	}

	@Test
	public void newAchievementIsShownThenSaved() {
		// A drag that ends at the centre gives no speed, a run that earns the fail achievement.
		launch(0, 0);
		host.framesUntil(game.stopAchievementState, 60);
		assertSame(game.stopAchievementState, game.currentState);
		// The tap at (0.85, 0.5) closes the achievement screen and records the achievement, which
		// restart reads back.
		host.tap(0.85f, 0.5f);
		assertTrue(game.achievements[Constants.ACHIEVEMENT_FAIL]);
		host.framesUntil(game.stopScoreState, 60);
		assertSame(game.stopScoreState, game.currentState);

		restart();
		assertTrue(game.achievements[Constants.ACHIEVEMENT_FAIL]);
	}

	@Test
	public void highScoresAndThreeAchievementPages() throws Exception {
		host.tap(-0.84f, -0.5f);
		host.framesUntil(game.highScoresState, 30);
		host.tap(0.25f, 0.57f);
		assertSame(game.achievementsState, game.currentState);
		// menu_page is private, so it is read by reflection.
		java.lang.reflect.Field page = gameStateAchievements.class.getDeclaredField("menu_page");
		page.setAccessible(true);
		// Three taps on next from page 0 stop at page 2, the last of three.
		for (int i = 0; i < 3; i++) {
			host.tap(0.266f, -0.44f);
		}
		assertEquals(2, page.getInt(game.achievementsState));
		host.tap(-0.234f, -0.44f);
		assertEquals(1, page.getInt(game.achievementsState));
		host.tap(-0.5f, 0.57f);
		assertSame(game.highScoresState, game.currentState);
		// Leaving for the title by (0.85, -0.5) puts the page back at 0.
		host.tap(0.85f, -0.5f);
		host.framesUntil(game.splashState, 30);
		assertSame(game.splashState, game.currentState);
		assertEquals(0, page.getInt(game.achievementsState));
	}

	@Test
	public void costumesEquipAnOwnedOneAndOpenTheVotePage() {
		// Status 7 marks titanium as owned without going through the store.
		game.recordPurchase(game.titaniumUpgrade.productIDKey, 7);
		// Two steps right from the default shows titanium, and (0, -0.5) equips it.
		costume(2);
		host.tap(0, -0.5f);
		assertSame(game.titaniumUpgrade, game.currentUpgrade);
		assertSame(game.gv.spriteInfo[Constants.COSTUME_TITANIUM_FLY_SPRITE_INFO], game.gv.sprites[Constants.SPLASH_HERO_SPRITE].getInfo());
		assertTrue(shadowOf(game.ga.soundPool).wasResourcePlayed(R.raw.equip01));
		// Four more steps reach the vote page after the last costume, whose button opens the vote
		// page on the web.
		for (int i = 0; i < 4; i++) {
			host.tap(0.84f, 0);
		}
		host.frames(1);
		host.tap(0, -0.5f);
		assertEquals("http://acmegames.example/launchboy/vote/",
				shadowOf(host.activity).getNextStartedActivity().getDataString());
		host.tap(0.84f, -0.5f);
		host.framesUntil(game.splashState, 30);
		assertSame(game.splashState, game.currentState);
	}

	@Test
	public void buyingACostumeRecordsWhatTheStoreReports() {
		assertTrue(host.activity.getPreferences(Context.MODE_PRIVATE).getBoolean("transactionsRestored", false));
		String product = game.titaniumUpgrade.productIDKey;
		costume(2);
		// Buying an unowned costume writes its product key, and BillingService reports it
		// CANCELED, so the status stays 0.
		host.tap(0, -0.5f);
		assertTrue(host.activity.getSharedPreferences(gameControl.FILENAME_PREF, 0).contains(product));
		assertEquals(0, game.titaniumUpgrade.upgradeStatus());

		// Only this call reports a purchase. idle then runs anything posted to the UI thread
		// before the status is read.
		ResponseHandler.purchaseResponse(Consts.PurchaseState.PURCHASED, product, 0, null);
		host.idle();
		assertEquals(7, game.titaniumUpgrade.upgradeStatus());
		host.frames(1);
		host.tap(0, -0.5f);
		assertSame(game.titaniumUpgrade, game.currentUpgrade);
	}

	@Test
	public void speedCostumeByAFacebookPost() {
		costume(1);
		// One step right shows speed, which is offered for a Facebook wall post.
		host.tap(0, -0.5f);
		assertEquals("Get it *FREE* with a Facebook wall post!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Yes signs in at once, but Facebook.dialog answers the feed with no post_id, so the
		// costume stays locked.
		host.answer(true);
		assertTrue(game.mFacebook.isSessionValid());
		assertEquals(0, game.speedUpgrade.upgradeStatus());

		Bundle post = new Bundle();
		post.putString("post_id", "1_2");
		// A post_id handed to the game's own listener is what unlocks the costume.
		game.new GameFBDialogListener().onComplete(post);
		assertEquals(7, game.speedUpgrade.upgradeStatus());

		restart();
		// The session comes back from the saved token, without a new sign-in.
		assertTrue(game.mFacebook.isSessionValid());
	}

	@Test
	public void superPowerButtonInFlight() {
		game.recordPurchase(game.titaniumUpgrade.productIDKey, 7);
		costume(2);
		host.tap(0, -0.5f);
		host.tap(0.84f, -0.5f);
		host.framesUntil(game.splashState, 30);
		launch(-0.8f, -0.4f);
		host.frames(1);
		assertTrue(game.gv.sprites[Constants.SUPERPOWER_BUTTON_SPRITE].visible);
		// The button shows frame 0 before any use, and frame 1 after a use while cooling down.
		assertEquals(0, game.gv.sprites[Constants.SUPERPOWER_BUTTON_SPRITE].frame);

		float speed = game.vel_x;
		// (-0.8, -0.45) is the power button: titanium's boost raises the speed and uses one of its
		// three.
		host.tap(-0.8f, -0.45f);
		assertTrue(game.vel_x > speed);
		assertEquals(2, game.superPowersRemaining());
		host.frames(1);
		assertEquals(1, game.gv.sprites[Constants.SUPERPOWER_BUTTON_SPRITE].frame);
		host.tap(-0.8f, -0.45f);
		assertEquals(2, game.superPowersRemaining());
	}

	@Test
	public void pauseAndResumeTheMusicAndTheWakeLock() {
		// Robolectric keeps the latest wake lock made, which here is the game's, held while the
		// activity is resumed.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		host.pause();
		assertFalse(lock.isHeld());
		assertFalse(game.ga.mPlayer.isPlaying());
		host.resume();
		assertTrue(lock.isHeld());
		assertTrue(game.ga.mPlayer.isPlaying());
	}
}
