/*
 * Base costume that supplies the sprite info index for each hero pose, the super power limits, and
 * an ownership status read from shared preferences. Subclasses set productIDKey and power values
 * in their constructors and override doAction and the sprite getters.
 */
package com.fensania.launchboy;

import android.content.SharedPreferences;

public class gameUpgrade implements Constants {

	//Internal purchase values
	protected gameControl game;
	/**
	 * Null marks an upgrade that needs no purchase, and upgradeStatus always reports such an
	 * upgrade as 7.
	 */
	protected String productIDKey = null;
	
	//Powerup values
	protected int powerCoolDown = 120;
	protected int powerUsageCountMax = 3;
	
	public gameUpgrade(gameControl gc)
	{
		game = gc;
	}
	
	//Activates the power action
	public void doAction()
	{
		
	}
	
	public int getLaunchSpriteInfoIndex() 		{return HERO_LAUNCH_SPRITE_INFO;}
	public int getRollSpriteInfoIndex()			{return HERO_ROLL_SPRITE_INFO;}
	public int getFlySpriteInfoIndex()			{return HERO_SPRITE_INFO;}
	public int getDiveSpriteInfoIndex()			{return HERO_DIVE_SPRITE_INFO;}
	public int getCaughtSpriteInfoIndex()		{return OBSTACLESTOP_HIT_SPRITE_INFO;}
	public int getBigSpriteInfoIndex()			{return BIG_HERO_SPRITE_INFO;}
	public int getActionButtonSpriteInfoIndex()	{return -1;}	
	
	public int getDescriptionSpriteIndex()		{return COSTUME_HERO_DESCRIPTION_SPRITE_INFO;}
	
	public int getSuperPowerUsageCountMax()
	{
		return powerUsageCountMax;
	}
	
	public int upgradeStatus()
	{		
		if(productIDKey != null)
		{
			// Reads the int stored under productIDKey, or 0 when it is absent, and compares it
			// with the device id's hash times 7 or 13, returning the matching multiplier or else
			// 0.
			SharedPreferences settings = game.context.getSharedPreferences("launchboyPreferences",0);
			int purchased = settings.getInt(productIDKey, 0);
			int testhash = game.deviceId.hashCode();
			
			//Has Purchased
			if(purchased == testhash*7)
				return(7);
			else if(purchased == testhash*13)
				return(13);
			else
				return(0);
		}
		else
			return(7);
	}
	
	
}
