/*
 * Taps each main-menu item at its point in the design layout and checks its effect: the help
 * popup, sound mute, the sticker book, the colouring screen and the start of a run.
 */
package kr.zalverel.jumping_poli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import kr.zalverel.jumping_poli.info.GameSoundManager;
import kr.zalverel.jumping_poli.layer.GameLayer;
import kr.zalverel.jumping_poli.layer.MenuLayer;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends GameTestBase {
	@Test
	public void menuItemsWork() {
		advance(2.5);
		MenuLayer menu = (MenuLayer) runningLayer();

		// Help fades in to full opacity within 1 s, and a tap on its close point fades it to 0.
		tap(142, 45);
		advance(1);
		CCNode popup = menu.getChildren().get(menu.getChildren().size() - 2);
		assertEquals(255, popup.getOpacity());
		tap(677, 400);
		advance(1);
		assertEquals(0, popup.getOpacity());

		// The same item toggles mute on and then off.
		tap(57, 45);
		assertTrue(GameSoundManager.getInstance().getSound().isMute());
		tap(57, 45);
		assertFalse(GameSoundManager.getInstance().getSound().isMute());

		CCLayer book = kr.zalverel.jumping_poli.info.GameController.getInstance().getStickerLayer();
		// The engine hands a touch to a hidden touch-enabled layer too; the stand-in doesn't.
		book.ccTouchesBegan(event(MotionEvent.ACTION_DOWN, 796, 448));
		// The book opens from the menu; a tap at one point inside keeps it open, and a tap at the
		// close point hides it.
		tap(638, 49);
		advance(1);
		assertTrue(book.getVisible());
		tap(746, 418);
		assertTrue(book.getVisible());
		tap(796, 448);
		assertFalse(book.getVisible());
	}

	@Test
	public void colouringAndStartItems() {
		advance(2.5);
		tap(738, 49);
		assertEquals(SpenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Start replaces the menu with GameLayer within 1.5 s.
		tap(516, 156);
		advance(1.5);
		assertTrue(runningLayer() instanceof GameLayer);
	}
}
