/*
 * Draws every screen of a side-scrolling launch game with OpenGL ES 1.0, acting as the
 * GLSurfaceView renderer. onSurfaceCreated builds the sprite tables (spriteInfo holds the looks;
 * sprites, obstacle_sprites and transient_sprites are placed instances that point at them), and
 * onDrawFrame caps the frame rate, sets a 3:2 orthographic projection and hands off to
 * renderState. renderState draws the game's current state, or cross-fades it into nextState during
 * a transition; those states call back into renderIntro, renderScene, renderUpgrades and
 * renderNumber. Game values (position, camera, obstacle queue, current upgrade) are read from the
 * shared gameControl. Hit tests happen while drawing in renderScene, and updateAnimatedSprites
 * advances frames and the hero's roll state machine.
 */
package com.fensania.launchboy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer and sprite store in one class; the constants it indexes with (sprite slots, info slots,
 * options) come from the Constants interface. Every method that touches sprites or spriteInfo
 * needs onSurfaceCreated to have run first, because until initTextureInfo fills them the main
 * sprite slots are null.
 */
public class gameView implements GLSurfaceView.Renderer, Constants {

	/**
	 * Placed sprites indexed by slot constants; several slots swap their look at run time through
	 * setInfo, so the info a slot points at is not fixed.
	 */
	public AnimatedSprite[] sprites;
	/**
	 * One sprite per obstacle queue slot, parallel to game.obstacle_queue_type, obstacle_queue_x
	 * and obstacle_queue_hit at the same index.
	 */
	private AnimatedSprite[] obstacle_sprites;
	/**
	 * Fixed pool of 10 short-lived ground effects; a slot is free while its visible flag is false.
	 */
	private AnimatedSprite[] transient_sprites;
	/**
	 * World x of each transient sprite; renderScene subtracts the camera position each frame so
	 * the effect stays where it was spawned.
	 */
	private float[] transient_sprites_x;

	/**
	 * Looks shared by sprites, indexed by the *_SPRITE_INFO constants and by the indices the
	 * upgrade objects return.
	 */
	public AnimationInfo[] spriteInfo;
	private FloatBuffer squareVB;
	/**
	 * Half the view height in x units: 320/480 gives 0.6667, the same as the 1/1.5 top edge set in
	 * onDrawFrame.
	 */
	private float y_aspect;
	
    /**
     * True while the title hero shows the fly look, false while it shows the dive look;
     * renderIntro flips it when it swaps.
     */
    private boolean hero_sprite = true;    //hero flying sprite is default

	/**
	 * Phase in radians of the title hero's bob; renderIntro advances it by 0.05 per frame and
	 * wraps it at 2π.
	 */
	private float time = 0.0f;
	private Random rn = new Random();
	
	private gameControl game;

	private Context context;
	
	private int screen_x,screen_y;

	/**
	 * Written from outside: transition_type picks the effect in renderState and transition_step
	 * counts frames within it.
	 */
	public int transition_type,transition_step;
	/**
	 * State faded in during a transition; it must be set before the game reports a transition,
	 * since renderState dereferences it.
	 */
	public gameState nextState;
	/**
	 * Timestamps in milliseconds used by onDrawFrame to measure how long the last frame took.
	 */
	private long startTime;
	private long endTime;

 	/**
 	 * Frame counters for the three title cloud layers, wrapping at 200, 300 and 500; the starting
 	 * values stagger the layers.
 	 */
 	private int scroll = 0;
	private int scroll2 = 100;
	private int scroll3 = 200;
 	
	/**
	 * Guards the one-time state setup in onSurfaceCreated, which can run again when the GL surface
	 * is recreated.
	 */
	private boolean first_surface_created = true;
 	/**
 	 * Audio setting the music button currently shows, so renderIntro only swaps its look when the
 	 * setting changes.
 	 */
 	private int audioSettingDisplay = 0;

	/**
	 * Only allocates arrays here; no texture or GL work can happen yet, because there is no GL
	 * context until onSurfaceCreated.
	 */
	public gameView(Context context,gameControl g)
	{
		this.context = context;
		this.game = g;
		
		// Left null on purpose; initTextureInfo fills the used slots and then replaces every
		// remaining null with an empty sprite.
		sprites = new AnimatedSprite[NUM_SPRITES];
		for (int i = 0; i < NUM_SPRITES; i++)
		{
			sprites[i] = null;
		}

		// Pool sprites start with no look; addPuffSprite sets one before making a slot visible.
		transient_sprites = new AnimatedSprite[10];
		transient_sprites_x = new float[10];
		for (int i = 0; i < 10; i++)
		{
			transient_sprites[i] = new AnimatedSprite(null,0,0);
		}

		// Needs at least 136 entries, because initTextureInfo writes indices up to 135.
		spriteInfo = new AnimationInfo[NUM_SPRITE_INFO];
		// Fixed design resolution; the real screen size only affects the viewport in
		// onSurfaceChanged.
		screen_x = 480;
		screen_y = 320;

		//make aspect ratio square by scaling y coordinates down
		y_aspect = (float)screen_y/screen_x;

		//initialize obstacles
		obstacle_sprites = new AnimatedSprite[game.obstacle_queue_length];
		// Sized once from game.obstacle_queue_length, which every obstacle loop in this class also
		// uses as its bound.
		for(int j=0; j < game.obstacle_queue_length; j++)
		{
			obstacle_sprites[j] = new AnimatedSprite(null,0,0);
		}
		
		// The only place in this class that zeroes transition_step, so whoever starts a transition
		// has to set it back to 0; a step already at or above numsteps completes on the first
		// frame.
		transition_step = 0;
		transition_type = 0;
		// Seeds the frame timer so the first onDrawFrame measures from construction rather than
		// from zero.
		startTime = System.currentTimeMillis();
	}

	//put the hero, puffs and obstacles back to their starting state
	public void resetView()
	{
		// The launch look is what renderScene and updateAnimatedSprites compare against to decide
		// that the hero has not left the launcher yet.
		sprites[HERO_SPRITE].setInfo(spriteInfo[game.currentUpgrade.getLaunchSpriteInfoIndex()]);
		sprites[HERO_SPRITE].frame = 0;
		sprites[HERO_SPRITE].visible = true;
		hero_roll = 0.0f;
		// State 4 has no case in updateAnimatedSprites, so the hero keeps this look until game.x
		// becomes positive and the launch check switches it to rolling.
		hero_animated_state = 4;

		for(int i=0; i < 10; i++)
		{
			transient_sprites[i].visible = false;
		}

		for(int i=0; i < game.obstacle_queue_length; i++)
		{
			newObstacleHandler(i);
		}
		setUpgradeSuperPowerButton();
	}

	//reset obstacle sprite position and look for the given queue slot
	public void newObstacleHandler(int index)
	{
		// Converts a physical ring-buffer slot into its distance from the queue head; for example
		// with a length of 8, head 6 and slot 2, -4 wraps to 4, so the obstacle is placed 4
		// spacings past the offset.
		int global_index = index - game.obstacle_queue_ptr;
		if(global_index < 0)
		{
			global_index = global_index + game.obstacle_queue_length;
		}
		
		// Restarts the animation and makes the sprite visible again, which also undoes the hit or
		// caught look left by renderScene.
		obstacle_sprites[index].frame = 0;
		obstacle_sprites[index].visible = true;
		// Obstacles sit 3 world units apart; writing the x back into the game arrays keeps the
		// game's own data in step with the sprite.
		game.obstacle_queue_x[index] = (game.obstacle_offset + global_index) * 3.0f;

		// Types 0 to 3 map to obstacle looks and 4 to the stop obstacle; any other type keeps
		// whatever look the slot had before.
		switch(game.obstacle_queue_type[index])
		{
			case 0:
				obstacle_sprites[index].setInfo(spriteInfo[OBSTACLE0_SPRITE_INFO]);
				break;
			case 1:
				obstacle_sprites[index].setInfo(spriteInfo[OBSTACLE1_SPRITE_INFO]);
				break;
			case 2:
				obstacle_sprites[index].setInfo(spriteInfo[OBSTACLE2_SPRITE_INFO]);
				break;
			case 3:
				obstacle_sprites[index].setInfo(spriteInfo[OBSTACLE3_SPRITE_INFO]);
				break;
			case 4:
				obstacle_sprites[index].setInfo(spriteInfo[OBSTACLESTOP_SPRITE_INFO]);
				break;
			default:
				break;
		}
		
		// Must follow setInfo, because getBottom is read from the newly chosen look; -0.7 is the
		// ground line used throughout renderScene.
		obstacle_sprites[index].setY(-0.7f+obstacle_sprites[index].getInfo().getBottom());
	}

	//the action button is only shown when an upgrade other than the default is equipped
    public void setUpgradeSuperPowerButton()
    {
        // Compares object identity, so only the very same default upgrade instance hides the
        // button.
        if( game.currentUpgrade == game.defaultUpgrade )
        {
            sprites[SUPERPOWER_BUTTON_SPRITE].visible = false;
        }
        else
        {
            sprites[SUPERPOWER_BUTTON_SPRITE].visible = true;
            // Each upgrade supplies its own button look through an index into spriteInfo.
            sprites[SUPERPOWER_BUTTON_SPRITE].setInfo(spriteInfo[game.currentUpgrade.getActionButtonSpriteInfoIndex()]);
        }
    }

