/*
 * Plays a full run and checks what it passes through, then tests jumping and the coin pool on
 * their own.
 */
package kr.zalverel.jumping_poli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.layer.CoinSpriteSheet;
import kr.zalverel.jumping_poli.layer.GameLayer;
import kr.zalverel.jumping_poli.sprite.Poli;

import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunTest extends GameTestBase {
	@Test
	public void runGoesThroughEveryObstacleToTheFinish() {
		GameController c = GameController.getInstance();
		Set<Integer> obstacles = new HashSet<Integer>();
		Set<Float> speeds = new HashSet<Float>(), bottomHeights = new HashSet<Float>();
		// While the run plays, records each obstacle state, each centre speed and the y of every
		// bottom tile.
		playRun(() -> {
			obstacles.add(c.getObstruct_State());
			speeds.add(c.getCenter_speed());
			for (org.cocos2d.nodes.CCNode tile : c.getBottom().getChildren().get(0).getChildren()) bottomHeights.add(tile.getPositionRef().y);
			return true;
		});
		assertTrue(runningLayer() instanceof GameLayer);
		// The run must cover at least 10000 distance, meet states 0 to 6, reach speed 0.5 at some
		// point, scroll the top's first child left past 0, keep every bottom tile at 137, and
		// clear the tutorial flag.
		assertTrue(c.getTotal_distance() >= 10000);
		assertTrue(obstacles.containsAll(java.util.Arrays.asList(0, 1, 2, 3, 4, 5, 6)));
		assertTrue(speeds.contains(0.5f));
		assertTrue(c.getTop().getChildren().get(0).getPositionRef().x < 0);
		assertEquals(java.util.Collections.singleton(137f), bottomHeights);
		assertEquals(false, c.isTutorial());
	}

	@Test
	public void touchJumpsAndASecondTouchDoubleJumps() {
		advance(2.5);
		tap(516, 156);
		GameController c = GameController.getInstance();
		// One tap jumps and 0.2 s later Poli is above the ground; a second tap in the air double
		// jumps. Without further touches Poli lands within 1 of the starting height.
		assertTrue(playUntil(() -> c.getGamelayer().isTouch() && c.getPoli().getPoli_state() == Poli.STATE_NOMAL, 60));
		float groundY = c.getPoli().getPositionRef().y;
		tap(400, 240);
		assertEquals(Poli.STATE_JUMP, c.getPoli().getPoli_state(), 0);
		advance(0.2);
		assertTrue(c.getPoli().getPositionRef().y > groundY);
		tap(400, 240);
		assertEquals(Poli.STATE_DOUBLE_JUMP, c.getPoli().getPoli_state(), 0);
		assertTrue(playUntil(() -> c.getPoli().getPoli_state() == Poli.STATE_NOMAL, 5, () -> false));
		assertEquals(groundY, c.getPoli().getPositionRef().y, 1);
	}

	@Test
	public void coinsTakenFasterThanTheirAnimationsAreAllPutAway() {
		// Turns on and removes MAX_ANI_COUNT+1 coins at once, because the loop runs to
		// MAX_ANI_COUNT inclusive. After 0.5 s every one of them must be hidden.
		CoinSpriteSheet coins = new CoinSpriteSheet();
		runningLayer().addChild(coins.getSheet());
		for (int i = 0; i <= CoinSpriteSheet.MAX_ANI_COUNT; i++) {
			coins.getCoin(i).on(CGPoint.zero());
			coins.remove_coin(i);
		}
		advance(0.5);
		for (int i = 0; i <= CoinSpriteSheet.MAX_ANI_COUNT; i++) assertEquals(false, coins.getCoin(i).getVisible());
	}
}
