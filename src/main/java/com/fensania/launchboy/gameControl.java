/*
 * Runs one game of launching a character along a scrolling ground. It holds the physics state, a
 * ring buffer of obstacles, scores, achievements, preferences and Facebook sharing, and hands
 * drawing to gameView and sound to gameAudio. Each update() call ticks the timers, then moves
 * velocity, obstacles and camera unless time is stopped, and gameView reports collisions back
 * through hitObstacle. Screens are gameState objects built by initStates() and switched either at
 * once or through a transition that transitionComplete() finishes. Scores and achievements persist
 * in a private text file, and settings and purchase records persist in SharedPreferences.
 */
package com.fensania.launchboy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

public class gameControl implements Constants {
	public LaunchBoyActivity context;
	public gameView gv;
	public gameAudio ga;

	public int state;

	public boolean tutorialSetting;
	public boolean inAppPurchasesEnabled;
	public String deviceId;

	public float cam_x;
	public float x;
	public float y;
	public float vel_x;
	public float vel_y;
	// used when launched and when launch boy bounces off a flat surface
	public float vel_y_init;
	/**
	 * physicsEffect holds one PHYSICS_EFFECT_* mode, and physicsEffectTimer counts it down once
	 * per update. A timer of -1 is never counted down, so the effect lasts until other code clears
	 * it.
	 */
	public int physicsEffect;
	public int physicsEffectTimer;
	/**
	 * Uses the same -1 sentinel as physicsEffectTimer; 0 means a power may be used again.
	 */
	public int superPowerCoolDownTimer;
	public int superPowerUsageCount;
	private final String FILENAME = "launchboyHighScores";
	public int[] high_scores;
	public boolean[] achievements;
	public boolean[] new_achievements;
	public int[] achievement_value;
	private Random random;
	/**
	 * The obstacle slots form a ring buffer: obstacle_queue_ptr is the next slot to recycle, and
	 * obstacle_offset times OBSTACLE_SPACING is the x position that updateObstacles compares
	 * against the character.
	 */
	public int obstacle_queue_length;
	public int obstacle_queue_ptr;
	public int obstacle_offset;
	public boolean[] obstacle_queue_hit;
	public int[] obstacle_queue_type;
	public float[] obstacle_queue_x;
	public boolean new_high_score;
	public float touchStartX, touchStartY;
	/**
	 * Counts the updates left before another bounce sound may play, so rapid small bounces do not
	 * retrigger it.
	 */
	private int bounce_audio_delay = 0;

	// store gameStates:
	gameStateSplash splashState;
	gameStateLaunch launchState;
	gameStateGo goState;
	gameStateStopScore stopScoreState;
	gameStateStopAchievement stopAchievementState;
	gameStateHighScores highScoresState;
	gameStateAchievements achievementsState;
	gameStateTutorial tutorialState;
	gameStateUpgrades upgradesState;
	gameState currentState;
	// store gameUpgrades:
	gameUpgrade defaultUpgrade;
	gameUpgradeNinja ninjaUpgrade;
	gameUpgradeSpeed speedUpgrade;
	gameUpgradeAngry angryUpgrade;
	gameUpgradeSpy spyUpgrade;
	gameUpgradeTitanium titaniumUpgrade;
	gameUpgrade currentUpgrade;

	// Facebook global vars
	public Facebook mFacebook;
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

	public static final String FILENAME_PREF = "launchboyPreferences";

	public boolean need_to_post = false;

	private SessionListener mSessionListener = new SessionListener();

