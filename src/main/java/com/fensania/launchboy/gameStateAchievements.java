/*
 * Shows the achievement list as three pages, with prev and next buttons to move between pages and
 * buttons to leave for the splash or high score screens. Button presses arrive in actionHandler as
 * sprite indices. menu_page is the only state kept, and renderState reads it each frame to choose
 * which achievement indices to draw. Other screens call resetPage so the list reopens on its first
 * page.
 */
package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateAchievements extends gameState {

	/**
	 * Zero-based page, kept between 0 and 2 by actionPrev and actionNext; renderState shows it
	 * plus one.
	 */
	private int menu_page;
	
	public gameStateAchievements(gameControl game_control, gameView game_view)
	{
		super(game_control, game_view);	
		
		// Each case in actionHandler matches a button's sprite index, because gameUIButton.action
		// passes that index back as the action code; prev and next get hit boxes 1.5 times their
		// sprite size.
		ui_buttons = new gameUIButton[4];
		ui_buttons[0] = new gameUIButton(this, HOME_BUTTON_SPRITE, 0.85f, -0.5f, gv.sprites[HOME_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[HOME_BUTTON_SPRITE].getInfo().getBottom());		
		ui_buttons[1] = new gameUIButton(this, ACHIEVEMENTS_TO_HIGHSCORE_SPRITE, -0.5f, 0.57f, gv.sprites[ACHIEVEMENTS_TO_HIGHSCORE_SPRITE].getInfo().getRight(), gv.sprites[ACHIEVEMENTS_TO_HIGHSCORE_SPRITE].getInfo().getBottom());
		ui_buttons[2] = new gameUIButton(this, PREV_BUTTON_SPRITE, -0.234f, -0.44f, gv.sprites[PREV_BUTTON_SPRITE].getInfo().getRight()*1.5f, gv.sprites[PREV_BUTTON_SPRITE].getInfo().getBottom()*1.5f);
		ui_buttons[3] = new gameUIButton(this, NEXT_BUTTON_SPRITE, 0.266f, -0.44f, gv.sprites[NEXT_BUTTON_SPRITE].getInfo().getRight()*1.5f, gv.sprites[NEXT_BUTTON_SPRITE].getInfo().getBottom()*1.5f);
		menu_page = 0;
	}
	
	@Override
	public void actionHandler(int action) {
		switch(action)
		{
		case HOME_BUTTON_SPRITE:			
			actionSplash();		
			break;
		case ACHIEVEMENTS_TO_HIGHSCORE_SPRITE:
			actionHighScores();
			break;
		case PREV_BUTTON_SPRITE:
			actionPrev();
			break;
		case NEXT_BUTTON_SPRITE:
			actionNext();
			break;
		default:
			break;
		}
	}
	
	public void actionSplash()
	{
		 game.changeStateWithTransition(game.splashState, TRANSITION_BLEND);
	}
	
	public void actionHighScores()
	{
		 // Switches without a transition and leaves menu_page as it is, so coming back shows the
		 // same page unless resetPage ran.
		 game.changeState(game.highScoresState);
	}
	
	public void actionNext()
	{
		if(menu_page < 2)
			menu_page++;
	}
	
	public void actionPrev()
	{
		if(menu_page > 0)
			menu_page--;
	}
	
	@Override
	public void renderState(GL10 gl)
	{
		//Render Background
		gv.renderSprite(gl, gv.sprites[BG_SKY_SPRITE]);
	
		gv.renderSprite(gl, gv.sprites[ACHIEVEMENTS_BG_SPRITE]);
		
		//Render Menu Page
		gv.renderNumber(gl, menu_page+1, -0.044f, -0.44f, 0.5f, false, false);
		// The page total is fixed at 3 to match the upper bound in actionNext.
		gv.renderNumber(gl, 3, 0.076f, -0.44f, 0.5f, false, false);
		
		//Render Acheivements
		for(int i=menu_page*ACHIEVEMENTS_PER_MENU_PAGE; i<(menu_page+1)*ACHIEVEMENTS_PER_MENU_PAGE; i++)
		{
			// Page p covers indices from p*ACHIEVEMENTS_PER_MENU_PAGE up to where the next page
			// starts, and i % ACHIEVEMENTS_PER_MENU_PAGE gives the row, so the first entry of
			// every page lands in row 0 at the top.
			if(game.getAchievement(i))
			{
				// The single trophy sprite is moved and drawn once for each earned row, stepping
				// down 0.275 per row from y 0.34.
				gv.sprites[ACHIEVEMENT_TROPHY_SPRITE].setX(-0.69f);
				gv.sprites[ACHIEVEMENT_TROPHY_SPRITE].setY(0.34f-(0.275f*(i%ACHIEVEMENTS_PER_MENU_PAGE)));
				gv.renderSprite(gl, gv.sprites[ACHIEVEMENT_TROPHY_SPRITE]);
				gv.sprites[ACHIEVEMENT_INFO_SPRITE+i].setX(0.1f);
				gv.sprites[ACHIEVEMENT_INFO_SPRITE+i].setY(0.325f-((i%ACHIEVEMENTS_PER_MENU_PAGE)*0.256f));
				gv.renderSprite(gl, gv.sprites[ACHIEVEMENT_INFO_SPRITE+i]);				
			}
			else
			{
				// An unearned entry draws only its title sprite at
				// ACHIEVEMENT_INFO_TITLE_SPRITE+i, placed a little higher than the full info
				// sprite but with the same 0.256 row step.
				gv.sprites[ACHIEVEMENT_INFO_TITLE_SPRITE+i].setX(0.1f);
				gv.sprites[ACHIEVEMENT_INFO_TITLE_SPRITE+i].setY(0.38125f-((i%ACHIEVEMENTS_PER_MENU_PAGE)*0.256f));
				gv.renderSprite(gl, gv.sprites[ACHIEVEMENT_INFO_TITLE_SPRITE+i]);
			}
		}
		
		//Render UI
		super.renderUI(gl);		
	}


	public void resetPage() {
		menu_page = 0;		
	}
}
