/*
 * Checks the game's ties to the device: the language picked from the locale, pausing during a
 * phone call, scaling the 800x480 design to another screen, the key lock on resume, and the
 * colouring screen's call listener. Each test starts from the MainActivity that GameTestBase
 * builds.
 */
package kr.zalverel.jumping_poli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.layer.IntroLayer;
import kr.zalverel.jumping_poli.layer.MenuLayer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends GameTestBase {
	@Test
	public void deviceLanguagePicksTheTexts() {
		// Each row gives the locale qualifier, the expected language index and the suffix of the
		// help popup's texture. German has no texts of its own, so it falls back to index 0 and
		// English.
		String[][] languages = { { "en", "0", "en" }, { "ko", "1", "kr" }, { "zh", "2", "ch" }, { "fr", "3", "fr" }, { "ja", "4", "ja" }, { "de", "0", "en" } };
		for (String[] l : languages) {
			// The director is ended before each new MainActivity, so each one starts its own
			// scene.
			CCDirector.sharedDirector().end();
			RuntimeEnvironment.setQualifiers(l[0]);
			activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertEquals(Integer.parseInt(l[1]), GameController.getInstance().getIsLanguage());
			advance(2.5);
			MenuLayer menu = (MenuLayer) runningLayer();
			// The help popup is the menu's second-last child.
			CCSprite help = (CCSprite) menu.getChildren().get(menu.getChildren().size() - 2);
			assertEquals("menuLayer/img_pop_help01_" + l[2] + ".png", help.getTexture().getName());
		}
	}

	@Test
	public void aCallPausesTheGameUntilItEnds() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// While the phone rings, the intro stays up past its 2.5 s; once the call is idle, 2.5 s
		// more brings the menu.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
		advance(3);
		assertTrue(runningLayer() instanceof IntroLayer);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		advance(2.5);
		assertTrue(runningLayer() instanceof MenuLayer);
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "w1000dp-h600dp-land-mdpi")
	public void layersScaleTheDesignLayoutToTheScreen() {
		// 1000x600 dp at mdpi is 1000x600 pixels, so 1000/800 and 600/480 both give 1.25. The tap
		// still hits the help item because event scales the point by the window size.
		advance(2.5);
		MenuLayer menu = (MenuLayer) runningLayer();
		assertEquals(1.25f, menu.getScaleX(), 0.001f);
		assertEquals(1.25f, menu.getScaleY(), 0.001f);
		tap(142, 45);
		advance(1);
		assertEquals(255, menu.getChildren().get(menu.getChildren().size() - 2).getOpacity());
	}

	@Test
	public void theLockScreenComesBackWhenTheGameResumes() {
		// A pause followed by a resume must turn the activity's key lock back on.
		controller.pause();
		controller.resume();
		assertTrue(shadowOf(activity.keyLock).isEnabled());
	}

	@Test
	public void colouringScreensCallListenerWaitsForResumeAndEndsWithTheScreen() {
		// A 60 s track means the music cannot end on its own during the test.
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
		advance(2.5);
		tap(738, 49);
		controller.pause();
		org.robolectric.android.controller.ActivityController<SpenActivity> pen = Robolectric.buildActivity(SpenActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
		TelephonyManager tm = (TelephonyManager) pen.get().getSystemService(Context.TELEPHONY_SERVICE);
		android.media.MediaPlayer music = kr.zalverel.jumping_poli.info.GameSoundManager.getInstance().getSound().getMusic();
		// A call that rings and ends while the colouring screen is paused must not start the
		// music; resuming the screen does start it.
		pen.pause();
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(music.isPlaying());
		pen.resume();
		assertTrue(music.isPlaying());

		// After destroy the listener no longer acts: a ring leaves isStop as the test cleared it.
		pen.pause().stop().destroy();
		pen.get().isStop = false;
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(pen.get().isStop);
	}
}