	public gameControl(LaunchBoyActivity a) {
		super();
		this.context = a;
		this.inAppPurchasesEnabled = false;
		this.deviceId = Settings.System.getString(
				this.context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// Falls back to a fixed string so that deviceId is never null when recordPurchase hashes
		// it.
		if (this.deviceId == null)
			this.deviceId = "acmegames_launch_launch_go";

		this.random = new Random();
		// One slot more than the obstacles that fit in BG_WIDTH; for example, a ratio of 3.5 gives
		// floor 3 plus 1, which is 4 slots.
		this.obstacle_queue_length = (int) Math.floor(BG_WIDTH / OBSTACLE_SPACING) + 1;
		this.obstacle_queue_hit = new boolean[obstacle_queue_length];
		this.obstacle_queue_type = new int[obstacle_queue_length];
		this.obstacle_queue_x = new float[obstacle_queue_length];
		this.high_scores = new int[NUM_HIGH_SCORES];
		this.achievements = new boolean[NUM_ACHIEVEMENTS];
		this.new_achievements = new boolean[NUM_ACHIEVEMENTS];
		this.achievement_value = new int[NUM_ACHIEVEMENTS];
		// Runs after the arrays above are allocated, because it fills high_scores and
		// achievements.
		loadScoresFromFile();

		gv = new gameView(a, this);
		ga = new gameAudio(a);
		// Must follow the gameAudio construction, because it writes ga.audioSetting.
		loadPreferencesFromFile();
		this.defaultUpgrade = new gameUpgrade(this);
		this.titaniumUpgrade = new gameUpgradeTitanium(this);
		this.angryUpgrade = new gameUpgradeAngry(this);
		this.ninjaUpgrade = new gameUpgradeNinja(this);
		this.spyUpgrade = new gameUpgradeSpy(this);
		this.speedUpgrade = new gameUpgradeSpeed(this);
		this.currentUpgrade = this.defaultUpgrade;

		// Facebook for autologin
		// if the access token is saved it will be restored on the restore()
		// method
		this.mFacebook = new Facebook(APP_ID);
		SessionStore.restore(this.mFacebook, this.context);
		SessionEvents.addAuthListener(mSessionListener);
	}

	/**
	 * Builds every screen. It must run after gv exists, because each state keeps gv, and before
	 * changeState or any state field is used.
	 */
	public void initStates() {
		this.splashState = new gameStateSplash(this, this.gv);
		this.launchState = new gameStateLaunch(this, this.gv);
		this.goState = new gameStateGo(this, this.gv);
		this.stopScoreState = new gameStateStopScore(this, this.gv);
		this.stopAchievementState = new gameStateStopAchievement(this, this.gv);
		this.highScoresState = new gameStateHighScores(this, this.gv);
		this.achievementsState = new gameStateAchievements(this, this.gv);
		this.tutorialState = new gameStateTutorial(this, this.gv);
		this.upgradesState = new gameStateUpgrades(this, this.gv);
	}

	/**
	 * Switches at once with no animation, and calls prepare so the new state's buttons start
	 * unhighlighted.
	 */
	public void changeState(gameState s) {
		this.currentState = s;
		this.gv.transition_type = TRANSITION_NONE;
		this.currentState.prepare();
	}

	/**
	 * Only records the target and the transition type. currentState stays unchanged until
	 * transitionComplete runs, so isTransitioning returns true in between.
	 */
	public void changeStateWithTransition(gameState s, int transition) {
		this.gv.nextState = s;
		this.gv.transition_type = transition;
		this.gv.transition_step = 0;
	}

	public boolean isTransitioning() {
		return (this.gv.transition_type != TRANSITION_NONE);
	}

	public void transitionComplete() {
		this.currentState = this.gv.nextState;
		this.gv.transition_type = TRANSITION_NONE;
		this.gv.nextState.prepare();
	}

	/**
	 * Starts a new run: every slot gets a fresh random obstacle type, and position, velocity and
	 * camera go to zero. Per-run achievement counters are cleared and powers are refilled, while
	 * earned achievements and high scores are kept.
	 */
	public void reset() {
		this.obstacle_offset = 2;
		this.obstacle_queue_ptr = 0;
		for (int i = 0; i < this.obstacle_queue_length; i++) {
			this.obstacle_queue_type[i] = this.random.nextInt(NUM_OBSTACLE_TYPES);
			this.obstacle_queue_hit[i] = false;
		}
		this.new_high_score = false;

		this.cam_x = 0;
		this.x = 0.0f;
		this.y = 0.0f;
		this.vel_y_init = 0.0f;
		this.vel_x = 0.0f;
		this.vel_y = this.vel_y_init;

		for (int i = 0; i < NUM_ACHIEVEMENTS; i++) {
			this.new_achievements[i] = false;
			this.achievement_value[i] = 0;
		}

		this.superPowerUsageCount = 0;
		this.superPowerCoolDownTimer = 0;
		this.physicsEffect = PHYSICS_EFFECT_NONE;
		this.gv.resetView();
	}

	/**
	 * Follows a drag while aiming by offsetting the character by the drag vector from
	 * touchStartX/Y. x is clamped to 0 or below, so the character can only be pulled backward.
	 */
	public void launchPosition(float ptx, float pty) {
		this.x = -(this.touchStartX - ptx);
		if (this.x > 0.0f)
			this.x = 0.0f;
		this.y = -(this.touchStartY - pty);
	}

	/**
	 * Launches opposite the drag, scaled by 0.125; pulling 0.4 to the left gives vel_x = 0.05.
	 * vel_y_init becomes the magnitude of vel_y, so the first bounce has an upward speed to damp.
	 */
	public void launch(float ptx, float pty) {
		final float scale = 0.125f;
		this.vel_x = (this.touchStartX - ptx) * scale;
		this.vel_y = (this.touchStartY - pty) * scale;
		if (this.vel_y > 0)
			this.vel_y_init = this.vel_y;
		else
			this.vel_y_init = Math.abs(this.vel_y);
		// The spin volume grows with squared speed and is capped at 1. For vel_x = vel_y = 0.05 it
		// is 0.005 / 0.15, about 0.033.
		float spinvol = (this.vel_x * this.vel_x + this.vel_y * this.vel_y) / 0.15f;
		if (spinvol > 1.0f)
			spinvol = 1.0f;
		this.ga.playSound(gameAudio.AIRSPIN, spinvol);
	}

	public int superPowersRemaining() {
		return this.currentUpgrade.getSuperPowerUsageCountMax()
				- this.superPowerUsageCount;
	}

	/**
	 * One simulation step. The timers tick first, so an effect that expires in this step lets
	 * movement resume in the same step.
	 */
	public void update() {
		this.bounce_audio_delay--;
		if (this.bounce_audio_delay < 0)
			this.bounce_audio_delay = 0;

		// update super power cool down
		if (!(this.superPowerCoolDownTimer == -1)) {
			// A value of -1 is skipped, so that cooldown never runs out on its own.
			this.superPowerCoolDownTimer -= 1;
			if (this.superPowerCoolDownTimer < 0)
				this.superPowerCoolDownTimer = 0;
		}

		// show whether a super power can be used
		if ((superPowersRemaining() > 0)
				&& (this.superPowerCoolDownTimer == 0))
			this.gv.sprites[SUPERPOWER_BUTTON_SPRITE].frame = 0;
		else
			this.gv.sprites[SUPERPOWER_BUTTON_SPRITE].frame = 1;
		// update physicsEffectTimer
		if (!(this.physicsEffectTimer == -1)) {
			// For example, a timer of 30 reaches 0 after 30 steps and goes negative on the 31st,
			// when the effect ends.
			this.physicsEffectTimer -= 1;
			if (this.physicsEffectTimer < 0) {
				// switch both to disabled
				if (this.physicsEffect == PHYSICS_EFFECT_RUSH) {
					// Ending a rush restores the take-off speed saved when the rush started, so
					// bouncing resumes at that height.
					this.vel_y = this.vel_y_init;
					// reset cool down
					this.superPowerCoolDownTimer = 0;
					this.gv.ricochetHandler(RICOCHET_OPTION_NONE);
				}

				this.physicsEffectTimer = 0;
				this.physicsEffect = PHYSICS_EFFECT_NONE;
			}
		}
		// During a time stop nothing moves, no obstacle slot is recycled and the camera holds
		// still.
		if (!(this.physicsEffect == PHYSICS_EFFECT_TIMESTOP)) {
			updateVelocity();
			updateObstacles();
			updateCamera();
		}
	}

	private void updateObstacles() {
		// Fires once the character is more than 2.4 units past obstacle_offset * OBSTACLE_SPACING.
		// Only one slot is recycled per step.
		if ((this.obstacle_offset * OBSTACLE_SPACING - this.x) < -2.4) {
			this.obstacle_offset++;
			// This is the slot before the pointer, with wrap-around: with 4 slots and ptr 0 it is
			// (0 + 3) % 4 = 3.
			int prev_obs_ptr = (this.obstacle_queue_ptr
					+ (this.obstacle_queue_length - 1))
					% this.obstacle_queue_length;
			this.obstacle_queue_type[this.obstacle_queue_ptr] = this.random
					.nextInt(NUM_OBSTACLE_TYPES);
			// never two stopping obstacles in a row
			if ((this.obstacle_queue_type[prev_obs_ptr] == 4)
					&& (this.obstacle_queue_type[this.obstacle_queue_ptr] == 4))
				this.obstacle_queue_type[this.obstacle_queue_ptr] = 3;
			this.obstacle_queue_hit[this.obstacle_queue_ptr] = false;

			int old_ptr = this.obstacle_queue_ptr;
			this.obstacle_queue_ptr = (this.obstacle_queue_ptr + 1)
					% this.obstacle_queue_length;

			// The index is taken before the pointer moves on, so the view is told about the slot
			// that was just regenerated.
			this.gv.newObstacleHandler(old_ptr);
		}
	}

	private void updateCamera() {
		// The camera moves at three quarters of the horizontal speed and is pushed forward
		// whenever the character gets ahead, so cam_x never ends a step below x.
		this.cam_x += this.vel_x * 0.75;
		if (this.cam_x < this.x)
			this.cam_x = this.x;
	}

	private void updateVelocity() {
		// A rush skips gravity and bounces. The character slides at a fixed height while its
		// horizontal speed is multiplied by RUSH_ACCEL each step until it reaches RUSH_SPEED_MAX.
		if (this.physicsEffect == PHYSICS_EFFECT_RUSH) {
			this.x += this.vel_x;
			// don't increase vel_x if max
			if (this.vel_x < RUSH_SPEED_MAX)
				this.vel_x *= RUSH_ACCEL;
			this.y = -0.49166667f;
			return;
		}

		this.x += this.vel_x;
		this.y += this.vel_y;
		// Gliding keeps vertical speed from staying below GLIDE_SPEED: a lower value is reset to
		// it, and otherwise ACCEL_Y applies as normal.
		if (this.physicsEffect == PHYSICS_EFFECT_GLIDE) {
			if (this.vel_y >= GLIDE_SPEED)
				this.vel_y += ACCEL_Y;
			else
				this.vel_y = GLIDE_SPEED;
		} else {
			this.vel_y += ACCEL_Y;
		}

		// On ground contact, the new upward speed is VEL_Y_DAMP times the stored take-off speed,
		// not the landing speed. Bounce height therefore depends on vel_y_init, which the other
		// methods update whenever they change the arc.
		if (this.y < -0.5541667f) {
			this.vel_y = VEL_Y_DAMP * this.vel_y_init;
			this.vel_y_init = this.vel_y;
			this.vel_x *= VEL_X_DAMP;
			this.y = -0.5541667f;
			this.ga.interruptSFX();
			if (this.vel_y > MIN_PUFF_VEL) {
				this.gv.ricochetHandler(RICOCHET_OPTION_ADD_PUFF);
			} else {
				this.gv.ricochetHandler(RICOCHET_OPTION_NONE);
			}
			// A bounce sound plays at most once every 15 steps, and only while the character is
			// still moving forward.
			if (this.vel_x > 0 && this.bounce_audio_delay == 0) {
				this.ga.playSound(gameAudio.BOUNCE);
				this.bounce_audio_delay = 15;
			}

			// A rush armed by enableRush starts on the next ground contact.
			if (this.physicsEffect == PHYSICS_EFFECT_RUSH_READY) {
				this.physicsEffect = PHYSICS_EFFECT_RUSH;
				this.physicsEffectTimer = RUSH_TIME;
				// Dividing out the damping just applied recovers the take-off speed from before
				// this bounce; update() restores it as vel_y when the rush ends.
				this.vel_y_init = this.vel_y / VEL_Y_DAMP;
				this.gv.ricochetHandler(RICOCHET_OPTION_RUSH);
				this.ga.playSound(gameAudio.SPEED_BURST);
			}
		}
	}

	/**
	 * Applies a collision with the obstacle in the given slot and returns true only for a real
	 * crash. A slot already hit, an active rush, or a smoke bomb against an obstacle of type 3 or
	 * higher all return false.
	 */
	public boolean hitObstacle(int index) {
		boolean hit = false;
		if (!this.obstacle_queue_hit[index]
				&& !(this.physicsEffect == PHYSICS_EFFECT_RUSH)) {
			// interrupt previous sound effects
			this.ga.interruptSFX();
			// The smoke bomb is spent on obstacles of type 3 and up: the slot is marked hit, time
			// stops for 30 steps and the character is knocked up and forward. The effect then
			// becomes TIMESTOP, so the next obstacle causes a normal crash.
			if ((this.physicsEffect == PHYSICS_EFFECT_SMOKEBOMB)
					&& (this.obstacle_queue_type[index] >= 3)) {
				this.obstacle_queue_hit[index] = true;
				this.gv.addPuffSprite(SMOKEBOMB_PUFF_SPRITE_INFO, this.x + 0.1f);
				this.physicsEffect = PHYSICS_EFFECT_TIMESTOP;
				this.physicsEffectTimer = 30;
				this.superPowerCoolDownTimer = 0;
				this.vel_x += 0.02f;
				this.vel_y = 1.0f * (Math.abs(this.vel_y)) + 0.03f;

				this.gv.ricochetHandler(RICOCHET_OPTION_NONE);

				this.ga.playSound(gameAudio.SMOKE);

			} else {
				// The chain counters track consecutive crashes: types 0 to 2 extend the THUG chain
				// and any other type resets it, while only type 3 extends the COP chain. The
				// equality test flags each achievement once, at the exact count.
				this.achievement_value[ACHIEVEMENT_CRASH_TOTAL]++;
				if (!this.achievements[ACHIEVEMENT_THUG_CHAIN]) {
					if (this.obstacle_queue_type[index] > 2) {
						this.achievement_value[ACHIEVEMENT_THUG_CHAIN] = 0;
					} else {
						this.achievement_value[ACHIEVEMENT_THUG_CHAIN]++;
						if (this.achievement_value[ACHIEVEMENT_THUG_CHAIN] == ACHIEVEMENT_THUG_CHAIN_VAL)
							this.new_achievements[ACHIEVEMENT_THUG_CHAIN] = true;
					}
				}
				if (!this.achievements[ACHIEVEMENT_COP_CHAIN]) {
					if (this.obstacle_queue_type[index] != 3) {
						this.achievement_value[ACHIEVEMENT_COP_CHAIN] = 0;
					} else {
						this.achievement_value[ACHIEVEMENT_COP_CHAIN]++;
						if (this.achievement_value[ACHIEVEMENT_COP_CHAIN] == ACHIEVEMENT_COP_CHAIN_VAL) {
							this.new_achievements[ACHIEVEMENT_COP_CHAIN] = true;
						}
					}
				}
				// Types 0 to 2 knock the character up and forward in different mixes, type 3 slows
				// it, and type 4 removes forward speed so that checkStop reports a stop.
				switch (this.obstacle_queue_type[index]) {
				case 0:
					this.achievement_value[ACHIEVEMENT_THUG_TOTAL]++;
					this.vel_x += 0.03f;
					this.vel_y = 1.0f * (Math.abs(this.vel_y)) + 0.02f;
					this.ga.playSound(gameAudio.PAIN1);
					break;
				case 1:
					this.achievement_value[ACHIEVEMENT_THUG_TOTAL]++;
					this.vel_x += 0.02f;
					this.vel_y = 1.0f * (Math.abs(this.vel_y)) + 0.03f;
					this.ga.playSound(gameAudio.PAIN3);
					break;
				case 2:
					this.achievement_value[ACHIEVEMENT_THUG_TOTAL]++;
					this.vel_x += 0.01f;
					this.vel_y = 1.0f * (Math.abs(this.vel_y)) + 0.04f;
					this.ga.playSound(gameAudio.PAIN4);
					break;
				case 3:
					this.vel_x *= 0.8f;
					this.vel_y = (Math.abs(this.vel_y)) * 0.6f;
					this.ga.playSound(gameAudio.PAIN2);
					break;
				case 4:
					// HOME is earned only when the first crash of a run is a type 4 obstacle.
					if (!this.achievements[ACHIEVEMENT_HOME])
						if (this.achievement_value[ACHIEVEMENT_CRASH_TOTAL] == 1)
							this.new_achievements[ACHIEVEMENT_HOME] = true;
					// stops the forward motion
					this.vel_x = 0;
					this.vel_y = (Math.abs(this.vel_y)) * 0.1f;
					this.physicsEffect = PHYSICS_EFFECT_NONE;
					this.ga.playSound(gameAudio.GLIDE);
					break;
				}
				// quadratic:
				float t = (this.vel_y - (float) Math.sqrt(this.vel_y
						* this.vel_y - 2 * ACCEL_Y
						* (this.y - GROUND_Y)))
						/ ACCEL_Y;
				// t solves y - vel_y*t + ACCEL_Y*t*t/2 = GROUND_Y, which is how long ago the
				// current arc would have left the ground. vel_y - ACCEL_Y*t is the speed at that
				// moment, and storing it makes the next bounce continue this new arc.
				this.vel_y_init = this.vel_y - (ACCEL_Y * t);
				this.gv.ricochetHandler(RICOCHET_OPTION_NONE);

				this.obstacle_queue_hit[index] = true;

				if (this.vel_x > 0)
					this.ga.playSound(gameAudio.BOUNCE);
				hit = true;
			}
		}
		return hit;
	}

	public boolean checkStop() {
		// Any speed below 0.0001, including a negative one, counts as stopped. It is zeroed
		// together with vel_y_init, so later bounces have no height.
		if (this.vel_x < 0.0001) {
			this.vel_x = 0.0f;
			this.vel_y_init = 0.0f;
			return true;
		} else
			return false;
	}

	public int getDistance() {
		return (int) (this.x * DISTANCE_SCALE);
	}

	/**
	 * Returns the lowest pending achievement index, or -1 when none is pending. saveNewAchievement
	 * clears each one, so repeated calls walk through the rest.
	 */
	public int getNewAchievement() {
		for (int i = 0; i < NUM_ACHIEVEMENTS; i++)
			if (this.new_achievements[i])
				return i;
		return -1;
	}

	// super powers:
	public void midAirBoost() {
		// Adds 0.05 along the current direction of motion. For vel_x = 0.03 and vel_y = 0.04 the
		// angle has cos 0.6 and sin 0.8, giving 0.06 and 0.08.
		float angle = (float) Math.atan(this.vel_y / this.vel_x);
		final float boost = 0.05f;
		this.vel_x += boost * Math.cos(angle);
		this.vel_y += boost * Math.sin(angle);
		this.ga.playSound(gameAudio.ROCKET);
		this.gv.ricochetHandler(RICOCHET_OPTION_BOOST);
	}

	public void smokeBomb() {
		// Works as a toggle: pressing again while the smoke bomb is armed cancels it.
		if (this.physicsEffect == PHYSICS_EFFECT_SMOKEBOMB) {
			// disable
			this.physicsEffect = PHYSICS_EFFECT_NONE;
			// activatePower has counted both the arming press and this cancelling press, so
			// subtracting 2 puts the count back: 0 to 1 to 2, then back to 0.
			this.physicsEffectTimer = 0;
			this.superPowerCoolDownTimer = 0;
			// don't increase usage: add back two if disabling
			this.superPowerUsageCount -= 2;

		} else {
			// infinite until hit
			this.physicsEffect = PHYSICS_EFFECT_SMOKEBOMB;
			this.physicsEffectTimer = -1;

			this.gv.updateSmokeBombCostume();
		}
	}

	public void enableGlide() {
		this.physicsEffect = PHYSICS_EFFECT_GLIDE;
		this.vel_x += 0.05;
		this.physicsEffectTimer = GLIDE_TIME;
		this.ga.playSound(gameAudio.GLIDE);
	}

	public void jetpackBoost() {
		// Pushes upward only while vel_y is at most JETPACK_SPEED_MAX. It then recomputes
		// vel_y_init the same way hitObstacle does, so later bounces follow the boosted arc.
		if (!(this.vel_y > JETPACK_SPEED_MAX)) {
			this.vel_y = 1.0f * this.vel_y + 0.025f;
			// quadratic:
			float t = (this.vel_y - (float) Math.sqrt(this.vel_y * this.vel_y
					- 2 * ACCEL_Y
					* (this.y - GROUND_Y)))
					/ ACCEL_Y;
			this.vel_y_init = this.vel_y - (ACCEL_Y * t);
			this.ga.playSound(gameAudio.JETPACK);
			this.gv.ricochetHandler(JETPACK_OPTION_BOOST);
		}

	}

	public void enableRush() {
		// Arms a rush only when no other effect is active. The -1 timer keeps it armed until the
		// next ground contact in updateVelocity.
		if (this.physicsEffect == PHYSICS_EFFECT_NONE) {
			this.physicsEffect = PHYSICS_EFFECT_RUSH_READY;
			this.physicsEffectTimer = -1;
		}
	}

	/**
	 * Moves an achievement from pending to earned and writes it to disk at once.
	 */
	public void saveNewAchievement(int i) {
		this.new_achievements[i] = false;
		this.achievements[i] = true;
		this.saveScoresToFile();
	}

	/**
	 * Flags pending achievements from the distance and the run counters. Achievements already
	 * earned are never flagged again, and FAIL needs a distance of exactly 0.
	 */
	public void achievementCheck() {
		if (!this.achievements[ACHIEVEMENT_DIST1]) {
			if (this.getDistance() >= ACHIEVEMENT_DIST1_VAL)
				this.new_achievements[ACHIEVEMENT_DIST1] = true;
		}
		if (!this.achievements[ACHIEVEMENT_DIST2]) {
			if (this.getDistance() >= ACHIEVEMENT_DIST2_VAL)
				this.new_achievements[ACHIEVEMENT_DIST2] = true;
		}
		if (!this.achievements[ACHIEVEMENT_DIST3]) {
			if (this.getDistance() >= ACHIEVEMENT_DIST3_VAL)
				this.new_achievements[ACHIEVEMENT_DIST3] = true;
		}
		if (!this.achievements[ACHIEVEMENT_CRASH_TOTAL]) {
			if (this.achievement_value[ACHIEVEMENT_CRASH_TOTAL] >= ACHIEVEMENT_CRASH_TOTAL_VAL)
				this.new_achievements[ACHIEVEMENT_CRASH_TOTAL] = true;
		}
		if (!this.achievements[ACHIEVEMENT_THUG_TOTAL]) {
			if (this.achievement_value[ACHIEVEMENT_THUG_TOTAL] >= ACHIEVEMENT_THUG_TOTAL_VAL)
				this.new_achievements[ACHIEVEMENT_THUG_TOTAL] = true;
		}
		if (!this.achievements[ACHIEVEMENT_FAIL]) {
			if (this.getDistance() == 0)
				this.new_achievements[ACHIEVEMENT_FAIL] = true;
		}
	}

	/**
	 * Keeps high_scores in descending order, with slot 9 as the lowest. With 50, 40, 30 and so on,
	 * a score of 45 stops the search at i = 1, shifts 40 and the scores below it down one slot,
	 * dropping the last, and is placed at 1. A score must strictly beat an entry, so ties rank
	 * below existing scores, and a tie with slot 9 is not added.
	 */
	public void addHighScore(int score) {
		if (this.high_scores[9] < score) {
			this.new_high_score = true;
			int i;
			for (i = 0; i < NUM_HIGH_SCORES; i++) {
				if (score > this.high_scores[i]) {
					break;
				}
			}
			for (int j = 9; j > i; j--)
				this.high_scores[j] = this.high_scores[j - 1];
			this.high_scores[i] = score;
			this.saveScoresToFile();
		}
	}

	/**
	 * Writes one decimal score per line, then one true or false per achievement, in array order,
	 * which is the order loadScoresFromFile reads back. Write errors are ignored.
	 */
	public void saveScoresToFile() {
		try (FileOutputStream fos = this.context.openFileOutput(FILENAME,
					Context.MODE_PRIVATE)) {
			for (int i = 0; i < NUM_HIGH_SCORES; i++) {
				fos.write((Integer.toString(this.high_scores[i]) + "\n")
						.getBytes());
			}
			for (int i = 0; i < NUM_ACHIEVEMENTS; i++) {
				fos.write((Boolean.toString(this.achievements[i]) + "\n")
						.getBytes());
			}
		} catch (IOException e) {
			// do nothing
		}
	}

	/**
	 * Defaults are set first, so a missing file, a short file or an unparsable line leaves zero or
	 * false in every entry not yet read.
	 */
	private void loadScoresFromFile() {
		for (int i = 0; i < NUM_HIGH_SCORES; i++)
			this.high_scores[i] = 0;
		for (int i = 0; i < NUM_ACHIEVEMENTS; i++)
			this.achievements[i] = false;
		try (FileInputStream fis = this.context.openFileInput(FILENAME)) {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(fis));
			String line;
			for (int i = 0; i < NUM_HIGH_SCORES; i++) {
				line = reader.readLine();
				if (line != null)
					this.high_scores[i] = Integer.parseInt(line);
			}
			for (int i = 0; i < NUM_ACHIEVEMENTS; i++) {
				line = reader.readLine();
				if (line != null)
					this.achievements[i] = Boolean.parseBoolean(line);
			}
		} catch (IOException | NumberFormatException e) {
			// do nothing
		}
	}

