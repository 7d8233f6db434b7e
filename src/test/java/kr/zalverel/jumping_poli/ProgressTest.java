/*
 * Checks that GameController reads saved progress from the "POLI" preferences at start and writes
 * it back when MainActivity is destroyed. Also checks that the sticker book shows as many stickers
 * as the saved level.
 */
package kr.zalverel.jumping_poli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import kr.zalverel.jumping_poli.info.GameController;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest extends GameTestBase {
	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("POLI", 0);
	}

	@Override
	protected void beforeStart() {
		// Stored before the game starts: colour-game count 5, tutorial done, 2600 stars and
		// sticker level 2.
		prefs().edit().putInt("COLORGAME", 5).putBoolean("TUTORIAL", false).putInt("STAR_TOTAL", 2600).putInt("STICKER_LEVEL", 2).commit();
	}

	@Test
	public void progressIsReadOnStartAndSavedOnDestroy() {
		GameController c = GameController.getInstance();
		// A stored count of 5 is read back as 3.
		assertEquals(3, c.getColorGameOpenCount());
		assertFalse(c.isTutorial());
		assertEquals(2600, c.getStar_totalCount());
		assertEquals(2, c.getSticker_level());

		// The changed values must be saved on destroy, and the level and tutorial flag must keep
		// the values that were read.
		c.setStar_totalCount(2700);
		c.setColorGameOpenCount(2);
		controller.pause().stop().destroy();
		assertEquals(2700, prefs().getInt("STAR_TOTAL", 0));
		assertEquals(2, prefs().getInt("COLORGAME", 0));
		assertEquals(2, prefs().getInt("STICKER_LEVEL", 0));
		assertFalse(prefs().getBoolean("TUTORIAL", true));
	}

	@Test
	public void stickerBookFromTheMenuShowsTheLevelsStickers() {
		advance(2.5);
		tap(638, 49);
		CCNode book = GameController.getInstance().getStickerLayer();
		int shown = 0;
		// Counts the visible sticker sprites in the book's first child; level 2 shows two.
		for (CCNode n : book.getChildren().get(0).getChildren()) {
			if (n instanceof CCSprite && ((CCSprite) n).getTexture().getName().contains("img_game_sticker") && n.getVisible()) shown++;
		}
		assertEquals(true, book.getVisible());
		assertEquals(2, shown);
	}
}
