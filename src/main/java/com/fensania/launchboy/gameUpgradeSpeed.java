/*
 * Supplies a costume whose action turns on the game's rush through enableRush, and maps each phase
 * of play to a fixed sprite-info index. The constructor fills in the product key and power limits
 * held by the gameUpgrade base class. No sprite choice depends on game state.
 */
package com.fensania.launchboy;

public class gameUpgradeSpeed extends gameUpgrade
{
    public gameUpgradeSpeed (gameControl gc)
    {
        super(gc);
        
        this.productIDKey = "com.fensania.crashboy.costume0005";
        
        // One use, against five for the ninja costume.
        this.powerUsageCountMax = 1;
        this.powerCoolDown = -1;        
    }        
    
    public void doAction ()
    {
        this.game.enableRush ();
    }    
    
    public int getLaunchSpriteInfoIndex ()
    {
        return COSTUME_SPEED_LAUNCH_SPRITE_INFO;
    }
    
    public int getRollSpriteInfoIndex ()
    {
        return COSTUME_SPEED_ROLL_SPRITE_INFO;
    }       
    
    public int getFlySpriteInfoIndex ()
    {
        return COSTUME_SPEED_FLY_SPRITE_INFO;
    }    
    
    public int getDiveSpriteInfoIndex ()
    {
        // Dive has no sprite of its own; it uses the fly sprite.
        return COSTUME_SPEED_FLY_SPRITE_INFO;
    }

    public int getCaughtSpriteInfoIndex ()
    {
        return COSTUME_SPEED_CAUGHT_SPRITE_INFO;
    }    
    
    public int getBigSpriteInfoIndex ()
    {
        return BIG_SPEED_BOY_SPRITE_INFO;
    }              
    
    public int getActionButtonSpriteInfoIndex ()
    {
        return SPEED_BUTTON_SPRITE_INFO;
    } 
    
    public int getDescriptionSpriteIndex ()
    {
        return COSTUME_SPEED_DESCRIPTION_SPRITE_INFO;
    }        
}
