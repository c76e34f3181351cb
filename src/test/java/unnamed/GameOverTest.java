package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameOverTest {

	@Test
	public void whenTimeRunsOutAgainStartsANewGameAndMenuGoesBack() throws Exception {
		Phone.play();
		// 8 in play and in a pause leaves Again chosen: it shows in red, and OK takes it
		Phone.press(Canvas.KEY_NUM8, -7, Canvas.KEY_NUM8, Canvas.KEY_NUM2, Canvas.KEY_NUM5);
		Phone.runOutOfTime();
		assertTrue(Phone.upperRowChosen());
		// On the game over box, 8 then 2 comes back to Again, and 5 takes it.
		Phone.press(Canvas.KEY_NUM8, Canvas.KEY_NUM2, Canvas.KEY_NUM5);
		assertEquals(3, Phone.state());
		assertFalse(FishCanvas.lost);
		// A new game starts with the full 800 of time.
		assertEquals(800, FishCanvas.timeLeft);
		assertTrue(FishCanvas.newRound);

		Phone.framesUntil(() -> !FishCanvas.newRound);
		// the new game's Time Up banner slides in again
		FishCanvas.timeLeft = 800 / 4;
		Phone.frames(2);
		// After two frames the banner is 16 in from the right edge, at 8 a frame.
		assertEquals(Screen.width - 16, Phone.canvas.bannerPosX);
		Phone.runOutOfTime();
		// 8 chooses Menu, and -6 takes it.
		Phone.press(Canvas.KEY_NUM8, -6);
		assertEquals(1, Phone.state());
	}
}
