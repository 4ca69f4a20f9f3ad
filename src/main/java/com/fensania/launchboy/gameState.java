/*
 * Base screen that holds the shared controller, the view and an optional list of buttons. It draws
 * each button at its position, highlights the button under a touch while the touch moves, and
 * fires a button's action when the touch ends on it. Subclasses override the empty render and
 * action hooks.
 */
package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameState implements Constants {
	gameView gv;
	gameControl game;
	/**
	 * May stay null for screens without buttons; every loop below checks for that.
	 */
	gameUIButton[] ui_buttons;

	public gameState(gameControl game_control, gameView game_view) {
		super();
		this.game = game_control;
		this.gv = game_view;
	}

	public void renderState(GL10 gl) {

	}

	public void renderUI(GL10 gl) {
		if (this.ui_buttons != null) {
			for (int i = 0; i < this.ui_buttons.length; i++) {
				gv.sprites[ui_buttons[i].sprite_index].setX(ui_buttons[i].getX());
				gv.sprites[ui_buttons[i].sprite_index].setY(ui_buttons[i].getY());
				gv.renderSprite(gl, gv.sprites[ui_buttons[i].sprite_index]);
			}
		}
	}

	public void actionHandler(int code) {

	}

	public void prepare() {
		if (ui_buttons != null) {
			for (int i = 0; i < this.ui_buttons.length; i++) {
				// resets button display frames:
				gv.sprites[ui_buttons[i].sprite_index].frame = 0;
			}
		}
	}

	/**
	 * A touch start is handled as a move, so the touched button highlights at once.
	 */
	public boolean touchesBegin(float x, float y) {
		return touchesMoved(x, y);
	}

	public boolean touchesMoved(float x, float y) {
		boolean on_button = false;
		// allow for no ui_buttons
		if (this.ui_buttons != null) {
			for (int i = 0; i < this.ui_buttons.length; i++) {
				if (this.ui_buttons[i].buttonHitCheck(x, y)) {
					this.gv.sprites[this.ui_buttons[i].sprite_index].frame = 1;
					on_button = true;
				} else
					this.gv.sprites[this.ui_buttons[i].sprite_index].frame = 0;
			}

		}
		return on_button;
	}

	/**
	 * Fires the action of every button under the point, clears all highlights, and returns whether
	 * any button was hit.
	 */
	public boolean touchesEnd(float x, float y) {
		boolean on_button = false;
		// allow for no ui_buttons
		if (this.ui_buttons != null) {
			for (int i = 0; i < this.ui_buttons.length; i++) {
				if (this.ui_buttons[i].buttonHitCheck(x, y)) {
					this.ui_buttons[i].action();
					on_button = true;
				}
				this.gv.sprites[this.ui_buttons[i].sprite_index].frame = 0;
			}
		}
		return on_button;
	}
}
