/*
 * Checks that the music setting toggled on the Sound screen survives a restart of the MIDlet, that
 * saving it leaves the high score names as they were, and that a high score saved later does not
 * turn the sound back on.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SoundTest {

	@Test
	public void eachToggleIsSavedAndKeptAcrossARestartWithTheTableUntouched() throws Exception {
		Phone.startToMenu();
		Object[] table = ((Object[]) Phone.get("highNames")).clone();
		boolean sound = FishCanvas.soundOn;
		// The toggle is tried with both keys, 5 and -6, each followed by a restart.
		int[] toggles = { Canvas.KEY_NUM5, -6 };
		for (int i = 0; i < toggles.length; i++) {
			Phone.open(2);
			assertEquals(5, Phone.state());
			Phone.press(toggles[i]);
			sound = !sound;
			assertEquals(sound, FishCanvas.soundOn);
			Phone.press(-7);
			assertEquals(1, Phone.state());

			Phone.startToMenu();
			assertEquals(sound, FishCanvas.soundOn);
			assertArrayEquals(table, (Object[]) Phone.get("highNames"));
		}
	}

	@Test
	public void aHighScoreSavedAfterARestartKeepsTheSoundOff() throws Exception {
		Phone.startToMenu();
		Phone.open(2);
		if (FishCanvas.soundOn) {
			Phone.press(-5);
		}
		assertFalse(FishCanvas.soundOn);

		Phone.play();
		FishCanvas.score = 25;
		Phone.runOutOfTime();
		Phone.press(Canvas.KEY_NUM5);
		assertEquals(4, Phone.state());

		Phone.startToMenu();
		assertFalse(FishCanvas.soundOn);
	}
}
