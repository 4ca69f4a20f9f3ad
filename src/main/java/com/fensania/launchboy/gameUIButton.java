/*
 * Holds a button's centre, half-size and sprite index, tests touch points against that box, and on
 * action reports the sprite index to the actionHandler of the state that owns it.
 */
package com.fensania.launchboy;

public class gameUIButton 
{
	private float x;
	private float y;
	private float w;
	private float h;
	public int sprite_index;
	private gameState target;
	
	public gameUIButton(gameState t, int index, float setx, float sety, float setw, float seth)
	{
		x = setx;
		y = sety;
		w = setw;
		h = seth;
		sprite_index = index;
		target = t;
	}
	
	public float getX()
	{
		return x;
	}
	
	public float getY()
	{
		return y;
	}
	
	public boolean buttonHitCheck(float ptx, float pty)
	{
		//Hit when the point lies within the half extents around the button center
		return (ptx-x > -w && ptx-x < w && pty-y > -h && pty-y < h);
	}
	
	public void action()
	{
		// The sprite index doubles as the action code.
		target.actionHandler(sprite_index);
	}
}