	/**
	 * Both settings go to the same SharedPreferences file as the purchase records, and commit
	 * writes them synchronously.
	 */
	public void savePreferencesToFile() {
		SharedPreferences settings = this.context.getSharedPreferences(
				this.FILENAME_PREF, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("tutorialSetting", this.tutorialSetting);
		editor.putInt("audioSetting", this.ga.audioSetting);
		editor.commit();
	}

	public void loadPreferencesFromFile() {
		SharedPreferences settings = this.context.getSharedPreferences(
				this.FILENAME_PREF, 0);
		// On first run the tutorial is on and the audio setting is 0.
		this.tutorialSetting = settings.getBoolean("tutorialSetting", true);
		this.ga.audioSetting = settings.getInt("audioSetting", 0);
	}

	// in-app purchases
	public void initPurchase(gameUpgrade u) {
		this.context.mBillingService.requestPurchase(u.productIDKey, null);
	}

	public void recordPurchase(String p, int r) {
		SharedPreferences settings = this.context.getSharedPreferences(
				this.FILENAME_PREF, 0);
		SharedPreferences.Editor editor = settings.edit();
		// Stores the device id's hash times r under the product key, so the stored value differs
		// from device to device.
		editor.putInt(p, this.deviceId.hashCode() * r);
		editor.commit();
	}

	public int getScore(int i) {
		return this.high_scores[i];
	}

	public boolean getAchievement(int i) {
		return this.achievements[i];
	}

	public void infoActivity() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://acmegames.example/launchboy/"));
		this.context.startActivity(browserIntent);
	}

