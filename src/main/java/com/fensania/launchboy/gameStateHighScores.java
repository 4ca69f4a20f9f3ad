package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateHighScores extends gameState {

	public gameStateHighScores(gameControl game_control, gameView game_view)
	{
		super(game_control, game_view);	
		
		ui_buttons = new gameUIButton[2];
		ui_buttons[0] = new gameUIButton(this, 7, 0.85f, -0.5f, gv.sprites[7].getInfo().getRight(), gv.sprites[7].getInfo().getBottom());		
		ui_buttons[1] = new gameUIButton(this, 12, 0.25f, 0.57f, gv.sprites[12].getInfo().getRight(), gv.sprites[12].getInfo().getBottom());		
	}

	@Override
	public void actionHandler(int action) {
		switch(action)
		{
		case 7:			
			actionSplash();		
			break;
		case 12:
			actionAchievements();		
			break;
		}
		
	}
	
	public void actionSplash()
	{
		game.achievementsState.resetPage();
		game.changeStateWithTransition(game.splashState, 1);
	}
	
	public void actionAchievements()
	{
		 game.changeState(game.achievementsState);
	}
	
	@Override
	public void renderState(GL10 gl)
	{
		//Render Background
		gv.renderSprite(gl, gv.sprites[1]);
	
		gv.renderSprite(gl, gv.sprites[9]);
		
		for(int i=0; i<10; i++)
			gv.renderNumber(gl, game.getScore(i), -0.2f + (0.85f*(i/5)), 0.325f - ((i%5)*0.15f), 0.5f, false, true);
		
		
		//Render UI
		super.renderUI(gl);		
	}
	

}
