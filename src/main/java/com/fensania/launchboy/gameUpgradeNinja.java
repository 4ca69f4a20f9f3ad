/*
 * Supplies a costume whose action sets off the game's smoke bomb, and tells callers which
 * sprite-info index to use in each phase: launch, roll, fly, dive, caught, big portrait, action
 * button and description. The constructor fills in the product key and power limits held by the
 * gameUpgrade base class. The roll and fly choices read physicsEffect on the shared game object,
 * so the costume swaps to bomb sprites while that effect is active.
 */
package com.fensania.launchboy;

public class gameUpgradeNinja extends gameUpgrade
{
    public gameUpgradeNinja (gameControl gc)
    {
        super(gc);
        
        this.productIDKey = "com.fensania.crashboy.costume0003";
        
        this.powerCoolDown = -1;
        // Five uses, against one for the speed costume and 100 for the spy costume; the cooldown
        // is -1, as in the speed costume.
        this.powerUsageCountMax = 5;
    }        
    
    public void doAction ()
    {
        this.game.smokeBomb ();
    }       
    
    public int getLaunchSpriteInfoIndex ()
    {
        return COSTUME_NINJA_LAUNCH_SPRITE_INFO;
    }
    
    public int getRollSpriteInfoIndex ()
    {
        // The check runs on each call and nothing is cached here, so the sprite changes as soon as
        // game.physicsEffect moves to or away from the smoke bomb effect.
        if (this.game.physicsEffect == PHYSICS_EFFECT_SMOKEBOMB)
            return COSTUME_NINJA_ROLL_BOMB_SPRITE_INFO;         
        
        return COSTUME_NINJA_ROLL_SPRITE_INFO;
    }   
    
    public int getFlySpriteInfoIndex ()
    {
        if (this.game.physicsEffect == PHYSICS_EFFECT_SMOKEBOMB)
            return COSTUME_NINJA_FLY_BOMB_SPRITE_INFO;
        
        return COSTUME_NINJA_FLY_SPRITE_INFO;
    }    
    
    public int getDiveSpriteInfoIndex ()
    {
        // Diving reuses the fly choice, so a dive also shows the smoke bomb variant while that
        // effect is active.
        return getFlySpriteInfoIndex ();
    }

    public int getCaughtSpriteInfoIndex ()
    {
        return COSTUME_NINJA_CAUGHT_SPRITE_INFO;
    }    
    
    public int getBigSpriteInfoIndex ()
    {
        return BIG_NINJA_BOY_SPRITE_INFO;
    }          
    
    public int getActionButtonSpriteInfoIndex ()
    {
        return SMOKEBOMB_BUTTON_SPRITE_INFO;
    }     
    
    public int getDescriptionSpriteIndex ()
    {
        return COSTUME_NINJA_DESCRIPTION_SPRITE_INFO;
    }        
}
