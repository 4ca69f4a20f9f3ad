package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateStopScore extends gameState {

	public gameStateStopScore(gameControl game_control, gameView game_view) {
		super(game_control, game_view);	
		
		ui_buttons = new gameUIButton[2];
		ui_buttons[0] = new gameUIButton(this, 8, -0.55f, 0.0f, gv.sprites[8].getInfo().getRight(), gv.sprites[8].getInfo().getBottom());	
		ui_buttons[1] = new gameUIButton(this, 7, 0.55f, 0.0f, gv.sprites[7].getInfo().getRight(), gv.sprites[7].getInfo().getBottom());	
	}

	@Override
	public void actionHandler(int action)
	{
		switch(action)
		{
		case 8:
			actionReplay();	
			break;
		case 13:
			actionFB();
			break;
		case 7:
			actionSplash();	
			break;
		case 77:
			actionTwitter();
			break;
		}
	}
	
	public void actionSplash()
	{
		game.changeStateWithTransition(game.splashState, 2);
	}
	
	public void actionReplay()
	{
		game.changeStateWithTransition(game.launchState, 2);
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
    	gv.sprites[14].setY(0.3f);
    	gv.renderSprite(gl, gv.sprites[14]);
    	gv.sprites[76].setY(-0.05f);
    	
    	//Render new high score icon
    	if(game.new_high_score)
    	{
     		gv.sprites[17].setX(-0.5f);
     		gv.sprites[17].setY(0.5f);
     		gv.renderSprite(gl, gv.sprites[17]);
     	}
    	
    	gv.renderNumber(gl, game.getDistance() , 0.0f, 0.28f, 1, true, true);
        super.renderUI(gl);	
        
        if(!game.isTransitioning())
        {
			game.update();   
			gv.updateAnimatedSprites();
        }
	}
	
	

}
