package com.fensania.launchboy;

/**
 * Sprite indices here are fixed per pose. Only roll, fly and dive change, and they follow
 * physicsEffect.
 */
public class gameUpgradeNinja extends gameUpgrade
{
    public gameUpgradeNinja (gameControl gc)
    {
        super(gc);
        
        this.productIDKey = "com.fensania.crashboy.costume0003";
        
        this.powerCoolDown = -1;
        this.powerUsageCountMax = 5;
    }        
    
    public void doAction ()
    {
        this.game.smokeBomb ();
    }       
    
    public int getLaunchSpriteInfoIndex ()
    {
        return 89;
    }
    
    public int getRollSpriteInfoIndex ()
    {
        // When physicsEffect is 2, roll and fly switch to the alternate sprites 92 and 93.
        if (this.game.physicsEffect == 2)
            return 92;         
        
        return 90;
    }   
    
    public int getFlySpriteInfoIndex ()
    {
        if (this.game.physicsEffect == 2)
            return 93;
        
        return 91;
    }    
    
    public int getDiveSpriteInfoIndex ()
    {
        // Delegating means dive also picks up the physicsEffect 2 variant rather than having an
        // index of its own.
        return getFlySpriteInfoIndex ();
    }

    public int getCaughtSpriteInfoIndex ()
    {
        return 94;
    }    
    
    public int getBigSpriteInfoIndex ()
    {
        return 99;
    }          
    
    public int getActionButtonSpriteInfoIndex ()
    {
        return 78;
    }     
    
    public int getDescriptionSpriteIndex ()
    {
        return 111;
    }        
}
