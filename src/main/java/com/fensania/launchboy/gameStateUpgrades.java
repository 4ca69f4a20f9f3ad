/*
 * Runs the costume shop. Left and right buttons step through five upgrades plus one extra page
 * past the last, and the equip button equips an owned costume, starts a purchase, or opens the
 * vote activity on that extra page. current_upgrade indexes upgrades, and the value num_upgrades
 * itself selects the vote page, which renderState draws in place of a costume. Ownership comes
 * from gameUpgrade.upgradeStatus, read fresh on every equip press.
 */
package com.fensania.launchboy;

import android.app.AlertDialog;
import android.content.DialogInterface;

import javax.microedition.khronos.opengles.GL10;

public class gameStateUpgrades extends gameState {

	gameUpgrade upgrades[];
	/**
	 * Ranges from 0 to num_upgrades inclusive; the top value selects the vote page instead of an
	 * entry in upgrades.
	 */
	int current_upgrade;
	int num_upgrades;
	
	public gameStateUpgrades(gameControl game_control, gameView game_view)
	{
		super(game_control, game_view);	
		
		ui_buttons = new gameUIButton[4];
		ui_buttons[0] = new gameUIButton(this, HOME_BUTTON_SPRITE, 0.84f, -0.5f, gv.sprites[HOME_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[HOME_BUTTON_SPRITE].getInfo().getBottom());	
		ui_buttons[1] = new gameUIButton(this, UPGRADE_LEFT_BUTTON_SPRITE, -0.84f, -0.0f, gv.sprites[UPGRADE_LEFT_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[UPGRADE_LEFT_BUTTON_SPRITE].getInfo().getBottom());	
		ui_buttons[2] = new gameUIButton(this, UPGRADE_RIGHT_BUTTON_SPRITE, 0.84f, -0.0f, gv.sprites[UPGRADE_RIGHT_BUTTON_SPRITE].getInfo().getRight(), gv.sprites[UPGRADE_RIGHT_BUTTON_SPRITE].getInfo().getBottom());	
		ui_buttons[3] = new gameUIButton(this, EQUIP_HERO_SPRITE, 0.0f, -0.5f, gv.sprites[EQUIP_HERO_SPRITE].getInfo().getRight(), gv.sprites[EQUIP_HERO_SPRITE].getInfo().getBottom());	
		
		//setup default upgrades
		current_upgrade = 0;
		num_upgrades = 5;
		upgrades = new gameUpgrade[num_upgrades];		
		// The array holds the upgrade objects owned by game, in the order the arrows page through
		// them, so equipping passes game one of its own instances.
		upgrades[0] =  game.defaultUpgrade;
		upgrades[1] =  game.speedUpgrade;
		upgrades[2] =  game.titaniumUpgrade;
		upgrades[3] =  game.angryUpgrade;
		upgrades[4] =  game.ninjaUpgrade;
	}

	@Override
	public void actionHandler(int action) {
		switch(action)
		{
		case HOME_BUTTON_SPRITE:			
			actionSplash();		
			break;
		case EQUIP_HERO_SPRITE:
			actionEquip();
			break;
		case UPGRADE_LEFT_BUTTON_SPRITE:
			actionPrev();
			break;
		case UPGRADE_RIGHT_BUTTON_SPRITE:
			actionNext();
			break;
		}
		
	}
	
	public void actionEquip()
	{
		//Purchase the upgrades or go to voting page		
		if(current_upgrade == num_upgrades)
		{
			// The vote page has no upgrade to act on, so this test must come before upgrades is
			// indexed, where index 5 would be out of range.
			game.voteActivity();
		}
		else if(gv.sprites[EQUIP_HERO_SPRITE].visible)
		{	
			// Presses count only while the equip sprite is visible. Status 7 equips, the speed
			// upgrade otherwise gets a choice dialog, and status 0 starts a purchase, so any other
			// status does nothing.
			int upgrade_status = upgrades[current_upgrade].upgradeStatus();
			if(upgrade_status == 7) 
			{
				game.setUpgrade(upgrades[current_upgrade]);
				gv.updateIntroCostume();
				game.ga.playSound(gameAudio.EQUIP);
			} 
			else if(upgrades[current_upgrade] == game.speedUpgrade) 
			{
				// The dialog is built on game.context, and its listeners read current_upgrade when
				// tapped, not when the dialog is shown.
				AlertDialog.Builder builder = new AlertDialog.Builder(game.context);
			    builder.setTitle("Get it *FREE* with a Facebook wall post!");
			    builder.setMessage("");
			    builder.setPositiveButton("Post on Facebook to get it FREE!", new DialogInterface.OnClickListener()
			    {
			           @Override
			            public void onClick(DialogInterface dialog, int which) 
			    		{
			        	   actionFB();
			    		}			        
			   });	    	     
			    builder.setNegativeButton("Buy costume at normal price", new DialogInterface.OnClickListener() 
	    			{
	    			@Override
	    			public void onClick(DialogInterface dialog, int which)  
	    				{
	    					game.initPurchase(upgrades[current_upgrade]);	            					
	    				}
	    			});
			    builder.show();
			}
			else if(upgrade_status == 0) 
			{
				game.initPurchase(upgrades[current_upgrade]);
			}
		}
	}
	
	public void actionSplash()
	{
		game.changeStateWithTransition(game.splashState, TRANSITION_BLEND);
	}
	 
    public void actionPrev()
    {
    	// Decrements first and then clamps at 0; the hero animation restarts at frame 0 only when
    	// the selection really moved.
    	current_upgrade--;
    	if(current_upgrade < 0)
    		current_upgrade = 0;
    	else
    		gv.sprites[UPGRADE_HERO_SPRITE].frame = 0;	
    }
    
    public void actionNext()
    {
    	current_upgrade++;
    	// Clamps at num_upgrades, one past the last upgrade, so the vote page can be reached;
    	// pressing from 5 leaves it at 5 without resetting the frame.
    	if(current_upgrade >= num_upgrades+1)
    		current_upgrade = num_upgrades;
    	else
    		gv.sprites[UPGRADE_HERO_SPRITE].frame = 0;
    }
	    
	@Override
	public void renderState(GL10 gl)
	{
		if(current_upgrade < num_upgrades)
			gv.renderUpgrades(gl, upgrades[current_upgrade]);
		else
			gv.renderUpgradeVote(gl);
			
    	super.renderUI(gl);	
	}
	
	@Override
	public void prepare()
	{
		//Play animation first frame
		gv.sprites[UPGRADE_HERO_SPRITE].frame = 0;
	}

	public void actionFB() 
	{	
		game.postFB();
	}
	
	
}
