/*
 * Starts the first game from the menu and pages through the tutorial, checking the page number and
 * a sample pixel against each page's image, then leaves it with 5 for play.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TutorialTest {

	private static void assertPage(int page) {
		assertEquals(page, Phone.canvas.learnPage);
		int colour = Phone.colourOf(SpriteLoader.loadBinImage("/learnmode/learn" + (page + 1) + ".png"));
		assertEquals(colour, Phone.pixel(120, 62));
	}

	@Test
	public void firstStartShowsFivePagesThenFiveStartsPlay() throws Exception {
		FishCanvas canvas = Phone.startToMenu();
		Phone.open(0);
		assertEquals(2, Phone.state());
		// -4 turns forward like 6 and -3 back like 4; the pages stop at 0 and 4.
		Phone.press(Canvas.KEY_NUM4);
		assertPage(0);
		Phone.press(Canvas.KEY_NUM6, -4);
		assertPage(2);
		Phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM6, -4);
		assertPage(4);
		Phone.press(-3);
		assertPage(3);

		Phone.press(Canvas.KEY_NUM5);
		assertEquals(3, Phone.state());
		assertFalse(canvas.firstRun);
		assertTrue(canvas.initialized);
	}
}
