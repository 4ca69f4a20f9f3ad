/*
 * Draws a tutorial overlay over the scene before the launch screen, with one button to close it
 * this time and another to close it for good. Both paths end in the launch state, which is
 * prepared right after the switch is requested.
 */
package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateTutorial extends gameState {

	boolean touchStart;
	
	public gameStateTutorial(gameControl game_control, gameView game_view) 
	{
		super(game_control, game_view);	
		
		//Set up buttons
		ui_buttons = new gameUIButton[2];
		ui_buttons[0]= new gameUIButton(this, CLOSE_WINDOW_SPRITE, 0.8f, 0.5f, gv.sprites[CLOSE_WINDOW_SPRITE].getInfo().getRight(), gv.sprites[CLOSE_WINDOW_SPRITE].getInfo().getBottom());		
		ui_buttons[1]= new gameUIButton(this, TUTORIAL_CLOSE_BUTTON_SPRITE, 0, -0.5f, gv.sprites[TUTORIAL_CLOSE_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[TUTORIAL_CLOSE_BUTTON_SPRITE].getInfo().getBottom());		
	}
	
	@Override
	public void actionHandler(int action)
	{
		switch(action)
		{
		case CLOSE_WINDOW_SPRITE:
			actionClose();
			break;
		case TUTORIAL_CLOSE_BUTTON_SPRITE:
			actionCloseForever();
			break;
		}
	}

	 /**
	  * Clears tutorialSetting and saves preferences before closing, so later plays from the splash
	  * screen go straight to launch.
	  */
	 public void actionCloseForever()
	 {
		 game.tutorialSetting = false;
		 game.savePreferencesToFile();
		 actionClose();
	 }
	 
	 public void actionClose()
	 {
		 game.changeStateWithTransition(game.launchState, TRANSITION_BLEND);
		 // gv.nextState is expected to be the launch state here; its prepare resets the game and
		 // the touch flag before aiming starts.
		 gv.nextState.prepare();	
	 }
	 
	@Override
	public void renderState(GL10 gl)
	{
    	//render the scene and tutorial overlay
    	gv.renderScene(gl);
    	gv.renderSprite(gl, gv.sprites[TUTORIAL_SPRITE]);

        super.renderUI(gl);		
	}
}
