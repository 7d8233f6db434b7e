package kr.zalverel.jumping_poli;

import kr.zalverel.jumping_poli.info.GameController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Explore extends GameTestBase {
	@Test
	public void run() {
		advance(2.5);
		tap(516, 156);
		GameController c = GameController.getInstance();
		for (int i = 0; i < 40; i++) {
			playUntil(() -> false, 0.5);
			System.out.println(i + ": touch=" + c.getGamelayer().isTouch() + " poli=" + c.getPoli().getPoli_state() + " y=" + c.getPoli().getPositionRef().y + " pause=" + c.isPause() + " obst=" + c.getObstruct_State() + " tut=" + c.isTutorial());
		}
	}
}
