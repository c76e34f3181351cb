/*
 * Checks how Fish.initialize picks a type from the level and the slot number, using a fresh Fish
 * for each draw.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FishTest {

	private static byte type(int level, int slot) {
		Fish fish = new Fish();
		fish.initialize((byte) level, (byte) slot);
		return fish.type;
	}

	@Test
	public void slotsOfSixGetTheReptileSlotsOfFourTheTimeCreatureAndSlotZeroItsOwnType() {
		assertEquals(5, type(1, 6));
		assertEquals(5, type(1, 18));
		assertEquals(6, type(1, 4));
		assertEquals(6, type(1, 12));
		assertEquals(4, type(1, 0));
	}

	@Test
	public void otherSlotsGetTypes1To3BeforeLevel6And1To5From6() {
		// seen has seven places, so a type of 0 or 6 is recorded and caught by the last assertion
		// instead of throwing.
		boolean[] seen = new boolean[7];
		for (int i = 0; i < 300; i++) {
			int early = type(5, 1);
			assertTrue(early >= 1 && early <= 3);
			seen[type(6, 1)] = true;
		}
		for (int t = 1; t <= 5; t++) {
			assertTrue("type " + t, seen[t]);
		}
		assertTrue(!seen[0] && !seen[6]);
	}
}
