/*
 * Holds the game's audio in a lazily created singleton: a one-stream SoundPool for short effects
 * and a looping MediaPlayer for background music. effect_sound_make must run before
 * effect_sound_play, and background_sound_make before start, stop, prepare or release, because
 * those use the arrays and player it creates. The mute flag is only stored here; callers check it.
 */
package kr.zalverel.doni.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

public class SoundManager {
	private static SoundManager instance;
	private boolean mute = false;
	/**
	 * maxStreams is 1, so at most one effect sounds at a time.
	 */
	private SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	private MediaPlayer background_player;
	
	private int [] effect_sound;
	
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	
	public boolean isMute() {
		return mute;
	}

	public void setMute(boolean mute) {
		this.mute = mute;
	}

	public void effect_sound_make(Context context , int [] ids){
		// Slot i keeps the SoundPool id loaded from ids[i], so effect_sound_play takes the same
		// index as the caller's resource array.
		effect_sound =  new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
        	effect_sound[i] = soundPool.load(context, ids[i], 1);
		}
	}
	
	public void effect_sound_play(int index){
		// Full left and right volume, priority 0, no repeat, normal rate.
		soundPool.play(effect_sound[index], 1.0F, 1.0F, 0, 0, 1.0F);
	}
	
	public void background_sound_make(Context context , int id){
		background_player = MediaPlayer.create(context, id);
		background_player.setLooping(true);
	}
	
	public void stop(){
		background_player.stop();
	}
	
	public void start(){
		background_player.start();
	}
	
	public void release(){
		 background_player.release();
	}
	
	/**
	 * After stop a MediaPlayer has to be prepared again before start; failures are printed and not
	 * rethrown.
	 */
	public void prepare(){
		try {
			 background_player.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public SoundPool getSoundPool() {
		return soundPool;
	}

	public void setSoundPool(SoundPool soundPool) {
		this.soundPool = soundPool;
	}

	public MediaPlayer getBackground_player() {
		return background_player;
	}

	public void setBackground_player(MediaPlayer background_player) {
		this.background_player = background_player;
	}
	
}
