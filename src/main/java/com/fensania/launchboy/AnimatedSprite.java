/*
 * Holds one on-screen instance of a shared AnimationInfo: its position, scale, visibility and a
 * frame counter that counts update ticks rather than sheet frames. Each call to updateSprite
 * advances the counter and applies the animation's end rule. getTextureVertices and getAlpha then
 * read the current counter through the AnimationInfo to pick the sheet cell and opacity.
 */
package com.fensania.launchboy;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class AnimatedSprite {
	protected AnimationInfo info;
	protected float x, y;
	
	public boolean visible;
	/**
	 * Tick count since start; the shown cell is frame / rate, so it runs from 0 to numFrames*rate
	 * - 1.
	 */
	public int frame;
	public boolean flipped;
	private float scale;
	
    public AnimatedSprite(AnimationInfo info, float x, float y)
    {
    	this.info = info;
    	this.x = x;
        this.y = y;
        visible = true;
        frame = 0;
        flipped = false;
        scale = 1;     		
    }
        
    public void reset()
    {
    	visible = true;
    	frame = 0;
    }
        
    /**
     * Restarts the counter so it never indexes past the new animation's length.
     */
    public void setInfo(AnimationInfo info)
    {
    	this.info = info;
    	frame = 0;
    }
    
    public float getX()
    {
    	return x;
    }

    public float getY()
    {
    	return y;
    }
    
    public void setX(float x)
    {
    	this.x = x;
    }
    
    public void setY(float y)
    {
    	this.y = y;
    }
    
    public void setScale(float s)
    {
    	scale = s;
    }
    
    public float getAlpha()
    {
    	return info.getAlpha(frame);
    }
    
    public float getScale()
    {
    	return scale;
    }
    
    public AnimationInfo getInfo()
    {
    	return info;
    }
    
    public FloatBuffer getTextureVertices()
    {
    	float anim_offset = info.getOffsetX(frame);
    	
    	// Corner order matches AnimationInfo's vertex order: left/right pairs with the larger y
    	// coordinate first.
    	float anim_texture[] =
    	{
    		 anim_offset,  info.getOffsetY() + info.getFrameHeight(), 
    		 info.getFrameWidth() + anim_offset,  info.getOffsetY() + info.getFrameHeight(), 
    		 anim_offset,  info.getOffsetY(), 
    		 info.getFrameWidth() + anim_offset,  info.getOffsetY() ,
    	};
    	
        ByteBuffer vbb = ByteBuffer.allocateDirect(anim_texture.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        FloatBuffer texVB = vbb.asFloatBuffer();
        texVB.put(anim_texture);
        // Rewinds so the consumer reads from the first coordinate.
        texVB.position(0);
    	
    	return texVB;
    }
    
    public void updateSprite()
	{
		frame++;
		 
		// With 4 frames at rate 3, the counter hits 12 here; the loop case returns it to 0, the
		// one-shot case steps back to 11 to hold the last cell, and the transient case hides the
		// sprite.
		if (visible && frame >= (info.getNumFrames() * info.getRate())) {		 
			switch (info.getType()) {
			case Constants.ANIMATION_LOOP :
				frame = 0;
				break;
			case Constants.ANIMATION_ONESHOT :
				frame--;
				break;
			case Constants.ANIMATION_ONESHOT_TRANSIENT :
				visible = false;
				break;
			default :
				break;
			}
		}  
	}
}
