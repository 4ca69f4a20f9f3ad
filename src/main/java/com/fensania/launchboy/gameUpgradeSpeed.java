package com.fensania.launchboy;

/**
 * Speed upgrade whose action enables rush. Fly and dive both use sprite 130.
 */
public class gameUpgradeSpeed extends gameUpgrade
{
    public gameUpgradeSpeed (gameControl gc)
    {
        super(gc);
        
        this.productIDKey = "com.fensania.crashboy.costume0005";
        
        // Allows one use, with the same -1 cooldown value that Ninja sets.
        this.powerUsageCountMax = 1;
        this.powerCoolDown = -1;        
    }        
    
    public void doAction ()
    {
        this.game.enableRush ();
    }    
    
    public int getLaunchSpriteInfoIndex ()
    {
        return 129;
    }
    
    public int getRollSpriteInfoIndex ()
    {
        return 128;
    }       
    
    public int getFlySpriteInfoIndex ()
    {
        return 130;
    }    
    
    public int getDiveSpriteInfoIndex ()
    {
        return 130;
    }

    public int getCaughtSpriteInfoIndex ()
    {
        return 132;
    }    
    
    public int getBigSpriteInfoIndex ()
    {
        return 120;
    }              
    
    public int getActionButtonSpriteInfoIndex ()
    {
        return 122;
    } 
    
    public int getDescriptionSpriteIndex ()
    {
        return 134;
    }        
}
