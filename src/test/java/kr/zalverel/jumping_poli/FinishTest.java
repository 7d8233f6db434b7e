/*
 * Tests the end of a run: the reward video, the stars and sticker after it, the sticker-level
 * thresholds, and the finish menu's colouring item. beforeStart stores 499 stars before the game
 * reads its progress.
 */
package kr.zalverel.jumping_poli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.layer.MenuLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FinishTest extends GameTestBase {
	@Override
	protected void beforeStart() {
		RuntimeEnvironment.getApplication().getSharedPreferences("POLI", 0).edit().putInt("STAR_TOTAL", 499).commit();
	}

	@Test
	public void videoKeepsTheColourGameCountAtThree() {
		// Closing the video when the count is already 3 leaves it at 3.
		GameController.getInstance().setColorGameOpenCount(3);
		ActivityController<VideoActivity> player = Robolectric.buildActivity(VideoActivity.class).setup();
		player.get().onBackPressed();
		assertEquals(3, GameController.getInstance().getColorGameOpenCount());
	}

	@Test
	public void rewardVideoThenStarsStickerAndFinishMenu() {
		GameController c = GameController.getInstance();
		advance(2.5);
		tap(516, 156);
		// The run has ended once an activity is started for result; that activity is the video,
		// with request code 1.
		assertTrue(playUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, 400));

		ShadowActivity.IntentForResult video = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, video.requestCode);
		assertEquals(VideoActivity.class.getName(), video.intent.getComponent().getClassName());
		ActivityController<VideoActivity> player = Robolectric.buildActivity(VideoActivity.class, video.intent).setup();
		// Back from the video raises the colour-game count to 1 and returns RESULT_OK, which is
		// then handed back to the game.
		player.get().onBackPressed();
		assertEquals(1, c.getColorGameOpenCount());
		assertEquals(Activity.RESULT_OK, shadowOf(player.get()).getResultCode());
		shadowOf(activity).receiveResult(video.intent, Activity.RESULT_OK, new Intent());

		// No touches are made from here on. The clock runs until the stars are counted and the
		// level reaches 1, with the total now above 499. The sticker layer shows, then hides again
		// within 4 s.
		assertTrue(playUntil(() -> c.getSticker_level() == 1, 20, () -> false));
		assertTrue(c.getStar_totalCount() > 499);
		assertTrue(c.getStickerLayer().getVisible());
		advance(4);
		assertFalse(c.getStickerLayer().getVisible());

		// Pairs of a star total and the level that star_finish_count(0) must set. Each boundary is
		// checked from both sides: 4999 gives 2 and 5000 gives 3.
		int[][] thresholds = { { 2499, 1 }, { 2500, 2 }, { 4999, 2 }, { 5000, 3 }, { 6999, 3 }, { 7000, 4 }, { 9999, 4 }, { 10000, 5 } };
		for (int[] t : thresholds) {
			c.setStar_totalCount(t[0]);
			c.getGamelayer().star_finish_count(0);
			assertEquals(t[1], c.getSticker_level());
		}
		advance(4);

		// This finish-menu item starts the colouring screen, and 1.5 s later the game is back on
		// the menu.
		tap(517, 111);
		assertEquals(SpenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		advance(1.5);
		assertTrue(runningLayer() instanceof MenuLayer);
	}
}
