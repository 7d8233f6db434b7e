/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/** Raw sounds: effects through a SoundPool, one music track at a time through a MediaPlayer. */
public class SoundEngine {
    private static SoundEngine shared;

    private SoundPool pool;
    private final Map<Integer, Integer> effects = new HashMap<Integer, Integer>();
    private MediaPlayer music;
    private int musicId;
    private boolean mute;

    public static SoundEngine sharedEngine() {
        if (shared == null) shared = new SoundEngine();
        return shared;
    }

    private SoundPool pool() {
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        }
        return pool;
    }

    public void preloadEffect(Context context, int resId) {
        if (!effects.containsKey(resId)) effects.put(resId, pool().load(context, resId, 1));
    }

    public void playEffect(Context context, int resId) {
        preloadEffect(context, resId);
        float v = mute ? 0 : 1;
        pool().play(effects.get(resId), v, v, 1, 0, 1);
    }

    /** Starts a music track from the beginning, replacing the one playing; null when the platform can't open it. */
    public void playSound(Context context, int resId, boolean loop) {
        if (music != null && musicId != resId) realesSound();
        if (music == null) {
            music = MediaPlayer.create(context, resId);
            musicId = resId;
            if (music == null) return;
        }
        music.setLooping(loop);
        float v = mute ? 0 : 1;
        music.setVolume(v, v);
        music.seekTo(0);
        music.start();
    }

    public MediaPlayer getMusic() { return music; }

    public void pauseSound() {
        if (music != null && music.isPlaying()) music.pause();
    }

    public void resumeSound() {
        if (music != null && !music.isPlaying()) music.start();
    }

    private void realesSound() {
        if (music != null) music.release();
        music = null;
        musicId = 0;
    }

    public void realesAllSounds() {
        realesSound();
        if (pool != null) pool.release();
        pool = null;
        effects.clear();
    }

    public void pauseAllSound() {
        pauseSound();
        if (pool != null) pool.autoPause();
    }

    public void resumeAllSound() {
        resumeSound();
        if (pool != null) pool.autoResume();
    }

    public boolean isMute() { return mute; }

    public void mute() {
        mute = true;
        if (music != null) music.setVolume(0, 0);
    }

    public void unmute() {
        mute = false;
        if (music != null) music.setVolume(1, 1);
    }
}
