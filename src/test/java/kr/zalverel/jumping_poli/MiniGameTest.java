/*
 * Plays a whole run and records which obstacle state is current whenever a MiniGameLayer child of
 * the game layer is visible. Exactly states 1, 2 and 4 must have shown a mini-game.
 */
package kr.zalverel.jumping_poli;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.layer.MiniGameLayer;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiniGameTest extends GameTestBase {
	@Test
	public void holeWaterAndStoneGamesOpenAndEndBackInTheRun() {
		GameController c = GameController.getInstance();
		Set<Integer> opened = new HashSet<Integer>();
		playRun(() -> {
			for (CCNode n : c.getGamelayer().getChildren()) {
				if (n instanceof MiniGameLayer && n.getVisible()) opened.add(c.getObstruct_State());
			}
			// The watch always returns true, so recording never holds back the end of playRun.
			return true;
		});
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 4)), opened);
	}
}
