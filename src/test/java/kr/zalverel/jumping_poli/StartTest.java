/*
 * Checks that the intro layer shows first and gives way to the menu within 2.5 s of game clock.
 */
package kr.zalverel.jumping_poli;

import static org.junit.Assert.assertTrue;

import kr.zalverel.jumping_poli.layer.IntroLayer;
import kr.zalverel.jumping_poli.layer.MenuLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestBase {
	@Test
	public void introMovesOnToMenu() {
		assertTrue(runningLayer() instanceof IntroLayer);
		advance(2.5);
		assertTrue(runningLayer() instanceof MenuLayer);
	}
}
