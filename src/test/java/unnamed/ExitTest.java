package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitEndsTheMidletAndHandsBackToTheLauncher() throws Exception {
		Phone.startToMenu();
		assertSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
		Phone.press(-3);
		Phone.press(Canvas.KEY_NUM5);
		assertEquals(8, Phone.state());
		assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
