/*
 * Opens Help and About from the main menu, started once for the class, and scrolls each text past
 * both ends: the scroll value must stop at its limit, and the white arrow pixel must vanish at the
 * bottom and come back at the top.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class HelpAboutTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.startToMenu();
	}

	private static boolean arrowShows() {
		return Phone.pixel(125, 262) == 0xFFFFFF;
	}

	private static void scrollToTheEndsAndBack(int item, String scroll, int end, int down, int up, int back) {
		Phone.open(item);
		// For these two items the screen state is the menu item plus 3.
		assertEquals(item + 3, Phone.state());
		assertTrue(arrowShows());
		for (int i = 0; i < 60; i++) {
			Phone.press(down);
		}
		assertEquals(end, ((Number) Phone.get(scroll)).intValue());
		assertFalse(arrowShows());
		for (int i = 0; i < 60; i++) {
			Phone.press(up);
		}
		assertEquals(10, ((Number) Phone.get(scroll)).intValue());
		assertTrue(arrowShows());
		Phone.press(back);
		assertEquals(1, Phone.state());
	}

	@Test
	public void helpScrollsWith8And2ToItsEndsAnd5GoesBack() {
		scrollToTheEndsAndBack(3, "helpScroll", -407, Canvas.KEY_NUM8, Canvas.KEY_NUM2, Canvas.KEY_NUM5);
	}

	@Test
	public void aboutScrollsWithTheArrowsToItsEndsAndRightSoftGoesBack() {
		scrollToTheEndsAndBack(4, "aboutScroll", -677, -2, -1, -7);
	}
}
