package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PauseTest {

	@Test
	public void rightSoftKeyPausesAndContinueOrMenuIsChosen() throws Exception {
		Phone.play();
		Phone.press(-7);
		assertEquals(10, Phone.state());
		assertTrue(FishCanvas.paused);
		// Six frames in pause must use no time.
		int time = FishCanvas.timeLeft;
		Phone.frames(6);
		assertEquals(time, FishCanvas.timeLeft);

		// 8 and 2 go down and back to Continue, and 5 takes it.
		Phone.press(Canvas.KEY_NUM8, Canvas.KEY_NUM2, Canvas.KEY_NUM5);
		assertEquals(3, Phone.state());
		assertFalse(FishCanvas.paused);

		// Two presses pause and then resume, so the game is back in play.
		Phone.press(-7, -7);
		assertEquals(3, Phone.state());
		assertFalse(FishCanvas.paused);

		// Menu chosen, then the right soft key resumes: the next one pauses again, with Continue chosen
		Phone.press(-7, Canvas.KEY_NUM8, -7);
		assertFalse(FishCanvas.paused);
		Phone.press(-7);
		assertEquals(10, Phone.state());
		assertTrue(FishCanvas.paused);
		assertTrue(Phone.upperRowChosen());

		// the canvas hidden and shown again (a call, say) keeps the game paused
		Phone.canvas.hideNotify();
		Phone.canvas.showNotify();
		assertTrue(FishCanvas.paused);
		Phone.press(Canvas.KEY_NUM5);
		assertFalse(FishCanvas.paused);

		// -2 moves down to Menu and -6 takes it; leaving clears the static paused flag.
		Phone.press(-7, -2, -6);
		assertEquals(1, Phone.state());
		assertFalse(FishCanvas.paused);
	}
}
