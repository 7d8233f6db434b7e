package kr.zalverel.jumping_poli;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import kr.zalverel.jumping_poli.info.GameController;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as the host does and drives it by its clock and by touches on the game view. */
public abstract class GameTestBase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startGame() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void endGame() {
		CCDirector.sharedDirector().end();
	}

	protected void advance(double seconds) {
		long step = 16;
		for (long t = 0; t < seconds * 1000; t += step) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
	}

	protected CCNode runningLayer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** A tap on the game view at a point of the 800x480 design layout. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void touch(int action, float x, float y) {
		View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		view = ((android.view.ViewGroup) view).getChildAt(0);
		float sx = CCDirector.sharedDirector().winSize().width / 800, sy = CCDirector.sharedDirector().winSize().height / 480;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * sx, CCDirector.sharedDirector().winSize().height - y * sy, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}
}
