package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateStopAchievement extends gameState {

	private int index;
	
	public gameStateStopAchievement(gameControl game_control, gameView game_view) {
		super(game_control, game_view);
		
		//Add UI Buttons
		ui_buttons = new gameUIButton[1];
		ui_buttons[0] = new gameUIButton(this, 16, 0.85f, 0.5f, gv.sprites[16].getInfo().getRight(), gv.sprites[16].getInfo().getBottom());	
	}

	@Override
	public void actionHandler(int action) {
		switch(action)
		{
		case 13:
			actionFB();
			break;			
		case 16:
			actionClose();
			break;
		case 77:
			actionTwitter();
			break;
		}
		
	}
	
	 public void actionClose()
	 {
		 game.saveNewAchievement(game.getNewAchievement());	 		 
		 //Change to stop state if there are no more new achievements.
		 //Otherwise, prepare next achievement
		 if(game.getNewAchievement() < 0)
        	{
        		game.changeStateWithTransition(game.stopScoreState, 1);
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
	    	
	    	gv.renderSprite(gl, gv.sprites[15]);
	    	gv.sprites[34+index].setX(0.3f);
	    	gv.renderSprite(gl, gv.sprites[34+index]);
	    	gv.sprites[76].setY(-0.4f);
	    	
	    	//Render UI
	    	super.renderUI(gl);	
	    	
	    	//Update Game
	    	if(!game.isTransitioning())
	    	{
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
