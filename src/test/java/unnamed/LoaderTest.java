/*
 * Boots the phone once for the class and checks the image loaders: a .bin resource is read raw for
 * its header, then through ResourceLoader into a 30 by 12 image, and SpriteLoader cuts the fish
 * strip into frames sized by fish type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoaderTest {

	@BeforeClass
	public static void boot() throws Exception {
		Phone.boot();
	}

	@Test
	public void binImagesAreSwappedBackIntoPngs() throws Exception {
		DataInputStream in = new DataInputStream(LoaderTest.class.getResourceAsStream("/img/aim.bin"));
		byte[] head = new byte[4];
		in.readFully(head);
		// 0x89 'P' 'N' 'G' with bits 0-2 and 3-5 of each byte swapped
		assertEquals(0x89, head[0] & 0xFF);
		assertEquals(0x42, head[1]);
		assertEquals(0x71, head[2]);
		assertEquals(0x78, head[3]);

		Image aim = ResourceLoader.instance.loadImage("/img/aim.bin");
		assertEquals(30, aim.getWidth());
		assertEquals(12, aim.getHeight());
	}

	@Test
	public void theFishStripHas28FramesOfTheTypesSizes() {
		Image[] frames = SpriteLoader.instance.loadImageStrip("/img/fish/fish.bin");
		int[][] sizes = { { 29, 16 }, { 35, 18 }, { 42, 22 }, { 55, 41 }, { 18, 20 }, { 37, 28 } };
		// firstFrames holds where each of the six types starts, with 28 closing the last, so type
		// 3 covers frames 18 to 23 and type 5 frames 26 and 27.
		int[] firstFrames = { 0, 6, 12, 18, 24, 26, 28 };
		assertEquals(28, frames.length);
		for (int type = 0; type < sizes.length; type++) {
			for (int i = firstFrames[type]; i < firstFrames[type + 1]; i++) {
				assertEquals(sizes[type][0], frames[i].getWidth());
				assertEquals(sizes[type][1], frames[i].getHeight());
			}
		}
		assertNull(SpriteLoader.instance.loadImageStrip("/img/fish/none.bin"));
	}
}
