/*
 * Plays back a saved drawing animation on an SCanvasView. The data path arrives in
 * EXTRA_VIEW_FILE_PATH and is only used once the canvas reports that it is initialized. At that
 * point a background chosen by the current stage goes on the overlay image, animation mode is
 * switched on, and playback starts only if loading succeeds. Progress updates drive a 0 to 100
 * progress bar, and the end of playback shows a toast. The back button, the back key and destroy
 * all call doAnimationClose before the screen goes away.
 */
package kr.zalverel.jumping_poli;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.samsung.spensdk.SCanvasView;
import com.samsung.spensdk.applistener.AnimationProcessListener;
import com.samsung.spensdk.applistener.SCanvasInitializeListener;

import kr.zalverel.doni.common.Common;
import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.info.GameSoundManager;

public class SpenActivity_AnimationView extends Activity {
	
	ImageView subImageView;
	
	public static final String EXTRA_VIEW_FILE_PATH = "ExtraViewFilePath";

	SCanvasView canvasView;
	
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Common.main_first_setting(this);
		setContentView(R.layout.activity_pen_animation);
		
		// Lets playback show over the lock screen, turn the display on and keep it on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		canvasView = (SCanvasView)findViewById(R.id.canvas_view);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		progressBar.setMax(100);
		progressBar.setVisibility(View.VISIBLE);
		
		ImageButton back_Button = (ImageButton)findViewById(R.id.ani_button_Back);
		back_Button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!canvasView.doAnimationClose()) {
		            setResult(RESULT_OK,getIntent());
		        }
				finish();
			}
		});

		subImageView = (ImageView)findViewById(R.id.canvas_subView);
		
		init();
	}

	/**
	 * Only registers listeners; their callbacks run later, which is why loading and starting sit
	 * inside onInitialized, after the canvas is ready.
	 */
	private void init() {
		
		SCanvasInitializeListener canvasInitializeListener = new SCanvasInitializeListener() {			
			@Override
			public void onInitialized() {
				// Stages 0 to 3 map to backgrounds 01 to 04, and the overlay is disabled so it
				// takes no input; any other stage leaves the overlay as laid out.
				int stageNum = GameController.getInstance().getStage();
				if(stageNum == 0)
				{
					subImageView = 	(ImageView)findViewById(R.id.canvas_subView);
					subImageView.setBackgroundResource(R.drawable.touch_sub_back01);
					subImageView.setEnabled(false);
				}
				else if(stageNum == 1)
				{
					subImageView = 	(ImageView)findViewById(R.id.canvas_subView);
					subImageView.setBackgroundResource(R.drawable.touch_sub_back02);
					subImageView.setEnabled(false);
				}
				else if(stageNum == 2)
				{
					subImageView = 	(ImageView)findViewById(R.id.canvas_subView);
					subImageView.setBackgroundResource(R.drawable.touch_sub_back03);
					subImageView.setEnabled(false);
				}
				else if(stageNum == 3)
				{
					subImageView = 	(ImageView)findViewById(R.id.canvas_subView);
					subImageView.setBackgroundResource(R.drawable.touch_sub_back04);
					subImageView.setEnabled(false);
				}
				
				canvasView.setAnimationMode(true);
				String dataKey = getIntent().getStringExtra(EXTRA_VIEW_FILE_PATH);
				// Playback starts only when loading returns true; otherwise the canvas stays still
				// and the bar stays at zero.
				if(canvasView.loadSAMMData(dataKey) == true)
					canvasView.doAnimationStart();
				
			}
		};
		
		AnimationProcessListener animationProcessListener = new AnimationProcessListener() {
			
			@Override
			public void onPlayComplete() {
				Toast toast=Toast.makeText(SpenActivity_AnimationView.this, "Play Complete.", Toast.LENGTH_SHORT);
				toast.show();
			}
			
			@Override
			public void onChangeProgress(int progress) {
				progressBar.setProgress(progress);
			}
		};
		
		canvasView.setSCanvasInitializeListener(canvasInitializeListener);
		canvasView.setAnimationProcessListener(animationProcessListener);
	}
	
	@Override
	protected void onDestroy() {
        // closeSCanvasView is tried only when doAnimationClose returns false, and System.gc runs
        // only when that call also returns false.
        if (!this.canvasView.doAnimationClose()) {
            if (!this.canvasView.closeSCanvasView()) {
                  System.gc();
            }
         }
         super.onDestroy();
    }
	@Override
	public void onBackPressed() {
        if (!this.canvasView.doAnimationClose()) {
            if (!this.canvasView.closeSCanvasView()) {
                  // RESULT_OK is set only when both close calls return false; in every case the
                  // screen finishes.
                  setResult(RESULT_OK,getIntent());
            }
         }
         finish();
    }
	
	@Override
	protected void onPause() {
		if(!GameSoundManager.getInstance().getSound().isMute())
			GameSoundManager.getInstance().pauseMainSound();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		if(!GameSoundManager.getInstance().getSound().isMute())
			GameSoundManager.getInstance().resumeMainSound();
		super.onResume();
	}
	
}
