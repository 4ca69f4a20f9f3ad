/*
 * Maps raw touch events into the game's coordinate space and passes down, move and up to the
 * current game state.
 */
package com.fensania.launchboy;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * This surface listens for touch events and forwards them,
 * in GL coordinates, to the current game state.
 */
class LaunchBoySurfaceView extends GLSurfaceView {

	private gameControl game;
	private DisplayMetrics metrics;
	
    public LaunchBoySurfaceView(Context context,DisplayMetrics metrics,gameControl game) {
        super(context);
        this.game = game;
        
        setRenderer(game.gv);
        this.metrics = metrics;
    }

    @Override 
    public boolean onTouchEvent(MotionEvent e) { 
    	
    	// Touches are dropped while there is no state or a transition is running.
    	if (game.currentState != null && !game.isTransitioning()) {
    		float x = e.getX();
        	float y = e.getY();
        	// Adjust for screen size
        	final float scalefactor = 2.f / (float) metrics.widthPixels;
            // x runs from -1 at the left edge to 1 at the right, and y points up with 0 at
            // mid-height. On 480x800, (0, 0) gives (-1, 1.667) and (480, 800) gives (1, -1.667).
            x = scalefactor * x - 1;
            y = -1 * y * scalefactor + (float) metrics.heightPixels / (float) metrics
                            .widthPixels;
            
        	switch (e.getAction()) {
        	case MotionEvent.ACTION_DOWN:
        		game.currentState.touchesBegin(x,y);
        		break;
        	case MotionEvent.ACTION_MOVE:
        		game.currentState.touchesMoved(x,y);
        		break;
        	case MotionEvent.ACTION_UP:
        		game.currentState.touchesEnd(x,y);
        		break;
        	}
    	}
        
        // True even for dropped touches, so the view keeps receiving the rest of the gesture.
        return true; 
    }
    
}
