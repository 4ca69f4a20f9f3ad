package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateGo extends gameState {
	private gameUIButton activatePowerButton;
	
	public gameStateGo(gameControl game_control, gameView game_view) 
	{
		super(game_control, game_view);	
		
		//Set up buttons
		ui_buttons = new gameUIButton[1];
		ui_buttons[0]= new gameUIButton(this, 33, -0.8f, 0.5f, gv.sprites[33].getInfo().getRight(), gv.sprites[33].getInfo().getBottom());		
		activatePowerButton = new gameUIButton(this, 50, -0.8f, -0.45f, gv.sprites[50].getInfo().getRight(), gv.sprites[50].getInfo().getBottom());		
	}
	
	@Override
	public void actionHandler(int action)
	{
		switch(action)
		{
		case 33:
			actionSplash();
			break;
		}
	}
	
	public void actionSplash()
	{
		game.ga.stopStageMusic();
		game.changeStateWithTransition(game.splashState, 2);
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
    		game.addHighScore(game.getDistance());    		
    		game.achievementCheck();
    		
    		//stop music
    		game.ga.stopStageMusic();
    		if(game.getNewAchievement() < 0)
    		{
    			game.changeStateWithTransition(game.stopScoreState, 1);
    			if(game.new_high_score)
    				game.ga.playSound(10);
    		}
    		else
    		{
    			game.stopAchievementState.prepare();
    			game.changeStateWithTransition(game.stopAchievementState, 1);
    			game.ga.playSound(11);
    		}
    	}    	
    	
    	//Render UI
    	super.renderUI(gl);	
     	if(gv.sprites[50].visible)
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
