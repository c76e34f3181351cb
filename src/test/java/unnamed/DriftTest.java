/*
 * Drives two background movers by calling update directly, with nothing painted: a spawned Drifter
 * must sway at most 10 from its origin and stop after rising, and a SlidingBanner must hold its
 * place while the game is paused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DriftTest {

	@Test
	public void aBubbleRisesSwayingAndRunsOutBelowTheSurface() {
		Drifter bubble = new Drifter();
		bubble.spawn();
		int kind = bubble.kind;
		for (int i = 0; i < 300 && bubble.active; i++) {
			bubble.update();
			assertTrue(Math.abs(bubble.x - bubble.originX) <= 10);
		}
		assertFalse(bubble.active);
		assertFalse(bubble.moving);
		assertTrue(bubble.y >= 48 && bubble.originY - bubble.y <= 61);
		// Expects the kind to step up by one when the bubble runs out, capped at 2.
		assertEquals(Math.min(kind + 1, 2), bubble.kind);
	}

	@Test
	public void aCloudStopsWhilePausedAndRunsOutPastTheLeftEdge() {
		SlidingBanner cloud = new SlidingBanner();
		cloud.start();
		assertEquals(Screen.width, cloud.posX);
		FishCanvas.paused = true;
		cloud.update();
		assertEquals(Screen.width, cloud.posX);
		FishCanvas.paused = false;
		while (cloud.active) {
			cloud.update();
		}
		assertEquals(-50, cloud.posX);
	}
}
