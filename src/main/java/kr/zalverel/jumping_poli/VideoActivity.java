/*
 * Plays a packaged video and, when it ends or back is pressed, increases the colour game open
 * count by one, up to 3. It then returns RESULT_OK with the launching intent.
 */
package kr.zalverel.jumping_poli;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import kr.zalverel.doni.common.Common;
import kr.zalverel.jumping_poli.info.GameController;

public class VideoActivity extends Activity {

	VideoView vv;
	Uri uri;
	Intent in;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Common.main_first_setting(this);
		
		setContentView(R.layout.activity_video);
		
		in = getIntent();
		vv = (VideoView)findViewById(R.id.VideoView);
		uri = Uri.parse("android.resource://kr.zalverel.jumping_poli/" + R.raw.poli_video);
		vv.setVideoURI(uri);
		 
		vv.requestFocus();
		vv.start();
		vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				finish_Next();
			}
		});
	}

	@Override
	public void onBackPressed() {
		finish_Next();
		// finish_Next sets the result and calls finish before the default back handling runs.
		super.onBackPressed();
	}
	
	private void finish_Next()
	{
		// The count goes 0, 1, 2, 3 and then stays at 3.
		if(GameController.getInstance().getColorGameOpenCount() < 3)
		{
			GameController.getInstance().setColorGameOpenCount(GameController.getInstance().getColorGameOpenCount()+1);
		}
		setResult(RESULT_OK, in);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
