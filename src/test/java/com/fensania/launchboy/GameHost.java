/*
 * Each action ends with idle, so whatever it posted to the UI thread has run before the caller
 * checks anything. The renderer is driven only from here, one frame per call, so nothing moves
 * between calls. restart destroys the old activity and hands back a new host over the same
 * preferences, so callers must drop the old host.
 */
package com.fensania.launchboy;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the host's part for the start and the tests: Robolectric builds the activity on a 480x320
 * landscape screen (robolectric.properties), the GL thread is played by calling the renderer with
 * the GL10 stand-in, and touches go through the activity's LaunchBoySurfaceView.
 */
class GameHost {
	final ActivityController<LaunchBoyActivity> controller;
	final LaunchBoyActivity activity;
	final gameControl game;
	private final GL10 gl = StandInGL10.create();

	GameHost() {
		// Robolectric's MediaPlayer only plays sources that it has been told about
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// setup runs create, start and resume, so the activity is resumed and visible before the
		// surface calls.
		controller = Robolectric.buildActivity(LaunchBoyActivity.class).setup();
		activity = controller.get();
		game = activity.game;
		// Called once here, surface created and then changed, as a GL thread would do before its
		// first frame.
		game.gv.onSurfaceCreated(gl, null);
		game.gv.onSurfaceChanged(gl, 480, 320);
		idle();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.gv.onDrawFrame(gl);
		}
		idle();
	}

	/** Renders until the screen is the given state and no transition runs, at most max frames. */
	void framesUntil(gameState s, int max) {
		// Stops at max even when the state is never reached, so callers assert the state
		// afterwards.
		for (int i = 0; i < max && (game.currentState != s || game.isTransitioning()); i++) {
			game.gv.onDrawFrame(gl);
		}
		idle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle();
	}

	void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			// Ten even steps: from (0, 0) to (-0.8, -0.4), step 5 touches (-0.4, -0.2).
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		idle();
	}

	/** Presses the shown dialog's positive or negative button. */
	void answer(boolean yes) {
		ShadowAlertDialog.getLatestAlertDialog()
				.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
	}

	void pause() {
		controller.pause();
		idle();
	}

	void resume() {
		controller.resume();
		idle();
	}

	/** Closes the game as Android would, and starts it again. */
	GameHost restart() {
		// The new host reads the preferences that the old activity left, as a fresh start would.
		controller.pause().stop().destroy();
		idle();
		return new GameHost();
	}

	String screen() {
		return game.currentState.getClass().getSimpleName();
	}

	/** Runs what is posted on the main looper, as Android's UI thread would. */
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends a touch at a point in the game's GL coordinates, turned into the screen's pixels. */
	private void touch(int action, float x, float y) {
		float width = activity.metrics.widthPixels;
		float height = activity.metrics.heightPixels;
		long now = SystemClock.uptimeMillis();
		// GL x from -1 to 1 spans the width, and GL y from height/width down to its negative spans
		// the height from the top. On 480x320, (0, -0.2) becomes pixel (240, 208).
		MotionEvent e = MotionEvent.obtain(now, now, action, (x + 1) * width / 2,
				(height / width - y) * width / 2, 0);
		view().dispatchTouchEvent(e);
		e.recycle();
	}

	LaunchBoySurfaceView view() {
		// The surface view is taken as the first child of the content frame.
		return (LaunchBoySurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
}
