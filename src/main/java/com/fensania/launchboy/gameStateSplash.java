package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateSplash extends gameState {	
	
	//Constructor
	public gameStateSplash(gameControl game_control, gameView game_view)
	{
		super(game_control, game_view);
		
		//Add UI Buttons
		ui_buttons = new gameUIButton[5];
		ui_buttons[0] = new gameUIButton(this, 3, -0.0f, -0.2f, gv.sprites[3].getInfo().getRight(), gv.sprites[3].getInfo().getBottom());	
		ui_buttons[1] = new gameUIButton(this, 6, -0.84f, -0.5f, gv.sprites[6].getInfo().getRight(), gv.sprites[6].getInfo().getBottom());	
		ui_buttons[2] = new gameUIButton(this, 28, 0.84f, 0.5f, gv.sprites[28].getInfo().getRight(), gv.sprites[28].getInfo().getBottom());	
		ui_buttons[3] = new gameUIButton(this, 46, -0.84f, 0.5f, gv.sprites[46].getInfo().getRight(), gv.sprites[46].getInfo().getBottom());	
		ui_buttons[4] = new gameUIButton(this, 47, 0.65f, -0.5f, gv.sprites[47].getInfo().getRight(), gv.sprites[47].getInfo().getBottom());	
	}
	

	
	@Override
	public void actionHandler(int action)
	{
		switch(action)
		{
		case 3:
			actionPlay();
			break;
		case 6:
			actionHighScore();
			break;
		case 28:
			actionMusic();
			break;
		case 46:
			actionInfo();
			break;
		case 47:
			actionUpgrade();
			break;
		}
	}
	
	public void actionPlay()
	{
		//Set up next state first
		game.reset();
		if(game.tutorialSetting)
			game.changeStateWithTransition(game.tutorialState, 2);
		else
			game.changeStateWithTransition(game.launchState, 2);
		gv.nextState.prepare();	
		//stop music
		game.ga.stopIntroMusic();
	}
	
	public void actionHighScore()
	{
		 game.achievementsState.resetPage();
		 game.changeStateWithTransition(game.highScoresState, 1);
	}
	
	public void actionMusic()
	{
		 game.ga.toggleSetting();
		 game.savePreferencesToFile();
	}
	
	public void actionInfo()
	{
		 game.infoActivity();
	}
	
	public void actionUpgrade()
	{
		 game.upgradesState.prepare();
		 game.changeStateWithTransition(game.upgradesState, 1);
	}
	
	@Override
	public void renderState(GL10 gl)
	{
     	gv.renderIntro(gl);
		super.renderUI(gl);			
	}
	

	
	@Override
	public void prepare() {
		game.ga.playIntroMusic();		
	}
	
	
}
