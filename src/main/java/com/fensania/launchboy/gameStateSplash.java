/*
 * Drives the title screen, drawing the intro scene with five buttons for play, high scores, music,
 * info and upgrades, and sending each press to a state change or a setting. prepare starts the
 * intro music. Starting play resets the game and picks the tutorial or the launch screen from the
 * saved tutorial setting.
 */
package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateSplash extends gameState {	
	
	//Constructor
	public gameStateSplash(gameControl game_control, gameView game_view)
	{
		super(game_control, game_view);
		
		//Add UI Buttons
		ui_buttons = new gameUIButton[5];
		ui_buttons[0] = new gameUIButton(this, START_BUTTON_SPRITE, -0.0f, -0.2f, gv.sprites[START_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[START_BUTTON_SPRITE].getInfo().getBottom());	
		ui_buttons[1] = new gameUIButton(this, HIGHSCORE_BUTTON_SPRITE, -0.84f, -0.5f, gv.sprites[HIGHSCORE_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[HIGHSCORE_BUTTON_SPRITE].getInfo().getBottom());	
		ui_buttons[2] = new gameUIButton(this, MUSIC_BUTTON_SPRITE, 0.84f, 0.5f, gv.sprites[MUSIC_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[MUSIC_BUTTON_SPRITE].getInfo().getBottom());	
		ui_buttons[3] = new gameUIButton(this, INFO_BUTTON_SPRITE, -0.84f, 0.5f, gv.sprites[INFO_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[INFO_BUTTON_SPRITE].getInfo().getBottom());	
		ui_buttons[4] = new gameUIButton(this, UPGRADE_BUTTON_SPRITE, 0.65f, -0.5f, gv.sprites[UPGRADE_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[UPGRADE_BUTTON_SPRITE].getInfo().getBottom());	
	}
	

	
	@Override
	public void actionHandler(int action)
	{
		switch(action)
		{
		case START_BUTTON_SPRITE:
			actionPlay();
			break;
		case HIGHSCORE_BUTTON_SPRITE:
			actionHighScore();
			break;
		case MUSIC_BUTTON_SPRITE:
			actionMusic();
			break;
		case INFO_BUTTON_SPRITE:
			actionInfo();
			break;
		case UPGRADE_BUTTON_SPRITE:
			actionUpgrade();
			break;
		}
	}
	
	public void actionPlay()
	{
		//Set up next state first
		game.reset();
		// The target state is chosen by tutorialSetting, which the tutorial screen clears when it
		// is closed for good.
		if(game.tutorialSetting)
			game.changeStateWithTransition(game.tutorialState, TRANSITION_BLACK);
		else
			game.changeStateWithTransition(game.launchState, TRANSITION_BLACK);
		// prepare is called on gv.nextState, read after the change is requested, so the state
		// picked above is expected to be the one set up.
		gv.nextState.prepare();	
		//stop music
		game.ga.stopIntroMusic();
	}
	
	public void actionHighScore()
	{
		 // Resets achievements to page one, since the high score screen links straight to it.
		 game.achievementsState.resetPage();
		 game.changeStateWithTransition(game.highScoresState, TRANSITION_BLEND);
	}
	
	public void actionMusic()
	{
		 game.ga.toggleSetting();
		 // The toggled music setting is written to preferences at once so it is kept.
		 game.savePreferencesToFile();
	}
	
	public void actionInfo()
	{
		 game.infoActivity();
	}
	
	public void actionUpgrade()
	{
		 // Upgrades is prepared before the switch so its hero animation starts at frame 0.
		 game.upgradesState.prepare();
		 game.changeStateWithTransition(game.upgradesState, TRANSITION_BLEND);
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
