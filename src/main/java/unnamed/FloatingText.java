package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * FloatingText Class
 * Holds the game's texts and draws the HUD text, the score popups
 * and the scrolling Help and About texts
 */


public final class FloatingText {

	/** Height of one row of a scrolling text */
	public static int rowHeight = 18;
	/** Number of rows of the scrolling text drawn last */
	public static int rowCount = 0;

	private static final int TEXT_COLOUR = 0x000080;
	private static final int POPUP_COLOUR = 0xFF0000;

	private static final String HELP =
		"HOW TO PLAY\n" +
		"\n" +
		"4 and 6 move the boat\n" +
		"left and right.\n" +
		"Hold 5 to let the line\n" +
		"down, let go of 5 to\n" +
		"reel it in.\n" +
		"The right soft key pauses.\n" +
		"\n" +
		"A fish on the hook gives\n" +
		"5, 15, 20 or 50 points,\n" +
		"the bigger the more.\n" +
		"Look out for the reptile:\n" +
		"it takes time away.\n" +
		"The other creature gives\n" +
		"you more time.\n" +
		"\n" +
		"The gauge shows your load:\n" +
		"the heavier the load, the\n" +
		"slower you reel in.\n" +
		"\n" +
		"The time bar at the top\n" +
		"runs down. When it is\n" +
		"empty, the game is over.\n" +
		"\n" +
		"Reach the aim score, the\n" +
		"level times 250, to go on\n" +
		"to the next level.\n" +
		"There are 15 levels.\n" +
		"\n" +
		"Beat the third best score\n" +
		"to enter your name in\n" +
		"the top 3 table.\n" +
		"Good fishing!";

	private static final String ABOUT =
		"FISH\n" +
		"Version 1.0.0\n" +
		"by Unnamed\n" +
		"\n" +
		"A fishing game for\n" +
		"MIDP 2.0 / CLDC 1.1\n" +
		"phones.\n" +
		"\n" +
		"MENU\n" +
		"Start: play. The first\n" +
		"start shows a tutorial.\n" +
		"High scores: the top 3.\n" +
		"Sound: music on or off.\n" +
		"Help: how to play.\n" +
		"About: this text.\n" +
		"Exit: leave the game.\n" +
		"\n" +
		"KEYS\n" +
		"Menu: 4 and 6 choose an\n" +
		"item, 5 opens it.\n" +
		"\n" +
		"Tutorial: 4 and 6 turn\n" +
		"the pages, 5 starts.\n" +
		"\n" +
		"Play: 4 and 6 move the\n" +
		"boat. Hold 5 to let the\n" +
		"line down, let go of 5\n" +
		"to reel it in.\n" +
		"The right soft key pauses.\n" +
		"\n" +
		"Pause: 2 and 8 choose\n" +
		"Continue or Menu, 5 or\n" +
		"the left soft key confirm.\n" +
		"\n" +
		"Game over: 2 and 8 choose\n" +
		"Again or Menu, 5 or the\n" +
		"left soft key confirm.\n" +
		"\n" +
		"Name entry: 2 and 8 pick\n" +
		"a letter, 6 goes to the\n" +
		"next one, the right soft\n" +
		"key deletes, 5 is done.\n" +
		"\n" +
		"Sound: 5 turns the music\n" +
		"on or off.\n" +
		"\n" +
		"Help and About: 8 scrolls\n" +
		"down and 2 up; 5 or the\n" +
		"right soft key goes back.";


	/**
	 * Draws the HUD text (score and aim) with its top-left corner at (x, y)
	 */
	public static void drawText(Graphics g, int x, int y, String text) {
		drawString(g, x, y, text, TEXT_COLOUR);
	}

	/**
	 * Draws the score popup of a caught fish with its top-left corner at (x, y)
	 */
	public static void draw(Graphics g, int x, int y, String text) {
		drawString(g, x, y, text, POPUP_COLOUR);
	}

	private static void drawString(Graphics g, int x, int y, String text, int colour) {
		Font font = g.getFont();

		g.setClip(x, y, font.stringWidth(text), font.getHeight());
		g.setColor(colour);
		g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
	}

	public static String getText(int index) {
		switch(index) {
			case 7:
				return "Sound: On";
			case 8:
				return "Sound: Off";
			case 9:
				return "Back";
			case 10:
				return ABOUT;
			case 11:
				return HELP;
			case 17:
				return "OK";
		}
		return null;
	}

	/**
	 * Draws a text row by row, the first row at (x, y), clipped to the given rectangle,
	 * and counts its rows in rowCount
	 */
	public static void drawScrollingText(Graphics g, int x, int y, int clipX, int clipY, int clipWidth,
			int clipHeight, int textIndex, int colour) {
		String text = getText(textIndex);
		int start = 0;

		g.setClip(clipX, clipY, clipWidth, clipHeight);
		g.setColor(colour);
		rowCount = 0;

		while(start <= text.length()) {
			int end = text.indexOf('\n', start);

			if(end < 0) {
				end = text.length();
			}

			g.drawString(text.substring(start, end), x, y + rowCount * rowHeight, Graphics.LEFT | Graphics.TOP);
			rowCount++;
			start = end + 1;
		}
	}
}
