/*
 * Shows the result of a finished round: the distance window, a high score badge when
 * game.new_high_score is set, and buttons to replay or go home. It keeps no state of its own and
 * reads everything from game each frame. It also advances the game and animated sprites whenever
 * no transition is running.
 */
package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateStopScore extends gameState {

	public gameStateStopScore(gameControl game_control, gameView game_view) {
		super(game_control, game_view);	
		
		ui_buttons = new gameUIButton[2];
		ui_buttons[0] = new gameUIButton(this, REPLAY_BUTTON_SPRITE, -0.55f, 0.0f, gv.sprites[REPLAY_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[REPLAY_BUTTON_SPRITE].getInfo().getBottom());	
		ui_buttons[1] = new gameUIButton(this, HOME_BUTTON_SPRITE, 0.55f, 0.0f, gv.sprites[HOME_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[HOME_BUTTON_SPRITE].getInfo().getBottom());	
	}

	@Override
	public void actionHandler(int action)
	{
		switch(action)
		{
		case REPLAY_BUTTON_SPRITE:
			actionReplay();	
			break;
		case FB_POST_BUTTON_SPRITE:
			actionFB();
			break;
		case HOME_BUTTON_SPRITE:
			actionSplash();	
			break;
		case TWITTER_POST_BUTTON_SPRITE:
			actionTwitter();
			break;
		}
	}
	
	public void actionSplash()
	{
		game.changeStateWithTransition(game.splashState, TRANSITION_BLACK);
	}
	
	public void actionReplay()
	{
		// Replay goes back to the launch screen with a black transition, skipping the splash
		// screen and the tutorial.
		game.changeStateWithTransition(game.launchState, TRANSITION_BLACK);
	}
	
	 public void actionFB()
	    {
	    }
	 
	 public void actionTwitter()
	 {
	 }
	
	@Override
	public void renderState(GL10 gl)
	{
    	//render the scene and distance
    	gv.renderScene(gl);
    	gv.sprites[STOP_DISTANCE_WINDOW_SPRITE].setY(0.3f);
    	gv.renderSprite(gl, gv.sprites[STOP_DISTANCE_WINDOW_SPRITE]);
    	// Only the share background's y is set here; this method does not draw that sprite.
    	gv.sprites[SHARE_BG_SPRITE].setY(-0.05f);
    	
    	//Render new high score icon
    	if(game.new_high_score)
    	{
     		gv.sprites[HIGHSCORE_SPRITE].setX(-0.5f);
     		gv.sprites[HIGHSCORE_SPRITE].setY(0.5f);
     		gv.renderSprite(gl, gv.sprites[HIGHSCORE_SPRITE]);
     	}
    	
    	// The distance is drawn centred under the window at y 0.28.
    	gv.renderNumber(gl, game.getDistance() , 0.0f, 0.28f, 1, true, true);
        super.renderUI(gl);	
        
        if(!game.isTransitioning())
        {
			// Game and sprite updates wait until any transition has ended.
			game.update();   
			gv.updateAnimatedSprites();
        }
	}
	
	

}
