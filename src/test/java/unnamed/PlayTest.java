/*
 * Plays one game, started once for the class, and checks play through the shared FishCanvas
 * fields: moving, scoring, the load gauge, time, levels and the Time Up banner. Tests set fields
 * directly and put time, score, level and load back for later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest {

	private static FishCanvas canvas;

	@BeforeClass
	public static void play() throws Exception {
		canvas = Phone.play();
	}

	/** Puts a fish of the slot's kind (0: type 4, 4: type 6, 6: type 5) at the hook and paints a frame */
	private static Fish hook(int slot) {
		return hook(new Fish(), slot);
	}

	/**
	 * Re-initializes the given fish for the current level and places it at the hook, in slot 19 of
	 * the fish array, so the next painted frame sees it hooked.
	 */
	private static Fish hook(Fish fish, int slot) {
		fish.initialize(canvas.level, (byte) slot);
		fish.fromLeft = true;
		fish.fromRight = false;
		fish.x = canvas.hookX;
		fish.y = canvas.lineY + canvas.hookY;
		canvas.fishes[19] = fish;
		Phone.frames(1);
		return fish;
	}

	/** Hooks a fish of the slot's kind and paints until it is landed */
	private static Fish catchFish(int slot) {
		Fish fish = hook(slot);
		Phone.framesUntil(() -> !fish.active);
		return fish;
	}

	@Test
	public void boatMovesLineGoesDownAndAHookedFishAddsItsPoints() throws Exception {
		// Keys are held with keyPressed alone and waitFor is used, since the game thread, not
		// painting, moves the boat and the line.
		int offset = canvas.hookOffsetX;
		canvas.keyPressed(Canvas.KEY_NUM6);
		Phone.waitFor(() -> canvas.hookOffsetX > offset);
		canvas.keyReleased(Canvas.KEY_NUM6);

		canvas.keyPressed(Canvas.KEY_NUM5);
		Phone.waitFor(() -> canvas.lineY > 0);
		canvas.keyReleased(Canvas.KEY_NUM5);
		Phone.waitFor(() -> canvas.lineY == 0);

		int score = FishCanvas.score;
		Fish fish = hook(0);
		assertTrue(fish.hit);
		// Hooking the fish raises the load from 5 by 18; landing it brings it back to 5.
		assertEquals(5 + 18, FishCanvas.slotTarget);
		Phone.framesUntil(() -> !fish.active);
		assertEquals(score + 50, FishCanvas.score);
		assertEquals(5, FishCanvas.slotTarget);
		Phone.frames(1);
		// Screen checks add 32 and 50 to game coordinates, as every pixel check in these tests
		// does.
		assertTrue("+50 rises", Phone.shows(0xFF0000, 32 + fish.popupX, 50 + fish.popupY, 20, 12));
		assertTrue("score shows", Phone.shows(0x000080, 32, 50, 30, 12));

		int time = FishCanvas.timeLeft;
		Phone.frames(3);
		assertTrue(FishCanvas.timeLeft < time);
		Phone.framesUntil(() -> canvas.clouds[0].active);
		int cloudX = canvas.clouds[0].posX;
		Phone.frames(1);
		assertEquals(cloudX - 1, canvas.clouds[0].posX);
		assertTrue(canvas.drops[0].moving || canvas.drops[1].moving);
	}

	@Test
	public void theReptileTakesTimeAndTheOtherCreatureGivesTimeUpTo800() {
		FishCanvas.timeLeft = 600;
		assertEquals(5, catchFish(6).type);
		// The windows allow for time running down while the catch is painted: the reptile must
		// cost 110 to 129, the other creature bring 101 to 120.
		assertTrue(FishCanvas.timeLeft <= 600 - 110 && FishCanvas.timeLeft > 600 - 130);

		FishCanvas.timeLeft = 400;
		assertEquals(6, catchFish(4).type);
		assertTrue(FishCanvas.timeLeft <= 400 + 120 && FishCanvas.timeLeft > 400 + 100);

		FishCanvas.timeLeft = 750;
		catchFish(4);
		assertEquals(800, FishCanvas.timeLeft);
	}

	@Test
	public void reachingTheAimStartsTheNextLevelWithItsBannerUpTo15() throws Exception {
		int levelDigits = Phone.colourOf(SpriteLoader.loadBinImage("/img/lv/leveldi.png"));
		// Ten below the aim, the 50 of a type 4 fish crosses it.
		FishCanvas.score = canvas.aimScore - 10;
		byte level = canvas.level;
		catchFish(0);
		Phone.waitFor(() -> FishCanvas.newRound);
		assertEquals(level + 1, canvas.level);
		assertEquals(canvas.level * 250, canvas.aimScore);
		Phone.framesUntil(() -> canvas.bannerX <= Screen.width / 2 - 30);
		// The sample 10 across and 2 down from the banner's corner must match the level digits
		// image.
		assertEquals(levelDigits, Phone.pixel(32 + canvas.bannerX + 10, 50 + canvas.bannerY + 2));
		Phone.framesUntil(() -> !FishCanvas.newRound);
		assertEquals(0, FishCanvas.score);

		// a fish landed while the banner is up still loads the gauge when it is hooked again
		FishCanvas.score = canvas.aimScore;
		Phone.waitFor(() -> FishCanvas.newRound);
		Fish fish = catchFish(0);
		Phone.framesUntil(() -> !FishCanvas.newRound);
		hook(fish, 0);
		assertEquals(5 + 18, FishCanvas.slotTarget);
		Phone.framesUntil(() -> !fish.active);

		// aimScore is cleared twice and each time refilled by the game thread, yet the level stays
		// 15 and the aim 15 times 250.
		canvas.level = 15;
		FishCanvas.score = 9999;
		for (int tick = 0; tick < 2; tick++) {
			canvas.aimScore = 0;
			Phone.waitFor(() -> canvas.aimScore != 0);
		}
		assertEquals(15, canvas.level);
		assertEquals(15 * 250, canvas.aimScore);
		assertFalse(FishCanvas.newRound);
		FishCanvas.score = 0;
		canvas.level = 1;
	}

	@Test
	public void timeUpBannerSlidesInAtAQuarterOfTime() {
		int timeUp = Phone.colourOf(SpriteLoader.loadBinImage("/img/timeup.png"));
		// Ten above a quarter of 800 the banner stays in state 0; at a quarter it turns to 1 and
		// moves 8 left per frame.
		FishCanvas.timeLeft = 800 / 4 + 10;
		Phone.frames(1);
		assertEquals(0, canvas.bannerState);
		Phone.framesUntil(() -> FishCanvas.timeLeft <= 800 / 4);
		Phone.frames(1);
		assertEquals(1, canvas.bannerState);
		int x = canvas.bannerPosX;
		Phone.frames(1);
		assertEquals(x - 8, canvas.bannerPosX);
		Phone.framesUntil(() -> canvas.bannerPosX < 40);
		assertEquals(timeUp, Phone.pixel(32 + canvas.bannerPosX + 10, 50 + canvas.bannerPosY + 2));
		FishCanvas.timeLeft = 800;
	}

	@Test
	public void aHeavierLoadReelsInSlower() throws Exception {
		// Loads of 5, 35 and 60 reel the line up 7, 4 and 1 in the first step.
		assertEquals(7, firstReelStep((byte) 5));
		assertEquals(4, firstReelStep((byte) 35));
		assertEquals(1, firstReelStep((byte) 60));
		FishCanvas.slotTarget = 5;
	}

	/**
	 * Sets the load, drops the line to 100 with 5 not held and waits for the game thread's first
	 * move; the distance moved is the step.
	 */
	private static int firstReelStep(byte load) throws Exception {
		FishCanvas.slotTarget = load;
		canvas.lineY = 100;
		Phone.waitFor(() -> canvas.lineY != 100);
		return 100 - canvas.lineY;
	}
}
