/*
 * Hosts the cocos2d game: onCreate sets window flags and language, attaches a landscape director
 * to a GL surface starting at IntroLayer, and loads saved progress into GameController. A
 * phone-state listener and onPause/onResume pause and resume the director and sound, sharing the
 * isStop flag. onDestroy writes the same progress keys back to the "POLI" preferences, then
 * requests a process restart.
 */
package kr.zalverel.jumping_poli;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import kr.zalverel.doni.common.Common;
import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.info.GameSoundManager;
import kr.zalverel.jumping_poli.layer.IntroLayer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class MainActivity extends Activity {
	CCGLSurfaceView surfaceView;

	TelephonyManager tm;
	PhoneStateListener listener;
	/**
	 * Set by onPause or an incoming call and cleared on resume, so the idle call state resumes
	 * only what was paused.
	 */
	boolean isStop = false;
	/**
	 * Set between onPause and onResume; a call that ends meanwhile leaves the game to onResume.
	 */
	boolean isPaused = false;

	GameSoundManager soundManager;

	KeyguardManager.KeyguardLock keyLock;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Common.main_first_setting(this);
		location_lang();
		
		surfaceView = new CCGLSurfaceView(this);
		cocos_setting(surfaceView);
		setContentView(surfaceView);
		surfaceView = null;
		colorGameCount();
		
		soundManager = GameSoundManager.getInstance();

		tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		listener = new PhoneStateListener() {
			// Only idle and ringing are handled; other call states leave the game as it is. Idle
			// resumes nothing while the activity is paused, nor the director of a game that the
			// player paused.
			public void onCallStateChanged(int state, String incomingNumber) {
				switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					if (isStop && !isPaused) {
						if (!GameController.getInstance().isPause()) {
							CCDirector.sharedDirector().resume();
						}
						if(!soundManager.getSound().isMute()){
							soundManager.getSound().resumeAllSound();
						}
						isStop = false;
					}
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					isStop = true;
					CCDirector.sharedDirector().pause();
					if(!soundManager.getSound().isMute()){
						soundManager.getSound().pauseAllSound();
					}
					break;
				}
			}
		};
		tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
	}
	
	private void colorGameCount(){
		// Keys read here match those written in onDestroy; defaults apply on first run (count 0,
		// tutorial on, no stars, sticker level 0).
		SharedPreferences mPrefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("POLI", Context.MODE_PRIVATE);
		int nColor = mPrefs.getInt("COLORGAME", 0);
		
		// Caps the stored count at 3, e.g. a saved 5 loads as 3 while 2 loads as 2.
		if(nColor >= 3){
			GameController.getInstance().setColorGameOpenCount(3);
		} else {
			GameController.getInstance().setColorGameOpenCount(mPrefs.getInt("COLORGAME", 0));
		}
		
		
		boolean tutorial = mPrefs.getBoolean("TUTORIAL", true);
		if(tutorial){
			GameController.getInstance().setTutorial(true);
		} else {
			GameController.getInstance().setTutorial(false);
		}
		GameController.getInstance().setStar_totalCount(mPrefs.getInt("STAR_TOTAL", 0));
		
		int sticker_level = mPrefs.getInt("STICKER_LEVEL", 0);
		
		GameController.getInstance().setSticker_level(sticker_level);
	}

	private void cocos_setting(View view) {
		CCDirector.sharedDirector().attachInView(view);
		CCDirector.sharedDirector().setLandscape(true);
		CCDirector.sharedDirector().setDisplayFPS(false);
		CCDirector.sharedDirector().setAnimationInterval(0.0);
		CCDirector.sharedDirector().runWithScene(IntroLayer.scene());
	}

	/**
	 * Maps the device language to GameController codes: ko 1, zh 2, fr 3, ja 4, anything else 0.
	 */
	public void location_lang() {
		
		String locale = getResources().getConfiguration().locale.getLanguage();
		
		if( locale.equalsIgnoreCase("ko") ) {
			GameController.getInstance().setIsLanguage(GameController.KOREA);
		}else if( locale.equalsIgnoreCase("zh") ){
			GameController.getInstance().setIsLanguage(GameController.CHINA);
		} else if( locale.equalsIgnoreCase("fr")){
			GameController.getInstance().setIsLanguage(GameController.FRANCE);
		} else if( locale.equalsIgnoreCase("ja")){
			GameController.getInstance().setIsLanguage(GameController.JAPAN);
		} else {
			GameController.getInstance().setIsLanguage(GameController.ENGLISH);
		}
		
	}

	@Override
	protected void onDestroy() {
		SharedPreferences mPrefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("POLI", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = mPrefs.edit(); 
		ed.putInt("COLORGAME", GameController.getInstance().getColorGameOpenCount());
		ed.putInt("STAR_TOTAL", GameController.getInstance().getStar_totalCount());
		ed.putInt("STICKER_LEVEL", GameController.getInstance().getSticker_level());
		ed.putBoolean("TUTORIAL", GameController.getInstance().isTutorial());
		// commit writes synchronously, so the progress is stored before requestKillProcess starts.
		ed.commit();
		
		tm.listen(listener, PhoneStateListener.LISTEN_NONE);
		Common.requestKillProcess(MainActivity.this);
		super.onDestroy();
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		Common.Debug("MainActivity - onPause");
		// A new keyguard lock is made and disabled on each pause; onResume enables it again.
		KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		keyLock = km.newKeyguardLock("keyguard");
		keyLock.disableKeyguard();
		isStop= true;
		isPaused = true;
		
		// If GameController reports its own pause, the director is left as it is here and in
		// onResume, so a game paused by the player stays paused.
		if(!GameController.getInstance().isPause()) {
			CCDirector.sharedDirector().pause();
		}
		if(!soundManager.getSound().isMute()){
			soundManager.pauseMainSound();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		Common.Debug("MainActivity - onResume");
		isStop = false;
		isPaused = false;
		if (keyLock != null) {
			keyLock.reenableKeyguard();
		}
		
		if(!GameController.getInstance().isPause()) {
			CCDirector.sharedDirector().resume();
		}
		if(!soundManager.getSound().isMute()){
			soundManager.resumeMainSound();
		}
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK) {
			// Request code 1 with RESULT_OK triggers the score layer in GameController; other
			// results are ignored.
			if (requestCode == 1) {
				GameController.getInstance().gameLayer_score_create();
			}
		}
	}
}
