/*
 * Costume variant that swaps in its own sprite info index for every pose and for the action
 * button; its power turns on glide through game.enableGlide.
 */
package com.fensania.launchboy;

public class gameUpgradeAngry extends gameUpgrade {

	public gameUpgradeAngry(gameControl gc) {
		super(gc);
		
		//Internal purchase values
		productIDKey = "com.fensania.crashboy.costume0002";
		
		//Powerup values
		powerUsageCountMax = 3;
		// Raises the cool down from the base value of 120 to 300, while the usage count stays at
		// 3, the same as the base.
		powerCoolDown = 300;
	}
			
	@Override
	public void doAction()
	{
		//Activates glide
		game.enableGlide();
	}
	
	@Override
	public int getLaunchSpriteInfoIndex() 		{ return COSTUME_ANGRY_LAUNCH_SPRITE_INFO;}
	@Override
	public int getRollSpriteInfoIndex()			{ return COSTUME_ANGRY_ROLL_SPRITE_INFO;}
	@Override
	public int getFlySpriteInfoIndex()			{ return COSTUME_ANGRY_FLY_SPRITE_INFO;}
	@Override
	public int getDiveSpriteInfoIndex()			{ return COSTUME_ANGRY_DIVE_SPRITE_INFO;}	
	@Override
	public int getCaughtSpriteInfoIndex()		{ return COSTUME_ANGRY_CAUGHT_SPRITE_INFO;}
	@Override
	public int getBigSpriteInfoIndex()			{ return BIG_ANGRY_BOY_SPRITE_INFO;}
	
	@Override
	public int getActionButtonSpriteInfoIndex()	{ return GLIDE_BUTTON_SPRITE_INFO;}	
	@Override
	public int getDescriptionSpriteIndex()		{ return COSTUME_ANGRY_DESCRIPTION_SPRITE_INFO;}

}
