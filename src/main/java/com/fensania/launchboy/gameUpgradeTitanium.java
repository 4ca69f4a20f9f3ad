package com.fensania.launchboy;

/**
 * Only the cooldown is set here, so powerUsageCountMax stays at whatever gameUpgrade gives it.
 */
public class gameUpgradeTitanium extends gameUpgrade
{
    public gameUpgradeTitanium (gameControl gc)
    {
        super(gc);
        
        this.productIDKey = "com.fensania.crashboy.costume0001";
        
        this.powerCoolDown = 300;
    }       
    
    public void doAction ()
    {
        this.game.midAirBoost ();
    }     
    
    public int getLaunchSpriteInfoIndex ()
    {
        return 80;
    }
    
    public int getRollSpriteInfoIndex ()
    {
        return 79;
    }        
    
    public int getFlySpriteInfoIndex ()
    {
        return 81;
    }    
    
    /**
     * Dive reuses the fly sprite 81.
     */
    public int getDiveSpriteInfoIndex ()
    {
        return 81;
    }

    public int getCaughtSpriteInfoIndex ()
    {
        return 82;
    }
    
    public int getBigSpriteInfoIndex ()
    {
        return 97;
    }     
    
    public int getActionButtonSpriteInfoIndex ()
    {
        return 76;
    }    
    
    public int getDescriptionSpriteIndex ()
    {
        return 109;
    }        
}
