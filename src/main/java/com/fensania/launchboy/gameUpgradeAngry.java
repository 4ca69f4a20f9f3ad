package com.fensania.launchboy;

public class gameUpgradeAngry extends gameUpgrade {

	public gameUpgradeAngry(gameControl gc) {
		super(gc);
		
		//Internal purchase values
		productIDKey = "com.fensania.crashboy.costume0002";
		
		//Powerup values
		powerCoolDown = 400;
		powerUsageCountMax = 3;
		powerCoolDown = 300;
	}
			
	@Override
	public void doAction()
	{
		//Activates glide
		game.enableGlide();
	}
	
	@Override
	public int getLaunchSpriteInfoIndex() 		{ return 84;}
	@Override
	public int getRollSpriteInfoIndex()			{ return 83;}
	@Override
	public int getFlySpriteInfoIndex()			{ return 85;}
	@Override
	public int getDiveSpriteInfoIndex()			{ return 86;}	
	@Override
	public int getCaughtSpriteInfoIndex()		{ return 88;}
	@Override
	public int getBigSpriteInfoIndex()			{ return 98;}
	
	@Override
	public int getActionButtonSpriteInfoIndex()	{ return 77;}	
	@Override
	public int getDescriptionSpriteIndex()		{ return 110;}

}