	//Set up GL state and load sprites; game states are only initialized on the first creation
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig arg1)
	{
		//enable alpha blending
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Blending with GL_ONE for the source expects textures with premultiplied alpha; the fades
		// in renderState scale all four colour channels together to match.
		gl.glEnable(GL10.GL_BLEND);
		// With this function a colour of (f,f,f,f) multiplies a texel's whole premultiplied value
		// by f, which is what makes the fades dim cleanly.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// These help make a seamless tile
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        
        // Sprites are flat textured quads, so lighting and normals are switched off.
        gl.glDisable(GL10.GL_LIGHTING);
        gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
        // Alpha testing is enabled with the default comparison function, which leaves it to the GL
        // default state.
        gl.glEnable(GL10.GL_ALPHA_TEST);
        gl.glClearColor(0.0f,0.0f,0.0f,1.0f);	//background color
		
		//set up vertices and draw mode
		float vertices[] = {
				-1.0f, -1.0f,
			    -1.0f, 1.0f,
			    1.0f, -1.0f,
			    1.0f, 1.0f};

		// Four 2D corners are 8 floats of 4 bytes each, 32 bytes; GL needs a direct buffer in
		// native byte order to read client arrays.
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		squareVB = vbb.asFloatBuffer();
		squareVB.put(vertices);
		// Rewinds after put so a later read starts at the first vertex instead of past the end.
		squareVB.position(0);
		// Only the vertex array is enabled here; onDrawFrame and renderScene enable both arrays
		// again each frame.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		//load all the textures and associate them with their pre-defined sprites
        initTextureInfo(gl);

        //initialize game states and splash
        if( first_surface_created )
        {
	        // Only on the first creation: a recreated surface reloads textures through
	        // initTextureInfo above, but the game states and the splash change must not restart.
	        game.initStates();
	        game.changeState(game.splashState);
	        first_surface_created = false;
        }
	}

	//Load all the sprites into spriteInfo, and then instantiate them in sprites
	private void initTextureInfo(GL10 gl)
	{
		// Every value below is divided by the sheet size, so sprite positions and sizes are given
		// in sheet pixels and passed on as fractions of the sheet.
		int tex,cur_sheetsize;
		cur_sheetsize = (int)SPRITE_SHEET_SIZE;
		
		//spritesheet 01
		tex = loadTexture(gl,context, R.drawable.crash_sprites01);

		//backgrounds
		spriteInfo[1] = new AnimationInfo(tex,0,1440.0f/cur_sheetsize,480.0f/cur_sheetsize,320.0f/cur_sheetsize,2.0f,cur_sheetsize,1,1,0);
        // Sprites placed at y_aspect sit on the top edge of the view.
        sprites[1] = new AnimatedSprite(spriteInfo[1],0,y_aspect);

		spriteInfo[9] = new AnimationInfo(tex,0,950.0f/cur_sheetsize,1400.0f/cur_sheetsize,140.0f/cur_sheetsize,2.0f,cur_sheetsize,1,1,0);
		sprites[4] = new AnimatedSprite(spriteInfo[9],0,0);

		spriteInfo[36] = new AnimationInfo(tex,1.0f/cur_sheetsize,1180.0f/cur_sheetsize,960.0f/cur_sheetsize,260.0f/cur_sheetsize,2.0f,cur_sheetsize,1,1,0);
		sprites[22] = new AnimatedSprite(spriteInfo[36],0,y_aspect*0.8f);

		spriteInfo[38] = new AnimationInfo(tex,965.0f/cur_sheetsize,1182.0f/cur_sheetsize,1060.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[25] = new AnimatedSprite(spriteInfo[38],0,0);

        spriteInfo[39] = new AnimationInfo(tex,965.0f/cur_sheetsize,1262.0f/cur_sheetsize,1060.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[26] = new AnimatedSprite(spriteInfo[39],0,0);

        spriteInfo[40] = new AnimationInfo(tex,965.0f/cur_sheetsize,1342.0f/cur_sheetsize,1060.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[27] = new AnimatedSprite(spriteInfo[40],0,0);

		spriteInfo[6] = new AnimationInfo(tex,480.0f/cur_sheetsize,1180.0f/cur_sheetsize,480.0f/cur_sheetsize,260.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
		sprites[2] = new AnimatedSprite(spriteInfo[6],0,0);

		spriteInfo[37] = new AnimationInfo(tex,480.0f/cur_sheetsize,1440.0f/cur_sheetsize,480.0f/cur_sheetsize,320.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[23] = new AnimatedSprite(spriteInfo[37],0,0);

		// The same hero layout appears at several sheet positions below, so upgrades can swap
		// costumes by index without changing any sprite slot.
		spriteInfo[2] = new AnimationInfo(tex,0,0,100.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,8,5,0);
        sprites[24] = new AnimatedSprite(spriteInfo[2],0,0);
        
        spriteInfo[11] = new AnimationInfo(tex,800.0f/cur_sheetsize,0,100.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,8,5,0);

        spriteInfo[8] = new AnimationInfo(tex,1600.0f/cur_sheetsize,0,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,1,5,0);

        spriteInfo[45] = new AnimationInfo(tex,1800.0f/cur_sheetsize,0,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,1,5,0);

        spriteInfo[46] = new AnimationInfo(tex,1700.0f/cur_sheetsize,0,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,1,5,0);

        spriteInfo[80] = new AnimationInfo(tex,1100.0f/cur_sheetsize,1940.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);

        spriteInfo[79] = new AnimationInfo(tex,700.0f/cur_sheetsize,1940.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);

        spriteInfo[81] = new AnimationInfo(tex,100.0f/cur_sheetsize,1940.0f/cur_sheetsize,100.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,5,5,0);

        spriteInfo[97] = new AnimationInfo(tex,1900.0f/cur_sheetsize,1440.0f/cur_sheetsize,140.0f/cur_sheetsize,250.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[84] = new AnimationInfo(tex,1200.0f/cur_sheetsize,1940.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);

        spriteInfo[83] = new AnimationInfo(tex,800.0f/cur_sheetsize,1940.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);

        spriteInfo[85] = new AnimationInfo(tex,960.0f/cur_sheetsize,1440.0f/cur_sheetsize,100.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,8,5,0);
        spriteInfo[86] = new AnimationInfo(tex,960.0f/cur_sheetsize,1520.0f/cur_sheetsize,100.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,8,5,0);
        spriteInfo[87] = new AnimationInfo(tex,600.0f/cur_sheetsize,1940.0f/cur_sheetsize,100.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,8,5,0);
        spriteInfo[98] = new AnimationInfo(tex,1760.0f/cur_sheetsize,1690.0f/cur_sheetsize,140.0f/cur_sheetsize,250.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);

        spriteInfo[89] = new AnimationInfo(tex,1300.0f/cur_sheetsize,1940.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[90] = new AnimationInfo(tex,900.0f/cur_sheetsize,1940.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);

        spriteInfo[92] = new AnimationInfo(tex,1000.0f/cur_sheetsize,1940.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);

        spriteInfo[91] = new AnimationInfo(tex,960.0f/cur_sheetsize,1600.0f/cur_sheetsize,100.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,8,2,0);
        spriteInfo[93] = new AnimationInfo(tex,960.0f/cur_sheetsize,1680.0f/cur_sheetsize,100.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,8,2,0);
        spriteInfo[99] = new AnimationInfo(tex,1900.0f/cur_sheetsize,1690.0f/cur_sheetsize,140.0f/cur_sheetsize,250.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[96] = new AnimationInfo(tex,1760.0f/cur_sheetsize,1440.0f/cur_sheetsize,140.0f/cur_sheetsize,250.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[67] = new AnimatedSprite(spriteInfo[96],0,0);

        //obstacles and their hit animations
        spriteInfo[3] = new AnimationInfo(tex,1100.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,9,5,0);
        // Obstacle looks and their hit looks are separate entries; renderScene switches an
        // obstacle to the hit entry and resets its frame when it is struck.
        spriteInfo[10] = new AnimationInfo(tex,0,660.0f/cur_sheetsize,150.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,9,5,1);
        
        spriteInfo[4] = new AnimationInfo(tex,1140.0f/cur_sheetsize,240.0f/cur_sheetsize,100.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,9,5,0);
        spriteInfo[31] = new AnimationInfo(tex,0,800.0f/cur_sheetsize,150.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,9,5,1);
        spriteInfo[5] = new AnimationInfo(tex,0,520.0f/cur_sheetsize,150.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,9,5,0);

        // Entries 30 and 33 start at the same sheet position with a different count argument.
        spriteInfo[32] = new AnimationInfo(tex,0,240.0f/cur_sheetsize,190.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,6,5,1);
        spriteInfo[30] = new AnimationInfo(tex,0,380.0f/cur_sheetsize,150.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,1,5,0);
        spriteInfo[33] = new AnimationInfo(tex,0,380.0f/cur_sheetsize,150.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,9,5,1);
        
        spriteInfo[13] = new AnimationInfo(tex,0,100.0f/cur_sheetsize,100.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,1,5,0);
        spriteInfo[34] = new AnimationInfo(tex,100.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,10,2,0);

        // Loaded from the first sheet; the tex handle is reused for every entry until loadTexture
        // is called again below.
        spriteInfo[7] = new AnimationInfo(tex,0,1090.0f/cur_sheetsize,180.0f/cur_sheetsize,90.0f/cur_sheetsize,1.0f,cur_sheetsize,10,5,2);
		spriteInfo[95] = new AnimationInfo(tex,0,1760.0f/cur_sheetsize,170.0f/cur_sheetsize,180.0f/cur_sheetsize,1.0f,cur_sheetsize,9,10,2);

		spriteInfo[42] = new AnimationInfo(tex,1340.0f/cur_sheetsize,380.0f/cur_sheetsize,640.0f/cur_sheetsize,280.0f/cur_sheetsize,1.0f,cur_sheetsize,1,5,2);
        sprites[29] = new AnimatedSprite(spriteInfo[42],0,0);
		spriteInfo[43] = new AnimationInfo(tex,1400.0f/cur_sheetsize,660.0f/cur_sheetsize,250.0f/cur_sheetsize,430.0f/cur_sheetsize,1.0f,cur_sheetsize,1,5,2);
        sprites[30] = new AnimatedSprite(spriteInfo[43],0,0);

        spriteInfo[44] = new AnimationInfo(tex,1650.0f/cur_sheetsize,660.0f/cur_sheetsize,278.0f/cur_sheetsize,430.0f/cur_sheetsize,1.0f,cur_sheetsize,1,5,2);
        sprites[31] = new AnimatedSprite(spriteInfo[44],0,0);

        //launch band, its vertices are rewritten every frame in renderScene
        spriteInfo[47] = new AnimationInfo(tex,1930.0f/cur_sheetsize,660.0f/cur_sheetsize,30.0f/cur_sheetsize,30.0f/cur_sheetsize,1.0f,cur_sheetsize,1,5,0);
        sprites[32] = new AnimatedSprite(spriteInfo[47],0,0);

        //spritesheet 02
        tex = loadTexture(gl,context, R.drawable.crash_sprites02);

        //digits for renderNumber
        spriteInfo[0] = new AnimationInfo(tex,0,170.0f/cur_sheetsize,30.0f/cur_sheetsize,60.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[5] = new AnimatedSprite(spriteInfo[0],0,0);

        spriteInfo[15] = new AnimationInfo(tex,0,80.0f/cur_sheetsize,90.0f/cur_sheetsize,90.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[6] = new AnimatedSprite(spriteInfo[15],0,0);
        spriteInfo[14] = new AnimationInfo(tex,0,0,160.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[3] = new AnimatedSprite(spriteInfo[14],0,0);
        spriteInfo[16] = new AnimationInfo(tex,360.0f/cur_sheetsize,80.0f/cur_sheetsize,90.0f/cur_sheetsize,90.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[7] = new AnimatedSprite(spriteInfo[16],0,0);
        spriteInfo[62] = new AnimationInfo(tex,960.0f/cur_sheetsize,540.0f/cur_sheetsize,160.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[47] = new AnimatedSprite(spriteInfo[62],0,0);
        spriteInfo[48] = new AnimationInfo(tex,360.0f/cur_sheetsize,80.0f/cur_sheetsize,90.0f/cur_sheetsize,90.0f/cur_sheetsize,0.75f,cur_sheetsize,2,1,0);
        sprites[33] = new AnimatedSprite(spriteInfo[48],0,0);
        spriteInfo[17] = new AnimationInfo(tex,540.0f/cur_sheetsize,80.0f/cur_sheetsize,90.0f/cur_sheetsize,90.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[8] = new AnimatedSprite(spriteInfo[17],0,0);
        spriteInfo[22] = new AnimationInfo(tex,1600.0f/cur_sheetsize,540.0f/cur_sheetsize,80.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[13] = new AnimatedSprite(spriteInfo[22],0,0);
        spriteInfo[18] = new AnimationInfo(tex,0,430.0f/cur_sheetsize,480.0f/cur_sheetsize,320.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[9] = new AnimatedSprite(spriteInfo[18],0,0);
        spriteInfo[19] = new AnimationInfo(tex,480.0f/cur_sheetsize,430.0f/cur_sheetsize,480.0f/cur_sheetsize,320.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[10] = new AnimatedSprite(spriteInfo[19],0,0);
        spriteInfo[20] = new AnimationInfo(tex,0,0,175.0f/cur_sheetsize,50.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[11] = new AnimatedSprite(spriteInfo[20],0,0);
        spriteInfo[21] = new AnimationInfo(tex,0,0,200.0f/cur_sheetsize,50.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[12] = new AnimatedSprite(spriteInfo[21],0,0);
        spriteInfo[23] = new AnimationInfo(tex,0,230.0f/cur_sheetsize,480.0f/cur_sheetsize,160.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[14] = new AnimatedSprite(spriteInfo[23],0,0);
        spriteInfo[24] = new AnimationInfo(tex,480.0f/cur_sheetsize,170.0f/cur_sheetsize,480.0f/cur_sheetsize,260.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[15] = new AnimatedSprite(spriteInfo[24],0,0);
        spriteInfo[25] = new AnimationInfo(tex,760.0f/cur_sheetsize,0,60.0f/cur_sheetsize,60.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[16] = new AnimatedSprite(spriteInfo[25],0,0);
        spriteInfo[26] = new AnimationInfo(tex,880.0f/cur_sheetsize,0,144.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[17] = new AnimatedSprite(spriteInfo[26],0,0);
        spriteInfo[27] = new AnimationInfo(tex,810.0f/cur_sheetsize,80.0f/cur_sheetsize,45.0f/cur_sheetsize,45.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[18] = new AnimatedSprite(spriteInfo[27],0,0);
        spriteInfo[28] = new AnimationInfo(tex,720.0f/cur_sheetsize,80.0f/cur_sheetsize,45.0f/cur_sheetsize,45.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[19] = new AnimatedSprite(spriteInfo[28],0,0);
        spriteInfo[29] = new AnimationInfo(tex,720.0f/cur_sheetsize,125.0f/cur_sheetsize,45.0f/cur_sheetsize,45.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[20] = new AnimatedSprite(spriteInfo[29],0,0);
        spriteInfo[35] = new AnimationInfo(tex,640.0f/cur_sheetsize,960.0f/cur_sheetsize,320.0f/cur_sheetsize,60.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[21] = new AnimatedSprite(spriteInfo[35],0,0);
        spriteInfo[61] = new AnimationInfo(tex,640.0f/cur_sheetsize,0,60.0f/cur_sheetsize,60.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[46] = new AnimatedSprite(spriteInfo[61],0,0);

        //audio setting button, one look per setting
        spriteInfo[41] = new AnimationInfo(tex,280.0f/cur_sheetsize,960.0f/cur_sheetsize,60.0f/cur_sheetsize,60.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[28] = new AnimatedSprite(spriteInfo[41],0,0);
        spriteInfo[59] = new AnimationInfo(tex,400.0f/cur_sheetsize,960.0f/cur_sheetsize,60.0f/cur_sheetsize,60.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        spriteInfo[60] = new AnimationInfo(tex,520.0f/cur_sheetsize,960.0f/cur_sheetsize,60.0f/cur_sheetsize,60.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[49] = new AnimatedSprite(spriteInfo[60],0,0);

		//3x3 grid of 290x70 boxes at 300 pixel columns, each also with a 43 pixel tall version
		for(int i = 0; i < 9; i++)
		{
			// For i = 4: floor(4/3) = 1 gives column x 300, and 4 % 3 = 1 gives y 750 + 70 = 820;
			// the second entry uses the same corner with a 43 pixel height.
			spriteInfo[49 + i] = new AnimationInfo(tex, (float)(Math.floor(i/3.0) * 300.0) / cur_sheetsize, (750.0f + i % 3 * 70) / cur_sheetsize, 290.0f/cur_sheetsize, 70.0f/cur_sheetsize, 1.0f, cur_sheetsize, 1, 1, 0);
			sprites[34 + i] = new AnimatedSprite(spriteInfo[49 + i], 0, 0);
			spriteInfo[65 + i] = new AnimationInfo(tex, (float)(Math.floor(i/3.0) * 300.0) / cur_sheetsize, (750.0f + i % 3 * 70) / cur_sheetsize, 290.0f/cur_sheetsize, 43.0f/cur_sheetsize, 1.0f, cur_sheetsize, 1, 1, 0);
			sprites[53 + i] = new AnimatedSprite(spriteInfo[65 + i], 0, 0);
		}

		spriteInfo[64] = new AnimationInfo(tex,1050.0f/cur_sheetsize,0,440.0f/cur_sheetsize,260.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[52] = new AnimatedSprite(spriteInfo[64],0,0);

        spriteInfo[63] = new AnimationInfo(tex,1020.0f/cur_sheetsize,410.0f/cur_sheetsize,220.0f/cur_sheetsize,50.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[51] = new AnimatedSprite(spriteInfo[63],0,0);

        //units shown after a number
        spriteInfo[75] = new AnimationInfo(tex,430.0f/cur_sheetsize,170.0f/cur_sheetsize,55.0f/cur_sheetsize,60.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[63] = new AnimatedSprite(spriteInfo[75],0,0);

        spriteInfo[76] = new AnimationInfo(tex,1020.0f/cur_sheetsize,320.0f/cur_sheetsize,90.0f/cur_sheetsize,90.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
		sprites[64] = new AnimatedSprite(spriteInfo[76],0,0);
		spriteInfo[77] = new AnimationInfo(tex,1200.0f/cur_sheetsize,320.0f/cur_sheetsize,90.0f/cur_sheetsize,90.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
		sprites[65] = new AnimatedSprite(spriteInfo[77],0,0);
		spriteInfo[78] = new AnimationInfo(tex,1380.0f/cur_sheetsize,320.0f/cur_sheetsize,90.0f/cur_sheetsize,90.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
		sprites[50] = new AnimatedSprite(spriteInfo[78],0,0);

        spriteInfo[82] = new AnimationInfo(tex,0,1020.0f/cur_sheetsize,100.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,10,2,0);
        spriteInfo[88] = new AnimationInfo(tex,0,1160.0f/cur_sheetsize,100.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,10,2,0);
        spriteInfo[94] = new AnimationInfo(tex,0,1300.0f/cur_sheetsize,100.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,10,2,0);

        spriteInfo[100] = new AnimationInfo(tex,1504.0f/cur_sheetsize,0,480.0f/cur_sheetsize,320.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[68] = new AnimatedSprite(spriteInfo[100],0,0);

        spriteInfo[102] = new AnimationInfo(tex,1820.0f/cur_sheetsize,410.0f/cur_sheetsize,80.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[70] = new AnimatedSprite(spriteInfo[102],0,0);

        spriteInfo[103] = new AnimationInfo(tex,1660.0f/cur_sheetsize,410.0f/cur_sheetsize,80.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[71] = new AnimatedSprite(spriteInfo[103],0,0);

        spriteInfo[101] = new AnimationInfo(tex,1564.0f/cur_sheetsize,321.0f/cur_sheetsize,480.0f/cur_sheetsize,90.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[69] = new AnimatedSprite(spriteInfo[101],0,0);

        spriteInfo[104] = new AnimationInfo(tex,1000.0f/cur_sheetsize,1140.0f/cur_sheetsize,90.0f/cur_sheetsize,90.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[72] = new AnimatedSprite(spriteInfo[104],0,0);

        //upgrade screen
        spriteInfo[105] = new AnimationInfo(tex,1280.0f/cur_sheetsize,540.0f/cur_sheetsize,160.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);

        spriteInfo[107] = new AnimationInfo(tex,1280.0f/cur_sheetsize,620.0f/cur_sheetsize,160.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);

        spriteInfo[106] = new AnimationInfo(tex,960.0f/cur_sheetsize,620.0f/cur_sheetsize,160.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[108] = new AnimationInfo(tex,1000.0f/cur_sheetsize,700.0f/cur_sheetsize,300.0f/cur_sheetsize,220.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[109] = new AnimationInfo(tex,1300.0f/cur_sheetsize,700.0f/cur_sheetsize,300.0f/cur_sheetsize,220.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[110] = new AnimationInfo(tex,1000.0f/cur_sheetsize,920.0f/cur_sheetsize,300.0f/cur_sheetsize,220.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[111] = new AnimationInfo(tex,1300.0f/cur_sheetsize,920.0f/cur_sheetsize,300.0f/cur_sheetsize,220.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        
        spriteInfo[112] = new AnimationInfo(tex,960.0f/cur_sheetsize,460.0f/cur_sheetsize,140.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,5,1,0);
        sprites[74] = new AnimatedSprite(spriteInfo[112],0,0);
        spriteInfo[113] = new AnimationInfo(tex,1660.0f/cur_sheetsize,510.0f/cur_sheetsize,230.0f/cur_sheetsize,30.0f/cur_sheetsize,1.0f,cur_sheetsize,5,1,0);
        sprites[75] = new AnimatedSprite(spriteInfo[113],0,0);
        spriteInfo[114] = new AnimationInfo(tex,1000.0f/cur_sheetsize,1230.0f/cur_sheetsize,190.0f/cur_sheetsize,120.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        sprites[76] = new AnimatedSprite(spriteInfo[114],0,0);

        spriteInfo[115] = new AnimationInfo(tex,1760.0f/cur_sheetsize,540.0f/cur_sheetsize,80.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[77] = new AnimatedSprite(spriteInfo[115],0,0);
        spriteInfo[116] = new AnimationInfo(tex,1900.0f/cur_sheetsize,620.0f/cur_sheetsize,140.0f/cur_sheetsize,250.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[117] = new AnimationInfo(tex,1440.0f/cur_sheetsize,620.0f/cur_sheetsize,160.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        spriteInfo[118] = new AnimationInfo(tex,1600.0f/cur_sheetsize,700.0f/cur_sheetsize,300.0f/cur_sheetsize,220.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[135] = new AnimationInfo(tex,1190.0f/cur_sheetsize,1230.0f/cur_sheetsize,190.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[134] = new AnimationInfo(tex,1600.0f/cur_sheetsize,1140.0f/cur_sheetsize,300.0f/cur_sheetsize,220.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[133] = new AnimationInfo(tex,1600.0f/cur_sheetsize,920.0f/cur_sheetsize,300.0f/cur_sheetsize,220.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[120] = new AnimationInfo(tex,1900.0f/cur_sheetsize,1120.0f/cur_sheetsize,140.0f/cur_sheetsize,250.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[131] = new AnimationInfo(tex,600.0f/cur_sheetsize,1800.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f, cur_sheetsize, 8, 3, 0);
        spriteInfo[130] = new AnimationInfo(tex,100.0f/cur_sheetsize,1800.0f/cur_sheetsize,100.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f, cur_sheetsize, 1, 5, 0);
        spriteInfo[128] = new AnimationInfo(tex,300.0f/cur_sheetsize,1800.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f, cur_sheetsize, 1, 1, 0);
        spriteInfo[129] = new AnimationInfo(tex,500.0f/cur_sheetsize,1800.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f, cur_sheetsize, 1, 1, 0);
        spriteInfo[119] = new AnimationInfo(tex,1900.0f/cur_sheetsize,870.0f/cur_sheetsize,140.0f/cur_sheetsize,250.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[126] = new AnimationInfo(tex,1400.0f/cur_sheetsize,1800.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,2,5,0);
        spriteInfo[125] = new AnimationInfo(tex,0,1800.0f/cur_sheetsize,100.0f/cur_sheetsize,80.0f/cur_sheetsize,1.0f,cur_sheetsize,1,5,0);
        spriteInfo[123] = new AnimationInfo(tex,200.0f/cur_sheetsize,1800.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[124] = new AnimationInfo(tex,400.0f/cur_sheetsize,1800.0f/cur_sheetsize,100.0f/cur_sheetsize,100.0f/cur_sheetsize,1.0f,cur_sheetsize,1,1,0);
        spriteInfo[127] = new AnimationInfo(tex,0,1660.0f/cur_sheetsize,100.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,10,2,0);

        spriteInfo[132] = new AnimationInfo(tex,1000.0f/cur_sheetsize,1660.0f/cur_sheetsize,100.0f/cur_sheetsize,140.0f/cur_sheetsize,1.0f,cur_sheetsize,10,2,0);
        spriteInfo[122] = new AnimationInfo(tex,1360.0f/cur_sheetsize,1140.0f/cur_sheetsize,90.0f/cur_sheetsize,90.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[122] = new AnimatedSprite(spriteInfo[122],0,0);
        spriteInfo[121] = new AnimationInfo(tex,1180.0f/cur_sheetsize,1140.0f/cur_sheetsize,90.0f/cur_sheetsize,90.0f/cur_sheetsize,1.0f,cur_sheetsize,2,1,0);
        sprites[121] = new AnimatedSprite(spriteInfo[121],0,0);

        // These two sprites start hidden and stay that way unless other code sets them visible.
        sprites[11].visible = false;
        sprites[12].visible = false;

		//fill every unused slot with an empty sprite so no entry is null
		for(int i = 0; i < 123; i++)
		{
			// Guarantees no slot below 123 is null, so callers can set fields or call renderSprite
			// on any slot without a null check; requires sprites to hold at least 123 entries.
			if( sprites[i] == null )
			{
				sprites[i] = new AnimatedSprite(null,0,0);
			}
		}
	}

	//draw an individual sprite
	public void renderSprite(GL10 gl, AnimatedSprite spr)
	{
		// A zero angle skips the glRotatef call in renderSpriteRoll.
		renderSpriteRoll(gl,spr,0);
	}

	/**
	 * Draws one quad with the sprite's texture, its current frame coordinates and its look's
	 * vertices; angle is in degrees, as glRotatef takes. An invisible sprite makes no GL calls at
	 * all.
	 */
	public void renderSpriteRoll(GL10 gl, AnimatedSprite spr, float angle)
	{
		if (spr.visible)
		{
			// Resetting the modelview each time stops one sprite's transform from carrying into
			// the next.
			gl.glLoadIdentity();
			gl.glBindTexture(GL10.GL_TEXTURE_2D, spr.getInfo().getTexture());

			// Texture coordinates come from the sprite, so its current frame picks the region,
			// while the vertices come from the shared look.
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, spr.getTextureVertices());
			gl.glVertexPointer(2, GL10.GL_FLOAT,0,spr.getInfo().getVertices());

			// GL applies these in reverse to the vertices: scale first, then rotate, then mirror,
			// then move. Rotation and mirroring therefore happen around the sprite's own position,
			// not the view centre.
			gl.glTranslatef(spr.getX(),spr.getY(),0);
			if (spr.flipped)
			{
				gl.glScalef(-1.0f,1.0f,1.0f);
			}

			if( angle != 0 )
			{
				gl.glRotatef(angle, 0, 0, 1); // Rotate around the z-axis.
			}

			// Scale and flip are per sprite, so sprites that share one look can still be drawn at
			// different sizes.
			gl.glScalef(spr.getScale(), spr.getScale(), 1.0f);
			// Four vertices as a triangle strip make two triangles covering the quad.
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		}
	}

	/**
	 * Runs on the GL thread once per frame; all drawing and game-driven look changes go through
	 * here.
	 */
	@Override
	public void onDrawFrame(GL10 gl)
	{
		//cap the frame rate at roughly 60 fps
		endTime = System.currentTimeMillis();
		// Example: if the last frame took 5 ms, the thread sleeps 12 ms so frames are at least
		// about 17 ms apart; slower frames are not waited on.
		long dt = endTime - startTime;
		if( dt < 17L )
		{
			try {
				Thread.sleep(17L - dt);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// Taken after the sleep so the next measurement covers only the work of the coming frame.
		startTime = System.currentTimeMillis();

		//tell the renderer that the next batch of calculations affect the projection matrix
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// The projection is rebuilt from identity each frame, so the zoom renderScene pushes and
		// pops never builds up.
		gl.glLoadIdentity();

		//3x2 view, Z axis range from -1 to 1
		gl.glOrthof(-1, 1, -1/1.5f, 1/1.5f, -1, 1);	//order is L R, B T, N F

		// All sprite transforms after this go into the modelview matrix, which renderSpriteRoll
		// resets per sprite.
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glClearColor(0.0f,0.0f,0.0f,1.0f);	//background color
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		// State objects draw through the methods below; transitions may draw two states in the
		// same frame.
		renderState(gl);
	}
	
	//title screen: audio button, scrolling clouds and a bobbing hero
	public void renderIntro(GL10 gl)
	{
		// The music button sprite starts with the look set in initTextureInfo; it is only changed
		// once the setting differs from the cached value.
		if( audioSettingDisplay != game.ga.audioSetting )
		{
			switch( game.ga.audioSetting )
			{
				case AUDIO_SETTING_ON:
					sprites[MUSIC_BUTTON_SPRITE].setInfo(spriteInfo[MUSIC_BUTTON_SPRITE_INFO]);
					break;
				case AUDIO_SETTING_SFX:
					sprites[MUSIC_BUTTON_SPRITE].setInfo(spriteInfo[SFX_BUTTON_SPRITE_INFO]);
					break;
				case AUDIO_SETTING_MUTE:
					sprites[MUSIC_BUTTON_SPRITE].setInfo(spriteInfo[MUTE_BUTTON_SPRITE_INFO]);
					break;
				default:
					break;
			}
			
			// Cached even when the setting matches no case, so an unknown value is not checked
			// again every frame.
			audioSettingDisplay = game.ga.audioSetting;
		}

		// Bobs 0.02 around 0.2; at 0.05 per frame a full cycle is about 126 frames, roughly 2
		// seconds at the capped rate.
		float hero_y = 0.2f + 0.02f * (float)Math.sin(time);
		time = time + 0.05f;

		//once per bob cycle, sometimes switch between the fly and dive look
		if(time > 2.0f*3.14159f)
		{
			time = time - 2.0f*3.14159f;

			// nextInt(3) returns 0, 1 or 2, so each completed cycle has a one in three chance to
			// swap looks.
			int change = rn.nextInt(3);
			if (change == 0)
			{
				if( hero_sprite )
				{
					sprites[SPLASH_HERO_SPRITE].setInfo(spriteInfo[game.currentUpgrade.getDiveSpriteInfoIndex()]);
					hero_sprite = false;
				}
				else
				{
					sprites[SPLASH_HERO_SPRITE].setInfo(spriteInfo[game.currentUpgrade.getFlySpriteInfoIndex()]);
					hero_sprite = true;
				}
			}
		}

		renderSprite(gl,sprites[SUN_SPRITE]);

		// Width of one cloud tile in view units; two copies 4.4 apart cover the 2 unit wide view
		// as it scrolls.
		final float HORIZON_SIZE = 4.4f;

		// Different periods give different speeds: the front layer moves 4.4/200 = 0.022 units per
		// frame, the back layer 4.4/500 = 0.0088.
		scroll = (scroll+1) % 200;
		scroll2 = (scroll2+1) % 300;
		scroll3 = (scroll3+1) % 500;

		for(int i = 0; i < 2; i++ )
		{
			// Example for the front layer with scroll at 100 of 200: the two copies land at -2.2
			// and 2.2, and the pattern repeats seamlessly when scroll wraps.
			sprites[SPLASH_CLOUD3_SPRITE].setX( -1.0f*(scroll3/500.0f * HORIZON_SIZE) + i*HORIZON_SIZE );
			sprites[SPLASH_CLOUD3_SPRITE].setY( 0.2f - y_aspect + sprites[SPLASH_CLOUD3_SPRITE].getInfo().getBottom());
			renderSprite(gl,sprites[SPLASH_CLOUD3_SPRITE]);
		}
		for(int i = 0; i < 2; i++ )
		{
			sprites[SPLASH_CLOUD2_SPRITE].setX( -1.0f*(scroll2/300.0f * HORIZON_SIZE) + i*HORIZON_SIZE );
			sprites[SPLASH_CLOUD2_SPRITE].setY( 0.1f - y_aspect + sprites[SPLASH_CLOUD2_SPRITE].getInfo().getBottom());
			renderSprite(gl,sprites[SPLASH_CLOUD2_SPRITE]);
		}
		for(int i = 0; i < 2; i++ )
		{
			sprites[SPLASH_CLOUD_SPRITE].setX( -1.0f*(scroll/200.0f * (HORIZON_SIZE)) + i*HORIZON_SIZE );
			sprites[SPLASH_CLOUD_SPRITE].setY( -y_aspect + sprites[SPLASH_CLOUD_SPRITE].getInfo().getBottom());
			renderSprite(gl,sprites[SPLASH_CLOUD_SPRITE]);
		}

		// Positions and scale are set every frame, since other screens may use and move the same
		// slots.
		sprites[LOGO_SPRITE].setY(.5f);
		renderSprite(gl,sprites[LOGO_SPRITE]);
		sprites[COPYRIGHT_SPRITE].setScale(.5f);
		sprites[COPYRIGHT_SPRITE].setY(-0.6f);
		renderSprite(gl,sprites[COPYRIGHT_SPRITE]);

		sprites[SPLASH_HERO_SPRITE].setY(hero_y);
        renderSprite(gl,sprites[SPLASH_HERO_SPRITE]);
        
        // Advanced after drawing, so the new frame shows on the next call.
        sprites[SPLASH_HERO_SPRITE].updateSprite();
	}
	
	/**
	 * Resets the title hero to the fly look of the current upgrade; the hero_sprite flag is not
	 * changed here.
	 */
	public void updateIntroCostume()
	{
		sprites[SPLASH_HERO_SPRITE].setInfo(spriteInfo[game.currentUpgrade.getFlySpriteInfoIndex()]);
	}

    /**
     * Compares looks by identity, so only a hero currently in the ninja roll or ninja fly look
     * changes; any other look is left alone.
     */
    public void updateSmokeBombCostume()
    {
        if( sprites[HERO_SPRITE].getInfo() == spriteInfo[COSTUME_NINJA_ROLL_SPRITE_INFO] )
        {
            sprites[HERO_SPRITE].setInfo(spriteInfo[COSTUME_NINJA_ROLL_BOMB_SPRITE_INFO]);
        }
        else if( sprites[HERO_SPRITE].getInfo() == spriteInfo[COSTUME_NINJA_FLY_SPRITE_INFO] )
        {
            sprites[HERO_SPRITE].setInfo(spriteInfo[COSTUME_NINJA_FLY_BOMB_SPRITE_INFO]);
        }
    }

	//draw the gameplay scene: backgrounds, launch pad, obstacles, hero and puffs
	public void renderScene(GL10 gl)
    {
        //zoom out when the hero is high up
        gl.glMatrixMode(GL10.GL_PROJECTION);
        // Pushes the projection so the zoom applies only to the scene; the pop at the end restores
        // the plain 3:2 view for anything drawn afterwards.
        gl.glPushMatrix();

        // Below a hero height of 0.5 the view is not zoomed at all.
        if( game.y > 0.5 ) {
            // Example: at y 0.8 zoom is 0.625; from y 1.0 upward it stays at the 0.5 floor.
            float zoom = 0.5f / game.y;
            if(zoom < 0.5f){ zoom = 0.5f;}
            gl.glScalef(zoom,zoom,1.0f);
            // Keeps the bottom edge fixed: the point at -y_aspect maps to -y_aspect·zoom - (1 -
            // zoom)·y_aspect, which is -y_aspect again, so the ground stays at the bottom while
            // the view widens upward.
            gl.glTranslatef(0,-(1-zoom)*y_aspect/zoom,0);
        }
        // Switched back before drawing, because renderSpriteRoll loads identity into whichever
        // matrix is current.
        gl.glMatrixMode(GL10.GL_MODELVIEW);

        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);


        //background textures
        renderSprite(gl, sprites[BG_SKY_SPRITE]);

		// width of the repeating background unit
		final float HORIZON_SIZE = 7.92f;
		// Clouds move at a fifth of the camera speed, giving parallax.
		final float bgscale1 = 0.2f;
		// With screen_x at 480, 4/480 floors to 0, so two copies are drawn.
		int numbg = (int)Math.floor(4.0f / screen_x) + 2;
		for(int i = 0; i < numbg; i++ )
		{
			// The camera term is taken modulo the tile width. Example: cam_x 50 gives 10 mod 7.92
			// = 2.08, bgx = -7.92 + 2.08 = -5.84, and the two copies land at -2.12 and 5.80.
			float bgx = -1.0f*numbg/2.0f*HORIZON_SIZE + ( game.cam_x*bgscale1 - (float)Math.floor(game.cam_x*bgscale1/HORIZON_SIZE)*HORIZON_SIZE );
            sprites[CLOUD1_SPRITE].setX(-4.0f - HORIZON_SIZE/2 - bgx + i*HORIZON_SIZE);
			renderSprite(gl,sprites[CLOUD1_SPRITE]);
		}

		// Buildings move at three quarters of the camera speed, so they drift faster than the
		// clouds but slower than the obstacles.
		final float bgscale2 = 0.75f;
		// 11.6 is the building tile width; the count adds two copies beyond what BG_WIDTH holds so
		// the wrap never shows a gap.
		numbg = (int)Math.floor(BG_WIDTH / 11.6f) + 2;
		for(int i = 0; i < numbg; i++ )
		{
			// Same wrapping as the cloud layer, but with the 11.6 tile width and the 0.75 speed
			// factor.
			float bgx = -1.0f*(numbg)/2.0f* 11.6f + ( game.cam_x*bgscale2 - (float)Math.floor(game.cam_x*bgscale2/11.6f)*11.6f);
			sprites[BG_BUILDING_SPRITE].setX(-9.8f - bgx + 11.6f * i);
			sprites[BG_BUILDING_SPRITE].setY( -0.7f + sprites[BG_BUILDING_SPRITE].getInfo().getBottom());
            renderSprite(gl,sprites[BG_BUILDING_SPRITE]);
		}
		
		// Tested by identity against the current upgrade's launch look, which
		// updateAnimatedSprites replaces once game.x turns positive.
		boolean launch_sprite = false;
		if( sprites[HERO_SPRITE].getInfo() == spriteInfo[game.currentUpgrade.getLaunchSpriteInfoIndex()] )
		{
			launch_sprite = true;
		}
		
		// Thickness of the launch band quad in view units.
		float w = 0.03f;
		
		// The launcher, foreground trees and band are only drawn while the camera is near the
		// start; past 4 units they are skipped.
		if( game.cam_x < 4 )
		{
			// Scrolls at 0.8 of the camera speed, between the buildings and the foreground.
			sprites[TREES_BG_SPRITE].setX(-0.80f * game.cam_x );
			sprites[TREES_BG_SPRITE].setY( -0.7f +sprites[TREES_BG_SPRITE].getInfo().getBottom());
			renderSprite(gl,sprites[TREES_BG_SPRITE]);
			
			sprites[LAUNCH_TREE1_SPRITE].setX( -0.10f - game.cam_x);
			sprites[LAUNCH_TREE1_SPRITE].setY( -0.7f +sprites[LAUNCH_TREE1_SPRITE].getInfo().getBottom());
			renderSprite(gl,sprites[LAUNCH_TREE1_SPRITE]);
			
			//stretch the band from the hero back to the launcher
			if( launch_sprite )
	        {
	        	// The band look is shared, so its vertices are overwritten here and again for the
	        	// front band below within the same frame.
	        	AnimationInfo band = spriteInfo[LAUNCH_BAND_SPRITE_INFO];
	    		// Strip order: hero corner bottom, launcher bottom, hero corner top, launcher top.
	    		// The near end follows the hero and the far end stays at the launcher's world x of
	    		// 0.
	    		band.vertices[0]=game.x-game.cam_x-0.08f; band.vertices[1]=game.y-w; band.vertices[2]=-game.cam_x;     band.vertices[3]=-w-0.05f;
	    		band.vertices[4]=game.x-game.cam_x-0.08f; band.vertices[5]=game.y; band.vertices[6]=-game.cam_x;     band.vertices[7]=-0.05f;
	    		
	    		// Called after editing the vertices and before drawing, so the change reaches the
	    		// drawn quad.
	    		band.regenerateSpriteVertices();
	    		renderSprite(gl,sprites[LAUNCH_BAND_SPRITE]);
	    	}
		}

		// Obstacles are drawn in slot order; the hit test runs here, so a collision is only found
		// on frames where the scene is rendered.
		for(int i = 0; i < game.obstacle_queue_length; i++)
		{
			// Offsets from the hero: x is relative to the camera, so subtracting cam_x from both
			// keeps it in world terms.
			float xloc = game.obstacle_queue_x[i] - game.cam_x;
			// Uses the obstacle's own field y, which newObstacleHandler sets through setY.
			float yloc = game.y - obstacle_sprites[i].y;
			// A squared distance below 0.09 means within 0.3 units. The order matters: hitObstacle
			// is only called for an unhit obstacle in range, and a false result leaves the look
			// alone.
			if(!game.obstacle_queue_hit[i] && (xloc*xloc + yloc*yloc  < 0.09f) && game.hitObstacle(i))
			{
				switch( game.obstacle_queue_type[i] )
                {
                    case 0:
                        obstacle_sprites[i].setInfo( spriteInfo[OBSTACLE0_HIT_SPRITE_INFO] );
                        break;
                    case 1:
                        obstacle_sprites[i].setInfo( spriteInfo[OBSTACLE1_HIT_SPRITE_INFO] );
                        break;
                    case 2:
                        obstacle_sprites[i].setInfo( spriteInfo[OBSTACLE2_HIT_SPRITE_INFO] );
                        break;
                    case 3:
                        obstacle_sprites[i].setInfo( spriteInfo[OBSTACLE3_HIT_SPRITE_INFO] );
                        break;
					case 4:
						obstacle_sprites[i].setInfo( spriteInfo[game.currentUpgrade.getCaughtSpriteInfoIndex()] );
						sprites[HERO_SPRITE].visible = false;
						break;
					default:
						break;
                }
				// Restarts the new hit look from its first frame.
				obstacle_sprites[i].frame = 0;
			}
			// Set every frame because the camera keeps moving; setInfo does not affect position.
			obstacle_sprites[i].setX( xloc );
			renderSprite(gl,obstacle_sprites[i]);
		}

		// Hero x is world x minus camera, so a camera that tracks the hero keeps the hero in a
		// fixed place on screen.
		sprites[HERO_SPRITE].setX(game.x - game.cam_x);
		sprites[HERO_SPRITE].setY(game.y);
		// hero_roll is driven by the state machine in updateAnimatedSprites.
		renderSpriteRoll(gl,sprites[HERO_SPRITE],hero_roll);

		//launcher parts in front of the hero
        if( game.cam_x < 4 )
        {
			// Moves at 1.5 times the camera speed, faster than the hero's layer, so it reads as
			// nearer the viewer.
			sprites[LAUNCH_TREE2_SPRITE].setX(.1f - game.cam_x * 1.5f);
			sprites[LAUNCH_TREE2_SPRITE].setY(-0.7f + sprites[LAUNCH_TREE2_SPRITE].getInfo().getBottom());
			renderSprite(gl,sprites[LAUNCH_TREE2_SPRITE]);

			if( launch_sprite )
			{
				// Second copy of the shared band drawn after the hero so it crosses in front; its
				// far end is 0.2 further right and its hero end 0.02 lower.
				AnimationInfo band = spriteInfo[LAUNCH_BAND_SPRITE_INFO];
				band.vertices[0]=game.x-game.cam_x-0.08f; band.vertices[1]=game.y-w-0.02f; band.vertices[2]=-game.cam_x+0.2f;     band.vertices[3]=-w-0.05f;
				band.vertices[4]=game.x-game.cam_x-0.08f; band.vertices[5]=game.y-0.02f; band.vertices[6]=-game.cam_x+0.2f;     band.vertices[7]=-0.05f;

				band.regenerateSpriteVertices();
				renderSprite(gl,sprites[LAUNCH_BAND_SPRITE]);
			}
		}

		// Every pool slot is passed to renderSprite; hidden slots draw nothing.
		for( int i = 0; i < 10; i++ )
		{
			transient_sprites[i].setX(transient_sprites_x[i] - game.cam_x);
			renderSprite(gl,transient_sprites[i]);
		}
		
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// Undoes the zoom pushed at the start of this method, keeping the projection stack
		// balanced.
		gl.glPopMatrix();
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	//draw the upgrade screen for one upgrade
	public void renderUpgrades(GL10 gl, gameUpgrade upgrade)
	{
        // Both hero slots are reconfigured on every call, so the screen follows whichever upgrade
        // is passed.
        sprites[UPGRADE_HERO_SPRITE].setInfo(spriteInfo[upgrade.getFlySpriteInfoIndex()]);
        sprites[BIG_HERO_SPRITE].setInfo(spriteInfo[upgrade.getBigSpriteInfoIndex()]);

        // Set only when this upgrade is owned and already worn, which hides the action button and
        // draws the equipped badge instead.
        boolean equip = false;
		renderSprite(gl,sprites[SHOP_BG_SPRITE]);
        sprites[EQUIP_HERO_SPRITE].visible = true;
        // The button's current frame is carried over the look changes below, except on the
        // disabled look, which forces frame 0.
        int step = sprites[EQUIP_HERO_SPRITE].frame;

        // Status 7 takes priority over the other checks; status 0 only shows the buy look when
        // in-app purchases are enabled.
        int status = upgrade.upgradeStatus();
        if( status == 7 )
        {
            sprites[EQUIP_HERO_SPRITE].setInfo(spriteInfo[EQUIP_BUTTON_SPRITE_INFO]);
            if(game.currentUpgrade == upgrade)
            {
                equip = true;
                sprites[EQUIP_HERO_SPRITE].visible = false;
            }
        }
        else if(game.speedUpgrade == upgrade)
        {
        	sprites[EQUIP_HERO_SPRITE].setInfo(spriteInfo[FB_PROMO_BUTTON_SPRITE_INFO]);
        }
        else if( game.inAppPurchasesEnabled == true && status == 0 )
        {
            sprites[EQUIP_HERO_SPRITE].setInfo(spriteInfo[BUY_BUTTON_SPRITE_INFO]);
        }
        else
        {
            sprites[EQUIP_HERO_SPRITE].setInfo(spriteInfo[BUY_DISABLED_BUTTON_SPRITE_INFO]);
            // The disabled look always shows its first frame.
            step = 0;
        }
        // EQUIP_HERO_SPRITE and UPGRADE_HERO_SPRITE are only configured in this method, not drawn.
        sprites[EQUIP_HERO_SPRITE].frame = step;

        // -1 means the upgrade has no description, and the description slot is not drawn.
        int number = upgrade.getDescriptionSpriteIndex();
		if( number != -1)
		{
			sprites[73].setInfo(spriteInfo[number]);
			sprites[73].setX(.28f);
			sprites[73].setY(.15f);
			renderSprite(gl,sprites[73]);
		}
		
		// Drawn after the description so it layers on top where they overlap.
		sprites[BIG_HERO_SPRITE].setX(-.43f);
		sprites[BIG_HERO_SPRITE].setY(0.05f);		//select box
		renderSprite(gl,sprites[BIG_HERO_SPRITE]);
		// The equipped badge is only shown for the upgrade currently worn.
		if( equip == true )
		{
			sprites[EQUIPPED_BUTTON_SPRITE].setY(-0.5f);
			renderSprite(gl,sprites[EQUIPPED_BUTTON_SPRITE]);
		}
	}

	/**
	 * Same layout as renderUpgrades with fixed vote looks; the button is shown but, as there, not
	 * drawn here, and no equipped badge is drawn.
	 */
	public void renderUpgradeVote(GL10 gl)
    {
        sprites[BIG_HERO_SPRITE].setInfo(spriteInfo[BIG_VOTE_COSTUME_SPRITE_INFO]);
		renderSprite(gl,sprites[SHOP_BG_SPRITE]);
        sprites[EQUIP_HERO_SPRITE].visible = true;
        sprites[EQUIP_HERO_SPRITE].setInfo(spriteInfo[VOTE_BUTTON_SPRITE_INFO]);

        sprites[73].setInfo(spriteInfo[VOTE_DESCRIPTION_SPRITE_INFO]);
		sprites[73].setX(.28f);
		sprites[73].setY(.15f);
		renderSprite(gl,sprites[73]);

		sprites[BIG_HERO_SPRITE].setX(-.43f);
		sprites[BIG_HERO_SPRITE].setY(0.05f);		//select box
		renderSprite(gl,sprites[BIG_HERO_SPRITE]);
		
	}

    //draw a non-negative integer right to left with the digit frames of sprites[5], optionally followed by units
    public void renderNumber(GL10 gl, int origdist, float x, float y, float s, boolean centered, boolean withUnits)
    {
        // Negative values are clamped, so they show as 0.
        if(origdist < 0)
        {
            origdist = 0;
        }

        // Working copy: it is consumed by the digit count and then restored from origdist for the
        // drawing loop.
        int dist = origdist;
        float align_offset = 0.0f;
        float units_offset = 0.0f;

        // Digit and unit widths in view units: 60/480 = 0.125 and 100/480 ≈ 0.208, both multiplied
        // by s later.
        final float SPRITE_WIDTH = 60.0f / screen_x;
        final float UNITS_WIDTH = 100.0f / screen_x;
        
        if( withUnits )
        {
        	// Digits shift left by the unit width so the unit sprite can sit at x.
        	units_offset = UNITS_WIDTH * s;
        }

		//If centering text, then count number of digits, then shift all digits left by half that amount
		if (centered)
		{
			// Counts digits: 205 goes 20, 2, 0, giving cnt 3; the loop is capped at 10 passes,
			// which covers every int value.
			int cnt = 1;
			for (int i = 0; i < 10; i++)
			{
				// dist is never negative here, so floor of the float division matches plain
				// integer division.
				dist = (int) Math.floor(dist / 10.0f);
				if (dist == 0) break;
				cnt++;
			}
			// For 3 digits the offset is 1: digit i is drawn at x + (1 - i)·width, which puts the
			// middle digit on x and centres the number.
			align_offset = (float)(cnt-1)/2;
			// Halved so the digits and the unit share the centring shift.
			units_offset = units_offset / 2;
		}
		
		// Digits are drawn lowest first, each one step further left.
		dist = origdist;
		int power = 1;
		int i = 0;

		while (true)
        {
            // Digit extraction always runs; the digit is only drawn if the stop test below does
            // not break first.
            int digit = dist % 10;
            dist = dist / 10;
            // Stops once power passes the value. Trace 205: powers 1, 10 and 100 draw 5, 0 and 2;
            // at 1000 it stops. For 0, the first pass is exempt, so a single 0 is drawn.
            if ( power > origdist && ( power != 1 || origdist != 0 ) )
            {
            	// The unit goes after the last digit, placed at x, or shifted by the centring
            	// offsets when centred.
            	if( withUnits )
            	{
            		sprites[FONT_FT_SPRITE].setY(y);
            		sprites[FONT_FT_SPRITE].setScale(s);
            		if( centered )
            		{
            			// Subtracting a negated offset is an addition, moving the unit right by
            			// the same amount the digits were shifted.
            			sprites[FONT_FT_SPRITE].setX( x - -align_offset*SPRITE_WIDTH * s + units_offset );
            		}
            		else
            		{
            			sprites[FONT_FT_SPRITE].setX(x);
            		}
            		
	                renderSprite(gl,sprites[FONT_FT_SPRITE]);
            	}
                break;
            }
            // Advanced after the stop test, so power is 10 to the number of digits drawn so far.
            power = power * 10;

            // Frames of this look are digits 0 to 9, so the frame number is the digit.
            sprites[NUMBER_SPRITE].frame = digit;
            
        	// Drawn inline rather than through renderSprite so the same sprite can appear at
        	// several places in one frame without moving it.
        	gl.glLoadIdentity();
			gl.glBindTexture(GL10.GL_TEXTURE_2D, sprites[NUMBER_SPRITE].getInfo().getTexture());

			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, sprites[NUMBER_SPRITE].getTextureVertices());
			gl.glVertexPointer(2, GL10.GL_FLOAT,0,sprites[NUMBER_SPRITE].getInfo().getVertices());

			// Example, not centred and without units: digit i sits at x - i·0.125·s, so 205 draws
			// 5 at x, 0 one width left and 2 two widths left.
			gl.glTranslatef(x - (i-align_offset)*SPRITE_WIDTH*s - units_offset, y,0);

			gl.glScalef(s, s, 1.0f);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

            // Counts drawn digits; it sets each digit's place in the translation above.
            i++;
        }
    }
	
	/**
	 * Called once per frame from onDrawFrame; during a transition it also advances the transition
	 * and reports completion to the game.
	 */
	public void renderState(GL10 gl)
	{
		int numsteps = 0;
		
		// While a transition runs, game.currentState keeps drawing until the game swaps states in
		// transitionComplete.
		if(game.isTransitioning())
		{
			switch(transition_type)
			{
				case TRANSITION_BLACK:
					// 40 frames in all: 20 fading the old state to black, then 20 fading the new
					// state in.
					numsteps = 40;

                    //fade the current state out, then the next state in
                    if(transition_step < numsteps / 2)
                    {
                        // Fade-out over steps 0 to 19: step 0 gives 1.0, step 10 gives 0.5, step 19
                        // gives 0.05, rgb scaled with alpha as the premultiplied blend needs.
                        float fade = ((numsteps / 2.0f) - transition_step) / (numsteps / 2.0f);
                        gl.glColor4f(fade,fade,fade,fade);
                        game.currentState.renderState(gl);
                        gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
                    }
					else
					{
						// Runs exactly once, on the first frame of the fade-in, so the new state
						// is prepared just before it is first drawn.
						if( transition_step == numsteps/2 )
	                    {
	                        nextState.prepare();
	                    }
						// Fade-in over steps 20 to 40: step 20 gives 0, step 40 gives 1.0, rgb with alpha.
						float fade = (transition_step - numsteps / 2.0f) / (numsteps/2.0f);
						gl.glColor4f(fade,fade,fade,fade);
                        nextState.renderState(gl);
                        gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
					}
                    break;
				// Draws over 20 frames; unlike the black fade, this path never calls
				// nextState.prepare.
				case TRANSITION_BLEND:
                    numsteps = 20;

                    //draw the next state over the current one with growing intensity
                    game.currentState.renderState(gl);
					
					// Example: at step 5 the next state is drawn at 5/20 = 0.25 of its
					// premultiplied colour over the full current state.
					gl.glColor4f((float)transition_step/numsteps,(float)transition_step/numsteps,(float)transition_step/numsteps,((float)transition_step/numsteps));
					nextState.renderState(gl);
					gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
					break;
				default:
					break;
			}
			
			// Completion is reported after the final frame is drawn at full strength; an unknown
			// type leaves numsteps 0 and completes on the first frame.
			if( transition_step >= numsteps )
			{
				game.transitionComplete();
			}
			// Still incremented after completion, which is why a new transition has to reset the
			// step.
			transition_step++;
		}
		else
		{
			// Normal path: only the current state is drawn, with the default white colour.
			game.currentState.renderState(gl);
		}
	}
	
	/**
	 * Hero animation state used by updateAnimatedSprites: 0 rolling, 1 finishing the roll, 2
	 * falling, 3 diving, 5 boost; 4 and 6 have no case and hold the hero's current look and roll.
	 * Being private, it is only changed by resetView, ricochetHandler and updateAnimatedSprites.
	 */
	private int hero_animated_state;

    /**
     * Rotation of the hero in degrees, passed to renderSpriteRoll each frame.
     */
    private float hero_roll;

	/**
	 * Every option restarts the hero in the roll look at state 0 with no rotation; the option then
	 * adds a puff or overrides the state and look.
	 */
	public void ricochetHandler(int option)
	{
		// The frame is reset as well, so the roll always starts from its first frame.
		sprites[HERO_SPRITE].setInfo(spriteInfo[game.currentUpgrade.getRollSpriteInfoIndex()]);
		sprites[HERO_SPRITE].frame = 0;
		hero_animated_state = 0;
		hero_roll = 0.0f;

		// An unknown option just keeps the plain roll reset.
		switch(option)
		{
			case RICOCHET_OPTION_ADD_PUFF:
				addPuffSprite(PUFF_SPRITE_INFO,game.x);
				break;
			case RICOCHET_OPTION_BOOST:
				// State 5 replaces the look every frame in updateAnimatedSprites, so no look is
				// set here.
				hero_animated_state = 5;
				break;
			// State 6 has no case in updateAnimatedSprites, so this boost look and a roll of 0
			// stay until the next ricochet or reset.
			case JETPACK_OPTION_BOOST:
				hero_animated_state = 6;
				sprites[HERO_SPRITE].setInfo(spriteInfo[COSTUME_SPY_BOOST_SPRITE_INFO]);
				break;
			// Same hold behaviour as the jetpack boost, but with the speed costume's boost look.
			case RICOCHET_OPTION_RUSH:
				hero_animated_state = 6;
				sprites[HERO_SPRITE].setInfo(spriteInfo[COSTUME_SPEED_BOOST_SPRITE_INFO]);
				break;
			default:
				break;
		}
	}

	//show a puff at ground level in the first free transient slot
	public void addPuffSprite(int info_id, float x)
	{
		// Takes the first hidden slot; when all 10 are visible the puff is dropped without error.
		int j = 0;
		while(j < 10)
		{
			// Only visible marks a slot as taken, so whatever hides a slot makes it reusable.
			if( transient_sprites[j].visible == false )
			{
				transient_sprites[j].setInfo(spriteInfo[info_id]);
				transient_sprites[j].frame = 0;
				transient_sprites[j].visible = true;
				// Stored as world x, not screen x; renderScene subtracts the camera each frame.
				transient_sprites_x[j] = x;
				// Set directly on the field after the look is chosen, because getBottom depends on
				// it; -0.7 is the ground line.
				transient_sprites[j].y = -0.7f +transient_sprites[j].getInfo().getBottom();
				break;
			}
			j++;
		}
	}

	/**
	 * Called per game tick: frames advance even during time stop, but the roll state machine and
	 * any look changes it makes are skipped then.
	 */
	public void updateAnimatedSprites()
	{
		// Frames advance first, before any setInfo below; a new look takes effect from the next
		// draw.
		sprites[HERO_SPRITE].updateSprite();

		for( int i = 0; i < 10; i++ )
		{
			transient_sprites[i].updateSprite();
		}
		
		for(int i=0; i < game.obstacle_queue_length; i++)
		{
			obstacle_sprites[i].updateSprite();
		}

		// While time is stopped the hero keeps its rotation and look.
		if( game.physicsEffect != PHYSICS_EFFECT_TIMESTOP )
		{
			// Leaves the launch look for the roll look once the hero passes world x 0; the frame
			// is not reset here.
			if( sprites[HERO_SPRITE].getInfo() == spriteInfo[game.currentUpgrade.getLaunchSpriteInfoIndex()] && game.x > 0 )
			{
				sprites[HERO_SPRITE].setInfo(spriteInfo[game.currentUpgrade.getRollSpriteInfoIndex()]);
				hero_animated_state = 0;
			}

            // One pass per tick; each case checks its exit condition and may move to the next
            // state.
            switch(hero_animated_state){
                case 0:	//rolling while moving forward

                    // Rolls only while moving forward faster than 0.01, turning 20 degrees per
                    // tick.
                    if( game.vel_x > .01 )
                    {
                        hero_roll = hero_roll - 20.0f;
                        // Keeps the roll within (-360, 0] while spinning.
                        if (hero_roll < -360) hero_roll = hero_roll + 360f;
                        // Once vertical speed drops below 0.01 the roll switches to finishing
                        // mode.
                        if( game.vel_y < .01f ) hero_animated_state = 1;
                    }
                    break;

                case 1:		//finish the roll, then ease towards -450 degrees

                    // Above -350 it keeps turning at a full 20 degrees per tick.
                    if( hero_roll > -350 )
                    {
                        hero_roll = hero_roll - 20.0f;
                    }
                    else if( hero_roll < -445 )
                    {
                        // Below -445 the turn is treated as done: the roll is zeroed and the hero
                        // switches to the fly look from its first frame.
                        hero_roll = 0;
                        hero_animated_state = 2;
                        sprites[HERO_SPRITE].setInfo(spriteInfo[game.currentUpgrade.getFlySpriteInfoIndex()]);
                        sprites[HERO_SPRITE].frame = 0;
                    }
                    else
                    {
                        // Moves 20% of the way to -450 each tick: at -350 it steps 20 to -370,
                        // then 16 to -386, until it passes -445.
                        hero_roll = hero_roll + ( hero_roll + 360f + 90f)*-20.0f/100f;
                    }
                    break;

                case 2:		//free fall

                    // Switches to the dive look once falling faster than 0.02 per tick.
                    if( game.vel_y < -.02f )
                    {
                        hero_animated_state = 3;
                        sprites[HERO_SPRITE].setInfo(spriteInfo[game.currentUpgrade.getDiveSpriteInfoIndex()]);
                        sprites[HERO_SPRITE].frame = 0;
                    }
                    break;

                case 3:		//dive, turning towards the direction of travel

                    // Angle of travel in radians from the velocity ratio, so the nose follows the
                    // path.
                    float target_theta = (float)Math.atan(game.vel_y/game.vel_x);
                    // Converted to degrees with 3.14 for pi, then scaled by DIVE_ANGLE_MULT.
                    // Example: equal and opposite velocity components give atan(-1) = -0.785,
                    // about -45 degrees before scaling.
                    target_theta = target_theta / (3.14f) * 180.0f * DIVE_ANGLE_MULT;
                    hero_roll = hero_roll - .5f;
                    // The roll turns down 0.5 degree per tick but never goes below the target, so
                    // the nose dips gradually to the path angle.
                    if(hero_roll < target_theta)
                    {
                        hero_roll = target_theta;
                    }
                    break;

				case 5:		//point along the direction of travel
					// Assigned directly on the field every tick, without resetting the frame, so
					// the boost look holds for as long as state 5 does.
					sprites[HERO_SPRITE].info = spriteInfo[COSTUME_TITANIUM_BIG_BOOST_SPRITE_INFO];
					// Points straight along the path, without the dive multiplier and without
					// easing.
					hero_roll = (float)Math.atan(game.vel_y/game.vel_x);
					hero_roll = hero_roll / 3.14f * 180.0f;
					break;

				// States 4 and 6 land here and change nothing.
				default:
					break;
            }
		}

	}

	/**
	 * Called with the real surface size; the 480x320 layout inside is unchanged, only the drawn
	 * area moves.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl1, int width, int height)
	{
		//keep a 3:2 viewport, centered with borders on wider screens
		if( (float)width/(float)height > 3.0f/2.0f )
		{
			// Example: 1280x600 is wider than 3:2, so the drawn area is 900 wide and 190 pixels
			// are left on each side.
			int fake_border = (width - (int)(height*3f/2f))/2;
			gl1.glViewport(fake_border,0,(int)(height*3f/2f),height);
		}
		else
		{
			// At 3:2 or narrower the whole surface is used, so the fixed 3:2 projection is
			// stretched to fit.
			gl1.glViewport(0,0,width,height);
		}
	}

	/**
	 * Asks GL for one unused texture name.
	 */
	private static int newTextureID(GL10 gl)
	{
		int[] temp = new int[1];
		gl.glGenTextures(1, temp, 0);
		return temp[0];
	}

	/**
	 * Decodes a drawable, uploads it as a new GL texture and returns its id; it needs the current
	 * GL context, so it is only called from onSurfaceCreated.
	 */
	private int loadTexture(GL10 gl, Context context, int resource)
	{
		// Get/assign new ID for the texture to be loaded
		int id = newTextureID(gl);

		// Create and load the bitmap - considerably faster to use
		// the native support in GLUtils
		BitmapFactory.Options opts = new BitmapFactory.Options();
	    // Keeps the bitmap at its pixel size instead of density scaling, so the sheet pixel
	    // coordinates in initTextureInfo stay valid.
	    opts.inScaled = false;
	    Bitmap temp = BitmapFactory.decodeResource(context.getResources(), resource, opts);
	    // Modulate multiplies texels by the current colour, which is what lets glColor4f fade
	    // whole states in renderState.
	    gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		// Filter settings and the upload below apply to whichever texture is bound, so the bind
		// must come first.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id);

		// Set up texture filtering parameters
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,
				GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,
				GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		// Construct a texture with a specific bitmap from memory buffer
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, temp, 0);

		// Free resources
		temp.recycle();
		
		// The bitmap was recycled after texImage2D had already copied it to GL, so only this id
		// keeps the texture in use.
		return id;	//return the ID that will be for that texture
	}
}
