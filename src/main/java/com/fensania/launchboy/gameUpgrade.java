package com.fensania.launchboy;

import android.content.SharedPreferences;

public class gameUpgrade {

	//Internal purchase values
	protected gameControl game;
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
	
	public int getLaunchSpriteInfoIndex() 		{return 45;}
	public int getRollSpriteInfoIndex()			{return 8;}
	public int getFlySpriteInfoIndex()			{return 2;}
	public int getDiveSpriteInfoIndex()			{return 11;}
	public int getCaughtSpriteInfoIndex()		{return 34;}
	public int getBigSpriteInfoIndex()			{return 96;}
	public int getActionButtonSpriteInfoIndex()	{return -1;}	
	
	public int getDescriptionSpriteIndex()		{return 108;}
	
	public int getSuperPowerUsageCountMax()
	{
		return powerUsageCountMax;
	}
	
	public int upgradeStatus()
	{		
		if(productIDKey != null)
		{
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
