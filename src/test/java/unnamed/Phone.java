package unnamed;

import game.FishMidlet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Test helper: boots MicroEmulator without a window, with an in-memory record store,
 * starts the game in it and paints its frames on a 240x320 screen image.
 */
public final class Phone {

	public static FishMidlet midlet;
	public static FishCanvas canvas;
	public static Image screen;

	public static void boot() throws Exception {
		// The emulator field is private; reading it gives the Common that Headless builds, so the
		// setup runs without a window.
		Field emulator = Headless.class.getDeclaredField("emulator");
		emulator.setAccessible(true);
		Common common = (Common) emulator.get(new Headless());
		// With "--rms memory" records stay in memory, so every boot starts with an empty store.
		common.initParams(new ArrayList(Arrays.asList("--rms", "memory")),
				new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
				J2SEDevice.class);
		// MIDP calls look up the MIDlet context of the current thread, so the test thread is given
		// one.
		MIDletBridge.setThreadMIDletContext(new MIDletContext());
		screen = Image.createImage(240, 320);
	}

	/** Starts a new MIDlet, as the phone does when its user picks the game */
	public static FishCanvas start() throws Exception {
		midlet = new FishMidlet();
		midlet.startApp();
		canvas = midlet.canvas;
		return canvas;
	}

	/** Starts the game, booting the phone the first time, and shows its splash until the main menu is up */
	public static FishCanvas startToMenu() throws Exception {
		// screen is null only before the first boot. Later calls reuse the emulator, and the
		// record store carries over restarts.
		if (screen == null) {
			boot();
		}
		start();
		framesUntil(() -> state() == 1);
		return canvas;
	}

	/** Picks Start in the menu, leaves the tutorial with 5 and waits for the level banner to go */
	public static FishCanvas play() throws Exception {
		startToMenu();
		open(0);
		press(Canvas.KEY_NUM5);
		framesUntil(() -> !FishCanvas.newRound);
		return canvas;
	}

	/** Lets the time of the game in play run out */
	public static void runOutOfTime() {
		// Setting 1 rather than 0 lets the game count the time down to zero itself and set lost.
		FishCanvas.timeLeft = 1;
		framesUntil(() -> FishCanvas.lost);
	}

	/** Moves to a menu item with 6 and opens it with 5 */
	public static void open(int item) {
		// item must be 0 to 5; 6 wraps around the six items, so any of them is reached.
		while (((Number) get("menuIndex")).intValue() != item) {
			press(Canvas.KEY_NUM6);
		}
		press(Canvas.KEY_NUM5);
	}

	/** Paints frames until the condition holds */
	public static void framesUntil(BooleanSupplier condition) {
		// The 2000-frame bound turns a condition that never holds into a failure instead of a
		// hang.
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i == 2000) {
				throw new AssertionError("not reached in 2000 frames");
			}
			frames(1);
		}
	}

	/** Waits, without painting, for the game thread to bring the condition about */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 400 waits of 5 ms give the 2 s limit.
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i == 400) {
				throw new AssertionError("not reached in 2 s");
			}
			Thread.sleep(5);
		}
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Each paint call is one frame, and the tests count frames by calls, not by time.
			canvas.paint(screen.getGraphics());
		}
	}

	/** Presses and releases each key, with a frame painted after each */
	public static void press(int... keys) {
		for (int i = 0; i < keys.length; i++) {
			// Every key is released here as well; tests that need a key held call keyPressed
			// alone.
			canvas.keyPressed(keys[i]);
			canvas.keyReleased(keys[i]);
			frames(1);
		}
	}

	public static int state() {
		return ((Number) get("state")).intValue();
	}

	public static Object get(String name) {
		try {
			// A wrong field name fails the test as an AssertionError.
			Field field = FishCanvas.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(canvas);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The colour of the screen at (x, y), in the coordinates of the 240x320 screen */
	public static int pixel(int x, int y) {
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is masked off so colours compare as 0xRRGGBB.
		return rgb[0] & 0xFFFFFF;
	}

	/** Whether the rectangle (x, y, width, height) of the screen shows the colour anywhere */
	public static boolean shows(int colour, int x, int y, int width, int height) {
		int[] rgb = new int[width * height];
		screen.getRGB(rgb, 0, width, x, y, width, height);
		for (int i = 0; i < rgb.length; i++) {
			if ((rgb[i] & 0xFFFFFF) == colour) {
				return true;
			}
		}
		return false;
	}

	/** Whether the upper row of the two-row box (Continue or Again) is the one shown in red */
	public static boolean upperRowChosen() {
		// The upper row shows red at y 143, and the lower row at y 168 must not.
		return shows(0xFF0000, 92, 143, 40, 12) && !shows(0xFF0000, 92, 168, 40, 12);
	}

	/** The colour of a blank placeholder image */
	public static int colourOf(Image image) {
		// Only the top-left pixel is read, so the image must be all one colour.
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}
}
