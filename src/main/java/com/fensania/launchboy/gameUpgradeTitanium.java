/*
 * Supplies a costume whose action triggers the game's mid-air boost, and maps each phase of play
 * to a fixed sprite-info index. The constructor sets the product key and a cooldown on the
 * gameUpgrade base class.
 */
package com.fensania.launchboy;

public class gameUpgradeTitanium extends gameUpgrade
{
    public gameUpgradeTitanium (gameControl gc)
    {
        super(gc);
        
        this.productIDKey = "com.fensania.crashboy.costume0001";
        
        // Only the cooldown is set here; powerUsageCountMax keeps the value it has after the
        // gameUpgrade constructor runs.
        this.powerCoolDown = 300;
    }       
    
    public void doAction ()
    {
        this.game.midAirBoost ();
    }     
    
    public int getLaunchSpriteInfoIndex ()
    {
        return COSTUME_TITANIUM_LAUNCH_SPRITE_INFO;
    }
    
    public int getRollSpriteInfoIndex ()
    {
        return COSTUME_TITANIUM_ROLL_SPRITE_INFO;
    }        
    
    public int getFlySpriteInfoIndex ()
    {
        return COSTUME_TITANIUM_FLY_SPRITE_INFO;
    }    
    
    public int getDiveSpriteInfoIndex ()
    {
        // Dive has no sprite of its own; it uses the fly sprite.
        return COSTUME_TITANIUM_FLY_SPRITE_INFO;
    }

    public int getCaughtSpriteInfoIndex ()
    {
        return COSTUME_TITANIUM_CAUGHT_SPRITE_INFO;
    }
    
    public int getBigSpriteInfoIndex ()
    {
        return BIG_TITANIUM_BOY_SPRITE_INFO;
    }     
    
    public int getActionButtonSpriteInfoIndex ()
    {
        return BOOST_BUTTON_SPRITE_INFO;
    }    
    
    public int getDescriptionSpriteIndex ()
    {
        return COSTUME_TITANIUM_DESCRIPTION_SPRITE_INFO;
    }        
}
