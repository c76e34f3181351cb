package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class HighScoreEntryTest {

	@Test
	public void aScoreAboveTheThirdOpensNameEntryAndLandsAtItsRank() throws Exception {
		FishCanvas canvas = Phone.play();
		// 25 beats the stored third score of 20, so name entry opens.
		FishCanvas.score = 25;
		Phone.runOutOfTime();
		// Name entry opens one frame after time runs out.
		Phone.frames(1);
		assertEquals("A    ", canvas.nameEntry.nameText);

		// 8 8: C; 6: next; 2: B; 6: next; right soft: delete it, back to the B
		Phone.press(Canvas.KEY_NUM8, -2, Canvas.KEY_NUM6, Canvas.KEY_NUM2, -4, -7);
		assertEquals("CB   ", canvas.nameEntry.nameText);
		// the letters stop at A and Z, the cursor at the first and fifth place
		Phone.press(-1, -1, -1, -7, -7);
		assertEquals("A    ", canvas.nameEntry.nameText);
		for (int i = 0; i < 30; i++) {
			Phone.press(Canvas.KEY_NUM8);
		}
		Phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM6);
		assertEquals("ZZZZZ", canvas.nameEntry.nameText);
		// From the fifth place, three deletes clear places 5, 4 and 3 and leave the cursor on the
		// second, where 2 turns Z into Y.
		Phone.press(-7, -7, -7, Canvas.KEY_NUM2);
		assertEquals("ZY   ", canvas.nameEntry.nameText);

		// -6 confirms the name and shows the table (state 4).
		Phone.press(-6);
		assertEquals(4, Phone.state());
		// 25 ranks second, between the stored 30 and 20.
		String[] names = { "PETER", "ZY   ", "CLERK" };
		int[] scores = { 30, 25, 20 };
		for (int i = 0; i < 3; i++) {
			SaveData.loadRecord(i);
			assertEquals(names[i], SaveData.playerName);
			assertEquals(scores[i], SaveData.score);
		}
	}
}
