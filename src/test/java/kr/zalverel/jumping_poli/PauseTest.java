/*
 * Drives the pause menu during a run. Pause freezes the distance, resume lets it grow, replay
 * starts the run over, and home goes back to the menu. Resuming at the traffic light must leave
 * touches off.
 */
package kr.zalverel.jumping_poli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.layer.MenuLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest extends GameTestBase {
	@Test
	public void pauseResumeReplayHome() {
		advance(2.5);
		tap(516, 156);
		GameController c = GameController.getInstance();
		// Waits until touches are on and the state is normal, so the pause tap lands during play.
		assertTrue(playUntil(() -> c.getGamelayer().isTouch() && c.getGame_state() == GameController.GAME_NOMAL, 60));

		tap(769, 448);
		assertTrue(c.getGamelayer().isStop());
		int distance = c.getTotal_distance();
		advance(1);
		assertEquals(distance, c.getTotal_distance());
		// Resume: the distance grows again.
		tap(412, 252);
		advance(1);
		assertTrue(c.getTotal_distance() > distance);

		tap(769, 448);
		// Replay: the distance drops below its value at pause.
		tap(459, 175);
		advance(1.5);
		assertTrue(c.getTotal_distance() < distance);

		assertTrue(playUntil(() -> c.getGamelayer().isTouch() && c.getGame_state() == GameController.GAME_NOMAL, 60));
		tap(769, 448);
		// Home brings back MenuLayer within 1.5 s.
		tap(347, 175);
		advance(1.5);
		assertTrue(runningLayer() instanceof MenuLayer);
	}

	@Test
	public void resumeLeavesTapsOnTheTrafficLight() {
		advance(2.5);
		tap(516, 156);
		GameController c = GameController.getInstance();
		// Waits for the traffic light with touches off and no mini-game open; a pause and a resume
		// must not turn touches back on.
		assertTrue(playUntil(() -> c.getObstruct_State() == GameController.ITEM_TRAFFICLIGHTS && !c.getGamelayer().isTouch() && !c.isMiniGame_state(), 400));
		tap(769, 448);
		tap(412, 252);
		assertFalse(c.getGamelayer().isStop());
		assertFalse(c.getGamelayer().isTouch());
	}
}
