package kr.zalverel.jumping_poli;

import static org.junit.Assert.assertTrue;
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
		GameController.instance = null;
		kr.zalverel.jumping_poli.info.GameSoundManager.instance = null;
		beforeStart();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** Saved progress, as a test sets it before the game starts. */
	protected void beforeStart() {}

	@After
	public void endGame() {
		CCDirector.sharedDirector().end();
	}

	protected void advance(double seconds) {
		long step = 16;
		for (long t = 0; t < seconds * 1000; t += step) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
	}

	/**
	 * From the menu's start item to the run's end, after which the reward video is started. The
	 * player doesn't jump, so every obstacle is met, and touches only to play the tutorial and the
	 * mini-games.
	 */
	protected void playRun(java.util.function.BooleanSupplier watch) {
		advance(2.5);
		tap(516, 156);
		advance(1);
		GameController c = GameController.getInstance();
		assertTrue(playUntil(() -> watch.getAsBoolean() && c.getGame_state() == GameController.GAME_FINISH
				&& shadowOf(activity).peekNextStartedActivityForResult() != null, 400,
				() -> c.getGame_state() == GameController.GAME_OBSTRUCT || c.isPause()));
	}

	protected CCNode runningLayer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** A tap on the game view at a point of the 800x480 design layout. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Where a player touches in a run: the stones, the pump, and the middle of the road. */
	private static final float[][] PLAY_POINTS = { { 370, 320 }, { 370, 180 }, { 240, 160 }, { 560, 280 }, { 510, 120 }, { 512, 310 }, { 400, 240 } };

	/** Plays as a player does, a short swipe every 0.15 s, until the condition holds or the time runs out. */
	protected boolean playUntil(java.util.function.BooleanSupplier done, double maxSeconds) {
		return playUntil(done, maxSeconds, () -> true);
	}

	/** As above, touching only while touchWhen holds. */
	protected boolean playUntil(java.util.function.BooleanSupplier done, double maxSeconds, java.util.function.BooleanSupplier touchWhen) {
		for (int i = 0; i < maxSeconds / 0.15; i++) {
			if (done.getAsBoolean()) return true;
			if (!touchWhen.getAsBoolean()) {
				advance(0.15);
				continue;
			}
			float[] p = PLAY_POINTS[i % PLAY_POINTS.length];
			touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
			for (int m = 1; m <= 4; m++) touch(MotionEvent.ACTION_MOVE, p[0] + m * 5, p[1]);
			touch(MotionEvent.ACTION_UP, p[0] + 20, p[1]);
			advance(0.15);
		}
		return done.getAsBoolean();
	}

	protected void touch(int action, float x, float y) {
		View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		view = ((android.view.ViewGroup) view).getChildAt(0);
		MotionEvent e = event(action, x, y);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A touch event in window pixels for a point of the 800x480 design layout. */
	protected MotionEvent event(int action, float x, float y) {
		float sx = CCDirector.sharedDirector().winSize().width / 800, sy = CCDirector.sharedDirector().winSize().height / 480;
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x * sx, CCDirector.sharedDirector().winSize().height - y * sy, 0);
	}
}
