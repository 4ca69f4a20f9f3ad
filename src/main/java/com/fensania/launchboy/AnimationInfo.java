/*
 * Describes one animation on a sprite-sheet texture: frame size, start offset, frame count, ticks
 * per frame and end behaviour. It also builds a quad centred on the origin in a direct
 * native-order buffer. Sprites pass their tick counter to getOffsetX and getAlpha to get the sheet
 * column and opacity for that tick.
 */
package com.fensania.launchboy;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class AnimationInfo {
    /**
     * Public so callers can edit corners; regenerateSpriteVertices must then rebuild the buffer.
     */
    public float vertices[];
	
	private FloatBuffer verticesFB;
	private int texture;
	private float xoffset_start, yoffset_start;
	private float frame_height, frame_width;
	private int numframes;
	private int rate;
	private int type;
	public boolean static_frame;
	public boolean fadeout;
	
	public AnimationInfo(int tex, float xstart, float ystart, float w, float h, float s, int sheetsize, int numframes, int rate, int type)
	{
		this.texture = tex;
		this.xoffset_start = xstart;
		this.yoffset_start = ystart;
		this.frame_height = h;
		this.frame_width = w;
		this.numframes = numframes;
		this.rate = rate;
		this.type = type;
		this.static_frame = false;
		this.fadeout = false;
		
		generateSpriteVertices(s,sheetsize);
	}
	
	private void generateSpriteVertices(float s, int sheetsize)
	{
		float w = frame_width;
		float h = frame_height;
		// With a sheet size of 512, s of 1 and screen_x of 1024, scale is 1, so a 0.25-wide frame
		// spans -0.125 to 0.125.
		float scale = sheetsize * 2.0f * s/Constants.screen_x;
		
		vertices  = new float[8];
		vertices[0]  = -w/2 * scale;
		vertices[1]  = -h/2 * scale;
		vertices[2]  = w/2 * scale;
		vertices[3]  = -h/2 * scale;
		vertices[4]  = -w/2 * scale;
		vertices[5]  = h/2 * scale;
		vertices[6]  = w/2 * scale;
		vertices[7]  = h/2 * scale;

		 
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		verticesFB = vbb.asFloatBuffer();
		verticesFB.put(vertices);
		verticesFB.position(0);
	}
	
	/**
	 * Copies the current contents of vertices into a new buffer; without this call, edits to the
	 * array do not reach getVertices.
	 */
	public void regenerateSpriteVertices()
	{ 
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		verticesFB = vbb.asFloatBuffer();
		verticesFB.put(vertices);
		verticesFB.position(0);
	}
	
    public int getTexture()
    {
    	return texture;
    }
    
    public float getOffsetX(int frame)
    {
    	if (static_frame)
    		return xoffset_start;
    	else
    		return (float)Math.floor(frame/getRate()) * getFrameWidth() + xoffset_start;
    }
    
    public float getOffsetY()
    {
    	return yoffset_start;
    }
    
    public float getFrameHeight()
    {
    	return frame_height;
    }
    
    public float getFrameWidth()
    {
    	return frame_width;
    }
    
    public int getNumFrames()
    {
    	return numframes;
    }
    
    public int getRate()
    {
    	return rate;
    }
    
    public int getType()
    {
    	return type;
    }

	/**
	 * Half the scaled width, because the quad is centred on the origin.
	 */
	public float getRight() 
	{
		return vertices[2];
	}
	
	public float getBottom() 
	{
		return vertices[7];
	}
	
	public FloatBuffer getVertices()
	{
		return verticesFB;
	}
	
	public float getAlpha(int frame)
	{
		if (fadeout)
			return (1.0f - (float)frame/(getRate()*getNumFrames()));
		else
		    return 1.0f;
	}
}
