/*
 * Handles aiming before a round. A touch that starts near the screen centre arms touchStart, drags
 * pass the finger position to game.launchPosition, and lifting the finger launches from the
 * release point and switches to the go state. prepare resets the game and clears touchStart, so it
 * must run before this state is used.
 */
package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateLaunch extends gameState {
	/**
	 * Set only by a touch that begins inside the central square; it decides whether move and end
	 * events aim and launch or fall through to the default UI handling.
	 */
	boolean touchStart;
	
	public gameStateLaunch(gameControl game_control, gameView game_view) {
		super(game_control, game_view);	
		
		//Add UI Buttons
		ui_buttons = new gameUIButton[1];
		ui_buttons[0]= new gameUIButton(this, HOME_BUTTON_SMALL_SPRITE, -0.8f, 0.5f, gv.sprites[HOME_BUTTON_SMALL_SPRITE].getInfo().getRight(), gv.sprites[HOME_BUTTON_SMALL_SPRITE].getInfo().getBottom());	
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
		game.ga.stopStageMusic();
		game.changeStateWithTransition(game.splashState, TRANSITION_BLACK);
	}

	@Override
	public void renderState(GL10 gl)
	{
    	gv.renderScene(gl);
    	gv.renderNumber(gl, game.getDistance() , 0.8f, 0.5f, 1, false, true);
        super.renderUI(gl);		
	}
	
	@Override
	public void prepare()
	{
		game.reset();
		//touch
		touchStart = false;
	}
	
    @Override
    public boolean touchesBegin(float x, float y) {

		//Default UI
    	super.touchesBegin(x, y);
    	
      	//Check to launch character
    	if(x>-0.3f && x<0.3f && y>-0.3f && y<0.3f)
    	{
    		// UI buttons are checked first, but a touch in the central square from -0.3 to 0.3 on
    		// both axes still arms the launch; the start point is stored on game.
    		game.touchStartX = x;
    		game.touchStartY = y;
    		touchStart = true;
    	}
        
        return true;
    }
    
	 @Override
	 public boolean touchesMoved(float x, float y) {	
		 //Aim the launch while throwing the character, otherwise default handling
		 if(touchStart)
			 game.launchPosition(x, y);		
		 else
			 super.touchesMoved(x, y);
		 
	    return true;
	 }
	 
	 @Override
	 public boolean touchesEnd(float x, float y) {
		 if(touchStart)
		 {
			 // Stage music starts before the launch, and the state switches straight into gameplay
			 // without a transition.
			 game.ga.startStageMusic();
			 game.launch(x,y);
			 //Changes state to go
			 game.changeState(game.goState);
		 }
		 else
			 super.touchesEnd(x, y);
		 
		return true;
	 }
	 
}
