/*
 * Counts the splash frames after a fresh start: the first logo shows on frame 1, the second by
 * frame 22, the state is still 0 after 41 frames and turns to 1, the menu, on the 42nd.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashShowsBothLogosThenTheMainMenu() throws Exception {
		Phone.boot();
		Phone.start();
		int logo1 = Phone.colourOf(Image.createImage("/img/logo1.png"));
		int logo = Phone.colourOf(Image.createImage("/img/logo.png"));
		int frontPage = Phone.colourOf(SpriteLoader.loadBinImage("/img/frontpage.png"));

		Phone.frames(1);
		assertEquals(logo1, Phone.pixel(120, 160));
		Phone.frames(21);
		assertEquals(logo, Phone.pixel(120, 160));
		Phone.frames(19);
		assertEquals(0, Phone.state());
		Phone.frames(1);
		assertEquals(1, Phone.state());
		Phone.frames(1);
		assertEquals(frontPage, Phone.pixel(40, 60));
	}
}
