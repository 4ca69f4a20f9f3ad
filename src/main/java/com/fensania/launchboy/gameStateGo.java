/*
 * Runs the in-flight part of a round. Each frame it draws the scene and distance and advances the
 * game; once the game reports a stop, it records the score, checks achievements and hands off to a
 * result screen. Touches go first to a super power button kept outside ui_buttons, then to the
 * normal UI buttons. Because renderState both draws and updates, gameplay advances only while this
 * state is being rendered.
 */
package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateGo extends gameState {
	/**
	 * Kept apart from ui_buttons so touchesBegin can test it first and renderState can draw it
	 * after the shared UI.
	 */
	private gameUIButton activatePowerButton;
	
	public gameStateGo(gameControl game_control, gameView game_view) 
	{
		super(game_control, game_view);	
		
		//Set up buttons
		ui_buttons = new gameUIButton[1];
		ui_buttons[0]= new gameUIButton(this, HOME_BUTTON_SMALL_SPRITE, -0.8f, 0.5f, gv.sprites[HOME_BUTTON_SMALL_SPRITE].getInfo().getRight(), gv.sprites[HOME_BUTTON_SMALL_SPRITE].getInfo().getBottom());		
		activatePowerButton = new gameUIButton(this, SUPERPOWER_BUTTON_SPRITE, -0.8f, -0.45f, gv.sprites[SUPERPOWER_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[SUPERPOWER_BUTTON_SPRITE].getInfo().getBottom());		
	}
	
	@Override
	public void actionHandler(int action)
	{
		switch(action)
		{
		case HOME_BUTTON_SMALL_SPRITE:
			actionSplash();
			break;
		}
	}
	
	public void actionSplash()
	{
		// Music is stopped here because leaving mid-round skips the stop path in renderState.
		game.ga.stopStageMusic();
		game.changeStateWithTransition(game.splashState, TRANSITION_BLACK);
	}

	
	@Override
	public void renderState(GL10 gl)
	{
		//render the scene and distance
    	gv.renderScene(gl);
    	gv.renderNumber(gl, game.getDistance() , 0.8f, 0.5f, 1, false, true);
    	
    	//Update Game
		game.update();
		gv.updateAnimatedSprites();
		
		
    	//Add high score check
    	if(!game.isTransitioning() && game.checkStop())
    	{
    		// The stop check is skipped during a transition, so after the first stop starts the
    		// fade, the score and achievements are not recorded again on later frames.
    		game.addHighScore(game.getDistance());    		
    		game.achievementCheck();
    		
    		//stop music
    		game.ga.stopStageMusic();
    		// A negative value means no new achievement. Otherwise the achievement screen is
    		// prepared before the switch, so its index is already set when it first draws.
    		if(game.getNewAchievement() < 0)
    		{
    			game.changeStateWithTransition(game.stopScoreState, TRANSITION_BLEND);
    			if(game.new_high_score)
    				game.ga.playSound(gameAudio.WOOHOO);
    		}
    		else
    		{
    			game.stopAchievementState.prepare();
    			game.changeStateWithTransition(game.stopAchievementState, TRANSITION_BLEND);
    			game.ga.playSound(gameAudio.YEAH);
    		}
    	}    	
    	
    	//Render UI
    	super.renderUI(gl);	
     	// The remaining power count is drawn only while the power button sprite is visible.
     	if(gv.sprites[SUPERPOWER_BUTTON_SPRITE].visible)
     	{
     		gv.renderNumber(gl, game.superPowersRemaining() , -0.525f, -0.45f, 0.45f, true, false);     		
       	}
     	//Render power button
     	gv.sprites[activatePowerButton.sprite_index].setX(activatePowerButton.getX());
     	gv.sprites[activatePowerButton.sprite_index].setY(activatePowerButton.getY());
     	gv.renderSprite(gl, gv.sprites[activatePowerButton.sprite_index]);
	}
	
	 @Override
	 public boolean touchesBegin(float x, float y) {		
		 //Super power button check
		 if(activatePowerButton.buttonHitCheck(x, y))
		 {
			 game.activatePower();
			 return true;
		 }
		 else //Normal UI Check
		 {
			 return super.touchesBegin(x, y);
		 }		 
	 }
	

}
