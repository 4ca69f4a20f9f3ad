package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateTutorial extends gameState {

	boolean touchStart;
	
	public gameStateTutorial(gameControl game_control, gameView game_view) 
	{
		super(game_control, game_view);	
		
		//Set up buttons
		ui_buttons = new gameUIButton[2];
		ui_buttons[0]= new gameUIButton(this, 16, 0.8f, 0.5f, gv.sprites[16].getInfo().getRight(), gv.sprites[16].getInfo().getBottom());		
		ui_buttons[1]= new gameUIButton(this, 51, 0, -0.5f, gv.sprites[51].getInfo().getRight(), gv.sprites[51].getInfo().getBottom());		
	}
	
	@Override
	public void actionHandler(int action)
	{
		switch(action)
		{
		case 16:
			actionClose();
			break;
		case 51:
			actionCloseForever();
			break;
		}
	}

	 public void actionCloseForever()
	 {
		 game.tutorialSetting = false;
		 game.savePreferencesToFile();
		 actionClose();
	 }
	 
	 public void actionClose()
	 {
		 game.changeStateWithTransition(game.launchState, 1);
		 gv.nextState.prepare();	
	 }
	 
	@Override
	public void renderState(GL10 gl)
	{
    	//render the scene and tutorial overlay
    	gv.renderScene(gl);
    	gv.renderSprite(gl, gv.sprites[52]);

        super.renderUI(gl);		
	}
}
