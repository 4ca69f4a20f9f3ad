package com.fensania.launchboy;

/**
 * No productIDKey is set here, so the value from gameUpgrade stays.
 */
public class gameUpgradeSpy extends gameUpgrade
{
    public gameUpgradeSpy (gameControl gc)
    {
        super(gc);
        
        // Up to 100 uses with a cooldown of 10, against Titanium's 300.
        this.powerUsageCountMax = 100;
        this.powerCoolDown = 10;
    }        
    
    public void doAction ()
    {
        this.game.jetpackBoost ();
    }      
    
    public int getLaunchSpriteInfoIndex ()
    {
        return 124;
    }
    
    public int getRollSpriteInfoIndex ()
    {
        return 123;
    }     
    
    public int getFlySpriteInfoIndex ()
    {
        return 125;
    }    
    
    public int getDiveSpriteInfoIndex ()
    {
        return 125;
    }

    public int getCaughtSpriteInfoIndex ()
    {
        return 127;
    }    
    
    public int getBigSpriteInfoIndex ()
    {
        return 119;
    }              
    
    public int getActionButtonSpriteInfoIndex ()
    {
        return 121;
    }     
    
    public int getDescriptionSpriteIndex ()
    {
        return 133;
    }            
}
