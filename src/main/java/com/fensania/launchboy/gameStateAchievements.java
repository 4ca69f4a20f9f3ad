package com.fensania.launchboy;

import javax.microedition.khronos.opengles.GL10;

public class gameStateAchievements extends gameState {

	private int menu_page;
	
	public gameStateAchievements(gameControl game_control, gameView game_view)
	{
		super(game_control, game_view);	
		
		ui_buttons = new gameUIButton[4];
		ui_buttons[0] = new gameUIButton(this, 7, 0.85f, -0.5f, gv.sprites[7].getInfo().getRight(), gv.sprites[7].getInfo().getBottom());		
		ui_buttons[1] = new gameUIButton(this, 11, -0.5f, 0.57f, gv.sprites[11].getInfo().getRight(), gv.sprites[11].getInfo().getBottom());
		ui_buttons[2] = new gameUIButton(this, 19, -0.234f, -0.44f, gv.sprites[19].getInfo().getRight()*1.5f, gv.sprites[19].getInfo().getBottom()*1.5f);
		ui_buttons[3] = new gameUIButton(this, 20, 0.266f, -0.44f, gv.sprites[20].getInfo().getRight()*1.5f, gv.sprites[20].getInfo().getBottom()*1.5f);
		menu_page = 0;
	}
	
	@Override
	public void actionHandler(int action) {
		switch(action)
		{
		case 7:			
			actionSplash();		
			break;
		case 11:
			actionHighScores();
			break;
		case 19:
			actionPrev();
			break;
		case 20:
			actionNext();
			break;
		default:
			break;
		}
	}
	
	public void actionSplash()
	{
		 game.changeStateWithTransition(game.splashState, 1);
	}
	
	public void actionHighScores()
	{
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
		gv.renderSprite(gl, gv.sprites[1]);
	
		gv.renderSprite(gl, gv.sprites[10]);
		
		//Render Menu Page
		gv.renderNumber(gl, menu_page+1, -0.044f, -0.44f, 0.5f, false, false);
		gv.renderNumber(gl, 3, 0.076f, -0.44f, 0.5f, false, false);
		
		//Render Acheivements
		for(int i=menu_page*3; i<(menu_page+1)*3; i++)
		{
			if(game.getAchievement(i))
			{
				gv.sprites[18].setX(-0.69f);
				gv.sprites[18].setY(0.34f-(0.275f*(i%3)));
				gv.renderSprite(gl, gv.sprites[18]);
				gv.sprites[34+i].setX(0.1f);
				gv.sprites[34+i].setY(0.325f-((i%3)*0.256f));
				gv.renderSprite(gl, gv.sprites[34+i]);				
			}
			else
			{
				gv.sprites[53+i].setX(0.1f);
				gv.sprites[53+i].setY(0.38125f-((i%3)*0.256f));
				gv.renderSprite(gl, gv.sprites[53+i]);
			}
		}
		
		//Render UI
		super.renderUI(gl);		
	}


	public void resetPage() {
		menu_page = 0;		
	}
}
