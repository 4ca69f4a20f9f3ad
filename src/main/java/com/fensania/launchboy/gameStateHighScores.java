/*
 * Shows the stored high scores over a background, with buttons back to the splash screen or across
 * to achievements. Scores are read through game.getScore for each index below NUM_HIGH_SCORES.
 */
package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateHighScores extends gameState {

	public gameStateHighScores(gameControl game_control, gameView game_view)
	{
		super(game_control, game_view);	
		
		ui_buttons = new gameUIButton[2];
		ui_buttons[0] = new gameUIButton(this, HOME_BUTTON_SPRITE, 0.85f, -0.5f, gv.sprites[HOME_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[HOME_BUTTON_SPRITE].getInfo().getBottom());		
		ui_buttons[1] = new gameUIButton(this, HIGHSCORE_TO_ACHIEVEMENTS_SPRITE, 0.25f, 0.57f, gv.sprites[HIGHSCORE_TO_ACHIEVEMENTS_SPRITE].getInfo().getRight(), gv.sprites[HIGHSCORE_TO_ACHIEVEMENTS_SPRITE].getInfo().getBottom());		
	}

	@Override
	public void actionHandler(int action) {
		switch(action)
		{
		case HOME_BUTTON_SPRITE:			
			actionSplash();		
			break;
		case HIGHSCORE_TO_ACHIEVEMENTS_SPRITE:
			actionAchievements();		
			break;
		}
		
	}
	
	public void actionSplash()
	{
		// Resets the achievements page so that screen opens on its first page next time.
		game.achievementsState.resetPage();
		game.changeStateWithTransition(game.splashState, TRANSITION_BLEND);
	}
	
	public void actionAchievements()
	{
		 game.changeState(game.achievementsState);
	}
	
	@Override
	public void renderState(GL10 gl)
	{
		//Render Background
		gv.renderSprite(gl, gv.sprites[BG_SKY_SPRITE]);
	
		gv.renderSprite(gl, gv.sprites[HIGHSCORE_BG_SPRITE]);
		
		// Scores fill columns of five: i/5 picks the column, 0.85 apart, and i%5 picks the row,
		// 0.15 apart. Score 7, for example, goes to column 1, row 2, at x 0.65, y 0.025.
		for(int i=0; i<NUM_HIGH_SCORES; i++)
			gv.renderNumber(gl, game.getScore(i), -0.2f + (0.85f*(i/5)), 0.325f - ((i%5)*0.15f), 0.5f, false, true);
		
		
		//Render UI
		super.renderUI(gl);		
	}
	

}
