/*
 * Wraps the cocos2d shared SoundEngine as a lazily created singleton. It preloads the game's
 * effect clips when first built, then plays effects and a looping main track unless the engine is
 * muted. Pause, resume and release go straight to the engine without checking mute.
 */
package kr.zalverel.jumping_poli.info;

import android.app.Activity;

import kr.zalverel.jumping_poli.R;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class GameSoundManager {
	
	private  SoundEngine sound = SoundEngine.sharedEngine();
	/**
	 * The activity is read from the director only once, when the object is built, so the first
	 * getInstance call must come after the director has its activity.
	 */
	Activity activity=CCDirector.sharedDirector().getActivity();
	public static GameSoundManager instance;
	
	public SoundEngine getSound() {
		return sound;
	}
	public void setSound(SoundEngine sound) {
		this.sound = sound;
	}
	
	
	public static GameSoundManager getInstance()
	{
		if (instance == null)
		{
			instance = new GameSoundManager();
		}

		return instance;
	}
	
	
	/**
	 * Each construction preloads every listed clip. The constructor is public, so an object built
	 * outside getInstance preloads them again.
	 */
	public GameSoundManager()
	{
		sound.preloadEffect(activity, R.raw.snd_start);
		sound.preloadEffect(activity, R.raw.snd_btn);
		sound.preloadEffect(activity, R.raw.snd_tire);
		sound.preloadEffect(activity, R.raw.snd_wiper);
		sound.preloadEffect(activity, R.raw.snd_stone);
		sound.preloadEffect(activity, R.raw.snd_clear);
		sound.preloadEffect(activity, R.raw.snd_particle);
		sound.preloadEffect(activity, R.raw.snd_jump);
		sound.preloadEffect(activity, R.raw.snd_jump2);
		sound.preloadEffect(activity, R.raw.snd_p);
		
		sound.preloadEffect(activity, R.raw.snd_puddle);
		sound.preloadEffect(activity, R.raw.snd_obstacle);
		sound.preloadEffect(activity, R.raw.snd_slide);
		sound.preloadEffect(activity, R.raw.snd_band);
		sound.preloadEffect(activity, R.raw.snd_speed);
		sound.preloadEffect(activity, R.raw.snd_water);
		sound.preloadEffect(activity, R.raw.snd_change);
		
		sound.preloadEffect(activity, R.raw.snd_clock);
		sound.preloadEffect(activity, R.raw.snd_band);
		
	}
	
	/**
	 * Uses the director's activity at call time rather than the cached field. When the engine is
	 * muted, nothing plays.
	 */
	public void soundEffect(int id)
	{
		if(!sound.isMute())
			sound.playEffect(CCDirector.sharedDirector().getActivity(), id);
			
	}
	
	/**
	 * Plays the given track looping (the true argument) unless the engine is muted.
	 */
	public  void playMainSound(int id)
	{
		if(!sound.isMute())
		sound.playSound(CCDirector.sharedDirector().getActivity(), id, true); 
	}
	
	
	/**
	 * Releases every sound the engine holds through realesAllSounds.
	 */
	public void realesSound(int id)
	{
		sound.realesAllSounds();
	
	}
	
	public void resumeMainSound()
	{
        sound.resumeSound(); 
	}
	
	public void pauseMainSound()
	{
		sound.pauseSound();
	}
}
