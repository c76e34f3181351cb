package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {

	@Test
	public void leftAndRightWrapAroundSixItemsAndEachOpensItsScreen() throws Exception {
		Phone.startToMenu();
		// from Start, 4 wraps to Exit, then About
		Phone.press(Canvas.KEY_NUM4, -3, Canvas.KEY_NUM5);
		assertEquals(7, Phone.state());
		Phone.press(-7);
		assertEquals(1, Phone.state());

		// from About, 6 passes Exit and wraps to Start, then High scores, Sound, Help
		Phone.press(Canvas.KEY_NUM6, -4, Canvas.KEY_NUM6, -6);
		assertEquals(4, Phone.state());
		// Any key leaves the high scores; here it is 1.
		Phone.press(Canvas.KEY_NUM1);
		// -4 moves right like 6, and -5 opens like 5.
		Phone.press(-4, -5);
		assertEquals(5, Phone.state());
		Phone.press(-7);
		Phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM5);
		assertEquals(6, Phone.state());
		Phone.press(-7);

		// Help, About, Exit, then Start: the tutorial of the first game
		Phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM6, -5);
		// The first Start goes to the tutorial (state 2), not straight into play.
		assertEquals(2, Phone.state());
	}
}
