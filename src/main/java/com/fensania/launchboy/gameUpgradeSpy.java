/*
 * Supplies a costume whose action fires the game's jetpack boost, and maps each phase of play to a
 * fixed sprite-info index. The constructor sets only the power limits held by the gameUpgrade base
 * class. No sprite choice here depends on game state.
 */
package com.fensania.launchboy;

public class gameUpgradeSpy extends gameUpgrade
{
    public gameUpgradeSpy (gameControl gc)
    {
        super(gc);
        
        // A cap of 100 uses with a positive cooldown of 10, where the ninja and speed costumes
        // give a small cap and a cooldown of -1.
        this.powerUsageCountMax = 100;
        this.powerCoolDown = 10;
    }        
    
    public void doAction ()
    {
        this.game.jetpackBoost ();
    }      
    
    public int getLaunchSpriteInfoIndex ()
    {
        return COSTUME_SPY_LAUNCH_SPRITE_INFO;
    }
    
    public int getRollSpriteInfoIndex ()
    {
        return COSTUME_SPY_ROLL_SPRITE_INFO;
    }     
    
    public int getFlySpriteInfoIndex ()
    {
        return COSTUME_SPY_FLY_SPRITE_INFO;
    }    
    
    public int getDiveSpriteInfoIndex ()
    {
        // Dive has no sprite of its own; it uses the fly sprite.
        return COSTUME_SPY_FLY_SPRITE_INFO;
    }

    public int getCaughtSpriteInfoIndex ()
    {
        return COSTUME_SPY_CAUGHT_SPRITE_INFO;
    }    
    
    public int getBigSpriteInfoIndex ()
    {
        return BIG_SPY_BOY_SPRITE_INFO;
    }              
    
    public int getActionButtonSpriteInfoIndex ()
    {
        return SPY_BUTTON_SPRITE_INFO;
    }     
    
    public int getDescriptionSpriteIndex ()
    {
        return COSTUME_SPY_DESCRIPTION_SPRITE_INFO;
    }            
}