	public void voteActivity() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://acmegames.example/launchboy/vote/"));
		this.context.startActivity(browserIntent);
	}

	/**
	 * The cooldown and usage count are set before doAction, so an action can override them, as
	 * smokeBomb does by zeroing the cooldown and lowering the count.
	 */
	public void activatePower() {
		if ((this.superPowerUsageCount < this.currentUpgrade.powerUsageCountMax)
				&& this.superPowerCoolDownTimer <= 0) {
			this.superPowerCoolDownTimer = this.currentUpgrade.powerCoolDown;
			this.superPowerUsageCount += 1;
			this.currentUpgrade.doAction();
		}
	}

	public void setUpgrade(gameUpgrade u) {
		this.currentUpgrade = u;
	}

	//////////////////
	// Facebook Action
	//////////////////
	public void postFB() {
		// post on user's wall.
		if (this.mFacebook.isSessionValid()) {
			// Without a valid session the post is deferred: need_to_post makes the login listener
			// open the feed dialog after a successful login.
			this.postFBDialog();
		} else {
			this.need_to_post = true;
			this.loginFB();
		}
	}
	
	public void postFBDialog() {
    	Bundle params = new Bundle();
        params.putString("name", "Launch Boy");
        params.putString("captions", "We love Launch Boy!");
        params.putString("link", "http://bit.ly/sIvyv9");
        params.putString("picture", "http://acmegames.example/launchboy/fb.png");
        params.putString("description", "Unleash your inner superhero, and go the distance with Launch Boy!  Download the FREE game on the iPhone and Android!");
        this.mFacebook.dialog(this.context, "feed", params, new GameFBDialogListener());
	}
	
	public class GameFBDialogListener extends BaseDialogListener {

        public void onComplete(Bundle values) {
            final String postId = values.getString("post_id");
            // A non-null post_id means the post was made.
            if (postId != null) {
            	// a post made while the speed upgrade is shown unlocks it
            	if (currentState == upgradesState) {
            		if(upgradesState.upgrades[upgradesState.current_upgrade] == speedUpgrade) {
            			recordPurchase(speedUpgrade.productIDKey, 7);
	            	}
            	}
            }
        }
	}
	
    public void loginFB() {
    	this.mFacebook.authorize(this.context, new String[] {},
				new LoginDialogListener());
	}

    ///////////////////
    // Facebook Classes
    ///////////////////
	private final class LoginDialogListener implements
			com.facebook.android.Facebook.DialogListener {
		/**
		 * Reports the login success through SessionEvents, then opens the feed dialog if postFB
		 * deferred a post.
		 */
		public void onComplete(Bundle values) {
			SessionEvents.onLoginSuccess();
			if (need_to_post) {
				postFBDialog();
			}
		}

		public void onFacebookError(FacebookError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onError(DialogError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		/**
		 * A cancelled login is reported as a login error.
		 */
		public void onCancel() {
			SessionEvents.onLoginError("Action Canceled");
		}
	}

	private class SessionListener implements SessionEvents.AuthListener {

		/**
		 * Saves the session so that SessionStore.restore in the constructor can log in
		 * automatically next time.
		 */
		public void onAuthSucceed() {
			SessionStore.save(mFacebook, context);
		}

		public void onAuthFail(String error) {
		}
	}
}
