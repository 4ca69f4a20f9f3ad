package com.fensania.launchboy;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Short effects play through a SoundPool; intro and stage music share the single MediaPlayer in
 * mPlayer.
 */
public class gameAudio implements Constants {
	public static final int AIRSPIN = 0;
	public static final int BOUNCE = 1;
	public static final int EQUIP = 2;
	public static final int GLIDE = 3;
	public static final int PAIN1 = 4;
	public static final int PAIN2 = 5;
	public static final int PAIN3 = 6;
	public static final int PAIN4 = 7;
	public static final int ROCKET = 8;
	public static final int SMOKE = 9;
	public static final int WOOHOO = 10;
	public static final int YEAH = 11;
	public static final int JETPACK = 12;
	public static final int SPEED_BURST = 13;

	
	public int audioSetting = AUDIO_SETTING_ON; // 0==music on, 1==music off, 2==no sound
	
	private Context context;
	MediaPlayer mPlayer;
	private boolean mPlayerIsPlaying;
	
	 public SoundPool soundPool;
	 
	 private HashMap<Integer, Integer> soundPoolMap;
	 // the stream each sound last played on, which interruptSFX stops
	 private int[] streamIds = new int[SPEED_BURST + 1];

	 /**
	  * At most three effects play at once, on the music stream, matching
	  * the volume read in playSound.
	  */
	 public gameAudio(Context con) {
	        // Set the hashmap for accessing sounds located in /res/raw/
	  soundPool = new SoundPool(3,AudioManager.STREAM_MUSIC,100);
	    	soundPoolMap = new HashMap<Integer,Integer>();
	        // Load the short sounds into the sound pool up front
	        soundPoolMap.put(AIRSPIN, soundPool.load(con, R.raw.airspin01, 1));
	        soundPoolMap.put(BOUNCE, soundPool.load(con, R.raw.bounce, 1));       
	        soundPoolMap.put(EQUIP, soundPool.load(con, R.raw.equip01, 1));  
	        soundPoolMap.put(GLIDE, soundPool.load(con, R.raw.glide01, 1));   
	        soundPoolMap.put(PAIN1, soundPool.load(con, R.raw.pain01, 1));    
	        soundPoolMap.put(PAIN2, soundPool.load(con, R.raw.pain02, 1));    
	        soundPoolMap.put(PAIN3, soundPool.load(con, R.raw.pain03, 1));    
	        soundPoolMap.put(PAIN4, soundPool.load(con, R.raw.pain04, 1));  
	        soundPoolMap.put(ROCKET, soundPool.load(con, R.raw.rocketboost, 1));    
	        soundPoolMap.put(SMOKE, soundPool.load(con, R.raw.smoke01, 1));    
	        soundPoolMap.put(WOOHOO, soundPool.load(con, R.raw.woohoo_boy01, 1));   
	        soundPoolMap.put(YEAH, soundPool.load(con, R.raw.yea_boy, 1));
	        soundPoolMap.put(JETPACK, soundPool.load(con, R.raw.jetpack, 1));
	        soundPoolMap.put(SPEED_BURST, soundPool.load(con, R.raw.speed_burst, 1));
	        
	    	mPlayerIsPlaying = false;
	    	
	    	context = con;
	}
	 
	 public void toggleSetting() 
	 {
		 // Cycles 0 → 1 → 2 → 0; only returning to 0 starts the intro music again.
		 audioSetting = (audioSetting +1) %AUDIO_SETTING_NUM;
		 
		 
		 switch (audioSetting)
		 {
		 	case AUDIO_SETTING_ON:
		 		playIntroMusic();
		 		break;
		 	case AUDIO_SETTING_SFX:
		 	case AUDIO_SETTING_MUTE:
		 		stopIntroMusic();
		 }
	 }
	 
	    public void playSound(int sound)
	    {	
	    	playSound(sound,1.0f);
	    }

	    /**
	     * sound must be one of the constants 0 to 13, otherwise the map lookup returns null and
	     * unboxing throws. Volume is scaled by the music stream level: at 7 of 15 with vol_sfx 0.5
	     * the gain is 0.233.
	     */
	    public void playSound(int sound, float vol_sfx) {
	    	
	    	if (audioSetting != AUDIO_SETTING_MUTE) //Don't play sound if silence is on
	    	{
	    		AudioManager mgr = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
	    		float streamVolumeCurrent = (float) mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	    		float streamVolumeMax = (float) mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    		float volume = streamVolumeCurrent / streamVolumeMax;	            

	            // Calling the routine to actually play the sound
	            streamIds[sound] = soundPool.play(soundPoolMap.get(sound), volume*vol_sfx, volume*vol_sfx, 0, 0, 1f);
	    		
	    	}
	    }

	
	/*
	 *  Starts playing intro music
	 */
	public void playIntroMusic() {
		// A new player is created only when none is playing and music is on, so repeated calls do
		// not stack intro tracks.
		if ((mPlayer == null || !mPlayer.isPlaying()) && audioSetting == AUDIO_SETTING_ON) { 
			if (mPlayer != null)
				mPlayer.release();
    		mPlayer = MediaPlayer.create(context,R.raw.theme);
            mPlayer.setLooping(true);
            mPlayer.start();
    	}		
	 }
	
	public void stopIntroMusic() {
		if (mPlayer != null) {
    		mPlayer.stop();
    	}
	}
	
	/*
	 * Starts playing stage music
	 */
	 
	public void startStageMusic() {
		// Always replaces mPlayer with a new stage track while music is on, releasing the old one.
		if (audioSetting == AUDIO_SETTING_ON) { 
			if (mPlayer != null)
				mPlayer.release();
			mPlayer = MediaPlayer.create(context,R.raw.bgm);
            mPlayer.setLooping(true);
            mPlayer.start();
    	}
	}

	/*
	 * Stops the playing stage music
	 */
	public void stopStageMusic() {
		if (mPlayer != null) {
			mPlayer.stop();
		}
	}

	/*
	 * Pauses music (until resumed or set to new track to play)
	 */
	public void pauseAll() { 
    	// Remembers whether music was audible so resumeAll restarts only a track that was actually
    	// playing.
    	if (mPlayer != null) {
    		if (mPlayer.isPlaying()) {
    			mPlayerIsPlaying = true;
    			mPlayer.pause();
    			
    		}
    		else
    			mPlayerIsPlaying = false;
    	}
    }

	
	/*
	 * Resumes music
	 */
	public void resumeAll() {
    	if (mPlayer != null && mPlayerIsPlaying) {
    		
    		mPlayer.start();
    		mPlayerIsPlaying = true;
    	}  
    }


	 /*
	  * Stops the rocket and airspin sound effects.
	  */
	public void interruptSFX() {
		soundPool.stop(streamIds[ROCKET]);
		soundPool.stop(streamIds[AIRSPIN]);
	}
	
}
