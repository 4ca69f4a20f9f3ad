/*
 * Shows each newly earned achievement one at a time over the stopped scene after a round ends.
 * prepare and actionClose read game.getNewAchievement into index, which renderState uses to choose
 * the info sprite. Closing saves the achievement on screen, then either moves to the next one or
 * goes to the score screen.
 */
package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateStopAchievement extends gameState {

	/**
	 * Offset from ACHIEVEMENT_INFO_SPRITE of the achievement being shown; prepare must set it
	 * before the first frame.
	 */
	private int index;
	
	public gameStateStopAchievement(gameControl game_control, gameView game_view) {
		super(game_control, game_view);
		
		//Add UI Buttons
		ui_buttons = new gameUIButton[1];
		ui_buttons[0] = new gameUIButton(this, CLOSE_WINDOW_SPRITE, 0.85f, 0.5f, gv.sprites[CLOSE_WINDOW_SPRITE].getInfo().getRight(), gv.sprites[CLOSE_WINDOW_SPRITE].getInfo().getBottom());	
	}

	@Override
	public void actionHandler(int action) {
		switch(action)
		{
		case FB_POST_BUTTON_SPRITE:
			actionFB();
			break;			
		case CLOSE_WINDOW_SPRITE:
			actionClose();
			break;
		case TWITTER_POST_BUTTON_SPRITE:
			actionTwitter();
			break;
		}
		
	}
	
	 public void actionClose()
	 {
		 // The shown achievement is saved before getNewAchievement is called again, and the branch
		 // below reads that result to choose the next entry or the score screen.
		 game.saveNewAchievement(game.getNewAchievement());	 		 
		 //Change to stop state if there are no more new achievements.
		 //Otherwise, prepare next achievement
		 if(game.getNewAchievement() < 0)
        	{
        		game.changeStateWithTransition(game.stopScoreState, TRANSITION_BLEND);
        	}
        	else
        	{
        		index = game.getNewAchievement();
        	}
	 }
	 
	 @Override
	 public void renderState(GL10 gl)
		{
	    	//render the scene
	    	gv.renderScene(gl);
	    	
	    	gv.renderSprite(gl, gv.sprites[STOP_ACHIEVEMENT_WINDOW_SPRITE]);
	    	gv.sprites[ACHIEVEMENT_INFO_SPRITE+index].setX(0.3f);
	    	gv.renderSprite(gl, gv.sprites[ACHIEVEMENT_INFO_SPRITE+index]);
	    	gv.sprites[SHARE_BG_SPRITE].setY(-0.4f);
	    	
	    	//Render UI
	    	super.renderUI(gl);	
	    	
	    	//Update Game
	    	if(!game.isTransitioning())
	    	{
				// The game keeps updating behind the window, but only once any transition has
				// finished.
				game.update();
				gv.updateAnimatedSprites();
	    	}
		}

	@Override
	public void prepare()
	{
		index = game.getNewAchievement();
	}
	
	public void actionFB()
	{
		
	}
	
	public void actionTwitter()
	{
		
	}
}
