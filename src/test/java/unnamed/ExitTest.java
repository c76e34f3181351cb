package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitEndsTheMidletAndHandsBackToTheLauncher() throws Exception {
		Phone.startToMenu();
		// The thread is kept before exiting so that it can be joined afterwards.
		Thread game = Phone.canvas.gameThread;
		assertSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
		// -3 moves left like 4, so from Start it wraps to Exit.
		Phone.press(-3);
		Phone.press(Canvas.KEY_NUM5);
		assertEquals(8, Phone.state());
		// Once the MIDlet has ended, the bridge no longer reports it.
		assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
		// the game thread ends with the MIDlet, so a game started again from the launcher runs alone
		game.join(1000);
		assertFalse(game.isAlive());
	}
}
