/*
 * Writes a name and score into the first stored record, restarts the game and checks that the High
 * scores screen reads the stored table back.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class HighScoresTest {

	@Test
	public void theStoredTop3IsShownAfterARestartAndAnyKeyGoesBack() throws Exception {
		Phone.startToMenu();
		SaveData.loadRecord(0);
		SaveData.playerName = "ANNA";
		SaveData.score = 40;
		SaveData.saveRecord(0);

		Phone.startToMenu();
		Phone.open(1);
		assertEquals(4, Phone.state());
		// Both tables have a fourth place, left null and 0.
		assertArrayEquals(new Object[] { "ANNA", "CLERK", "SEVEN", null }, (Object[]) Phone.get("highNames"));
		assertArrayEquals(new int[] { 40, 20, 10, 0 }, (int[]) Phone.get("highScores"));
		Phone.press(Canvas.KEY_POUND);
		assertEquals(1, Phone.state());
	}
}
