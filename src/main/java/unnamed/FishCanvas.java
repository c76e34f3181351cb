/*
 * Runs the whole fishing game on one full-screen canvas. A background thread ticks, then sleeps
 * frameDelay milliseconds; each tick it moves the hook and line, checks for a level-up and calls
 * repaint. paint dispatches on a byte state to the matching draw method: 0 splash, 1 main menu, 2
 * tutorial pages, 3 play, 10 paused play, 4 high scores, 5 sound toggle, 6 and 7 scrolling text, 8
 * exit. Key handlers change that state and set flags such as casting, leftHeld, paused and
 * menuChosen, which the thread and draw methods read on later frames. Images load lazily on first
 * draw and are dropped when a screen is left or the game is reset. High scores and the sound flag
 * live in SaveData records 0 to 2, and a looping MIDI player follows the sound flag and pause
 * state.
 */
package unnamed;

import game.FishMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class FishCanvas extends Canvas implements Runnable {

	private static final int SOLID_WHITE = 0xFFFFFF;
	/**
	 * Base colour of the top water band; drawWater darkens each lower band from these three
	 * components.
	 */
	private static final int WATER_COLOR_R = 45;
	private static final int WATER_COLOR_G = 230;
	private static final int WATER_COLOR_B = 250;
	/**
	 * Height in pixels of one water band, and the divisor that turns the screen height into a band
	 * count.
	 */
	private static final int WATER_FADE_RATE = 3;
	/**
	 * All play-area drawing is translated by this offset inside a fixed 240 by 320 frame, so
	 * negative coordinates reach the border.
	 */
	private static final int GAME_OFFSET_X = 32;
	private static final int GAME_OFFSET_Y = 50;

	/**
	 * Full time-bar value; drawTimeBar draws timeLeft / 10 pixels, so 800 fills the 80-pixel bar.
	 */
	static final int TIMEOUT = 800;
	/**
	 * Frames drawWater waits before the wave sprite starts growing; waveTimer counts them.
	 */
	private static final int WATERGROW_DELAY = 40; // ticks
	private static final int WATERSHRINK_DELAY = 80;
	/**
	 * Pixels the line lengthens per thread tick while the cast key is held.
	 */
	private static final int CASTING_STEP = 5;

	public Font font;
	public SlidingBanner[] clouds;
	public SplashScreen splash;

	/**
	 * True while Continue is highlighted in the pause menu; drawPauseMenu reads it and the up and
	 * down keys change it.
	 */
	private boolean pauseContinueSel = false;
	/**
	 * Set by the left keys in keyPressed and cleared in keyReleased, so the run loop slides the
	 * boat for as long as the key is held.
	 */
	private boolean leftHeld = false;
	private boolean rightHeld = false;
	/**
	 * Becomes true once drawFade has shrunk its stripes to nothing; the level banner waits for it.
	 */
	private boolean fadeDone = false;
	/**
	 * True while the end screen shows name entry for a new high score; keyPressed then routes
	 * every key to name editing.
	 */
	private boolean enteringName = false;
	
	/**
	 * Milliseconds the run loop sleeps after each repaint request; it sets the game speed.
	 */
	public int frameDelay = 50;
	
	/**
	 * Second menu choice flag: Menu is selected in the pause or end screen rather than Continue or
	 * Again; resetRound also reads it to decide whether to force play state.
	 */
	private boolean menuChosen = false;

	/**
	 * Field initialisers run before this body, so nameEntry, the level and aimScore already hold
	 * their start values here. The game thread is started last, so the first tick only runs once
	 * sound, border images, scores and objects exist.
	 */
	public FishCanvas() {
		setFullScreenMode(true);
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

		try {
			// A single MIDI player serves the whole game; if creation fails player stays null and
			// every later sound call checks for that.
			player = Manager.createPlayer(this.getClass().getResourceAsStream("/midi/0.mid"), "audio/midi");
			player.realize();
			player.prefetch();
			// A loop count of -1 makes the music repeat until stopped.
			player.setLoopCount(-1);
		} catch (Exception e) {
			System.out.println("Sound Effect Exception! " + e);
		}

		try {
			upImage = SpriteLoader.loadBinImage("/img/up.png");
			downImage = SpriteLoader.loadBinImage("/img/down.png");
			rightImage = SpriteLoader.loadBinImage("/img/right.png");
			leftImage = SpriteLoader.loadBinImage("/img/left.png");
		} catch (Exception ex) {
			System.out.println("图片未找到");
		}

		// When record 0 cannot be loaded, three default entries with falling scores 30, 20 and 10
		// are written, and a fourth record with the sound flag on.
		if (!SaveData.loadRecord(0)) {
			SaveData.playerName = "PETER";
			SaveData.score = 30;
			SaveData.addRecord();
			SaveData.playerName = "CLERK";
			SaveData.score = 20;
			SaveData.addRecord();
			SaveData.playerName = "SEVEN";
			SaveData.score = 10;
			SaveData.addRecord();
			SaveData.soundOn = true;
			SaveData.addRecord();
		}
		// Record 0 is loaded again so the sound flag is taken from storage, whether it was just
		// seeded or already existed.
		if (SaveData.loadRecord(0)) {
			soundOn = SaveData.soundOn;

			for (int i = 0; i < 3; i++) {
				if (SaveData.loadRecord(i)) {
					highNames[i] = SaveData.playerName;
					highScores[i] = SaveData.score;
				}
			}
		}

		// Objects are created before the thread starts, because its draw methods index drops,
		// fishes and clouds without null checks.
		initObjects();
		gameThread = new Thread(this);
		gameThread.start();
	}

	// Draws the frame images around the translated play area.
	private static void drawBorder(Graphics g) {
		// The clip is reset to the whole 240 by 320 frame, because earlier drawing left it
		// narrowed to the play area or a sprite cell.
		g.setClip(-GAME_OFFSET_X, -GAME_OFFSET_Y, 240, 320);
		g.drawImage(upImage, -GAME_OFFSET_X, -GAME_OFFSET_Y, Graphics.LEFT | Graphics.TOP);
		// The bottom strip sits just below the play area and the right strip just right of it; top
		// and left start at the negative offset.
		g.drawImage(downImage, -GAME_OFFSET_X, Screen.height, Graphics.LEFT | Graphics.TOP);
		g.drawImage(leftImage, -GAME_OFFSET_X, 0, Graphics.LEFT | Graphics.TOP);
		g.drawImage(rightImage, Screen.width, 0, Graphics.LEFT | Graphics.TOP);
	}
	
	/**
	 * Fixed pools of 10 drifters, 20 fish and 2 cloud banners are reused for the whole session;
	 * draw methods activate idle slots instead of allocating.
	 */
	private void initObjects() {
		splash = new SplashScreen();

		drops = new Drifter[10];
		
		for (int i = 0; i < drops.length; i++) {
			drops[i] = new Drifter();
		}

		fishes = new Fish[20];
		
		for (int i = 0; i < fishes.length; i++) {
			fishes[i] = new Fish();
		}

		clouds = new SlidingBanner[2];
		
		for (int i = 0; i < clouds.length; i++) {
			clouds[i] = new SlidingBanner();
		}
	}
	
	/**
	 * Frees every game image and object pool and blanks the name entry. loadImages rebuilds them
	 * on the next play frame, because resetRound clears initialized.
	 */
	private void resetGame() {

		for (int i = 0; i < nameEntry.nameChars.length; i++) {
			nameEntry.nameChars[i] = ' ';
		}

		nameEntry.letterIndex = 0;
		nameEntry.cursorPos = 0;
		arrowImage = null;
		drops = null;
		fishes = null;
		bgImage = null;
		dropImages = null;
		clouds = null;
		powerImage = null;
		powerBarImage = null;
		waveImages = null;
		sweatImages = null;
		fishImages = null;
		cloudImage = null;
		loliImages = null;
		shipImages = null;
		hookImage = null;
		// resetRound runs after the references are nulled, so it sees no fish array; System.gc
		// then asks the runtime to reclaim the released images.
		resetRound();
		System.gc();
	}

	/**
	 * Puts every per-round value back to its start: level 1, aim 250, a full timer, banner off the
	 * right edge, score 0 and both text scrolls at the top. Several fields are assigned twice
	 * here; the later value wins.
	 */
	private void resetRound() {
		newRound = true;
		timeLeft = TIMEOUT;
		level = 1;
		aimScore = level * 250;
		animTicks = 0;
		bannerX = (short) Screen.width;
		bannerY = (short) (Screen.height / 2);

		// Dropping the fish array makes loadImages build a fresh pool on the next play frame.
		if (fishes != null) {
			fishes = null;
		}

		slotY = 5;
		slotTarget = 5;

		tickCounter = 0;
		waveIndex = 0;
		waveTimer = 0;
		sweatFrame = 0;
		sweatStep = 0;
		waveShrinking = false;
		waveGrowing = false;
		initialized = false;
		level = 1;
		dropTimer = 0;
		fishTimer = 0;
		cloudTimer = 0;
		loliFrame = 0;
		tickCounter = 0;
		waveIndex = 0;
		waveTimer = 0;
		sweatFrame = 0;
		sweatStep = 0;
		hookOffsetX = 0;
		hookLength = 0;
		lineX = 0;
		lineY = 0;
		hookX = 0;
		hookY = 0;
		reeling = false;
		casting = false;
		tickRising = true;
		
		// State is forced to play only for the plain Again path. Callers that leave to the menu or
		// the high-score table set their state first and have menuChosen or enteringName still
		// true, so their state survives and the flags are cleared below.
		if (!menuChosen && !enteringName) {
			state = 3;
		}

		timeLeft = TIMEOUT;
		level = 1;
		bannerState = 0;
		// Restarting the counter replays the stripe fade-in at the start of the next round.
		fadeCounter = FADE_DELAY_TICKS;
		fadeDone = false;
		enteringName = false;
		score = 0;
		helpScroll = TEXT_SCROLL_TOP;
		aboutScroll = TEXT_SCROLL_TOP;
		menuIndex = 0;
		paused = false;
		lost = false;
		menuChosen = false;
		playingFlag = true;
		// The pause menu opens with Continue highlighted.
		pauseContinueSel = true; // 默认选择 CONTINUE
	}

	private void openMenu() {
		state = 1;
	}

	private void chooseMenu() {
		menuChosen = true;
	}

	/**
	 * Called when the canvas is shown again. Music restarts unless the pause menu was open, and
	 * paused is recomputed so only state 10 stays paused.
	 */
	private void resumeGame() {
		if (player != null && soundOn && state != 10) {
			try {
				player.start();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
		playingFlag = true;
		paused = state == 10;
	}

	/**
	 * State 10 shares play drawing with state 3, but paused makes drawGame overlay the pause menu
	 * and stops timers and spawns.
	 */
	private void pauseGame() {
		state = 10;
		paused = true;
	}

	private void exitPause() {
		paused = false;
		state = 3;
	}

	/**
	 * Called when the canvas is hidden. Held keys and casting are cleared so no movement or line
	 * play continues from a key whose release may never arrive.
	 */
	private void pauseMusic() {
		if (player != null && soundOn) {
			try {
				player.stop();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
		rightHeld = false;
		casting = false;
		leftHeld = false;
		playingFlag = false;
		paused = true;
	}

	private void drawHighScores(Graphics g) {
		if (backgroundImage == null) {
			try {
				backgroundImage = SpriteLoader.loadBinImage("/img/background.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		g.setColor(8, 157, 251);
		g.setClip(0, 0, Screen.width, Screen.height);
		g.fillRect(0, 0, Screen.width, Screen.height);
		g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setColor(SOLID_WHITE);
		g.drawString("High", Screen.width / 2, 30, Graphics.HCENTER | Graphics.TOP);

		for (int i = 0; i < 3; i++) {
			g.drawString((i + 1) + ".name:" + highNames[i], 10, (Screen.height / 2) - 20 + i * 40,
					Graphics.LEFT | Graphics.BOTTOM);

			// The score column starts 35 pixels plus six widths of the letter s from the left
			// edge.
			g.drawString("Score:" + highScores[i], (35 + 6 * font.charWidth('s')),
					(Screen.height / 2) - 20 + i * 40 + 20, Graphics.LEFT | Graphics.BOTTOM);
		}

		g.drawString("Prass anykey to back", Screen.width / 2, Screen.height - 2,
				Graphics.HCENTER | Graphics.BOTTOM);
	}

	/**
	 * Runs on every repaint from the thread. Each frame first clears the play area to black and,
	 * in every state but the splash, keeps restarting the music unless paused, then draws the
	 * current state and the border on top.
	 */
	public final void paint(Graphics g) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// After translating, game code draws with (0, 0) at the play-area corner; the border uses
		// negative coordinates.
		g.translate(GAME_OFFSET_X, GAME_OFFSET_Y);
		g.setClip(-GAME_OFFSET_X, -GAME_OFFSET_Y, 240, 320);
		g.setColor(0x000000);
		g.fillRect(0, 0, Screen.width, Screen.height);
		
		if (soundOn && player != null && state != 0 && !paused) {
			try { player.start(); } catch (MediaException e) { e.printStackTrace(); }
        }
		
		switch (state) {
			case 0: {
				g.setColor(SOLID_WHITE);
				g.setClip(0, 0, Screen.width, Screen.height);
				g.fillRect(0, 0, Screen.width, Screen.height);
				splash.paintSplash(g);
				// The splash hands over to the main menu on the first frame after it reports
				// finished.
				if (splash.finished) {
					state = 1;
				}
				break;
			}
			case 1: {
				drawMainMenu(g);
				break;
			}
			case 2: {
				// The menu background is released while the tutorial is shown; the next menu
				// screen that needs it reloads it.
				backgroundImage = null;
				drawLearnMode(g);
				break;
			}
			case 3:
			// Play and paused play share this branch. On the first entry the tutorial is shown
			// instead, and tutorial images are freed once play really starts.
			case 10: {
				arrowImage = null;
				frontImage = null;
				if (firstRun) {
					state = 2;
				} else {
					if(learnImages!= null) {
						clearLearnImages();
					}
					drawGame(g);
				}
				break;
			}
			case 4: {
				drawHighScores(g);
				break;
			}
			case 5: {
				g.setColor(8, 157, 251);
				g.setClip(0, 0, Screen.width, Screen.height);
				g.fillRect(0, 0, Screen.width, Screen.height);
				if (backgroundImage == null) {
					try {
						backgroundImage = SpriteLoader.loadBinImage("/img/background.png");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
				g.setColor(255, 255, 255);
				
				if (soundOn) {
					g.drawString(FloatingText.getText(7), (Screen.width / 2), (Screen.height / 2) - 5,
							Graphics.HCENTER | Graphics.TOP);
				} else {
					g.drawString(FloatingText.getText(8), (Screen.width / 2), (Screen.height / 2) - 5,
							Graphics.HCENTER | Graphics.TOP);
				}
				
				g.drawString(FloatingText.getText(17), 5, Screen.height - 5, Graphics.LEFT | Graphics.BOTTOM);
				g.drawString(FloatingText.getText(9), Screen.width - 5, Screen.height - 5,
						Graphics.RIGHT | Graphics.BOTTOM);
				break;
			}
			
			case 6: {
				g.setColor(8, 157, 251);
				g.setClip(0, 0, Screen.width, Screen.height);
				g.fillRect(0, 0, Screen.width, Screen.height);
				if (backgroundImage == null)
					try {
						backgroundImage = SpriteLoader.loadBinImage("/img/background.png");
					} catch (Exception e) {
						e.printStackTrace();
					}
				
				g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
				g.setColor(255, 255, 255);
				
				FloatingText.drawScrollingText(g, 10, helpScroll, 0, 10, Screen.width, Screen.height - 20, 11, SOLID_WHITE);
				
				g.setClip(0, 0, Screen.width, Screen.height);
				g.drawString(FloatingText.getText(9), Screen.width - 5, Screen.height - 5,
						Graphics.RIGHT | Graphics.BOTTOM);
				// The down-arrow triangle stays until the scroll offset equals the fixed bottom
				// value -407; state 7 does the same with -677.
				if (helpScroll != -407) {
					g.fillTriangle(Screen.width / 2, Screen.height - 10, (Screen.width / 2) + 10, Screen.height - 10,
							(Screen.width / 2) + 5, Screen.height);
				}
				break;
			}
			case 7: {
				g.setColor(8, 157, 251);
				g.setClip(0, 0, Screen.width, Screen.height);
				g.fillRect(0, 0, Screen.width, Screen.height);
				if (backgroundImage == null) {
					try {
						backgroundImage = SpriteLoader.loadBinImage("/img/background.png");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
				g.setColor(255, 255, 255);
				
				FloatingText.drawScrollingText(g, 10, aboutScroll, 0, 10, Screen.width, Screen.height - 20, 10, SOLID_WHITE);
				
				g.setClip(0, 0, Screen.width, Screen.height);
				g.drawString(FloatingText.getText(9), Screen.width - 5, Screen.height - 5,
						Graphics.RIGHT | Graphics.BOTTOM);
				if (aboutScroll != -677) {
					g.fillTriangle(Screen.width / 2, Screen.height - 10, (Screen.width / 2) + 10, Screen.height - 10,
							(Screen.width / 2) + 5, Screen.height);
				}
				break;
			}
			// Exit: setting menuChosen before resetGame keeps resetRound from forcing state 3,
			// then the MIDlet is destroyed.
			case 8: {
				try {
					chooseMenu();
					resetGame();
					FishMidlet.instance.notifyDestroyed();
					FishMidlet.instance.destroyApp(false);
				} catch (Exception ex) {
					System.out.println("state faild 1");
				}
				break;
			}
			case 9: {
				openMenu();
				break;
			}
		}
		// The border is drawn last so it covers anything that spilled past the play area.
		drawBorder(g);
	}

	/**
	 * Menu images load together when arrowImage is null; play states null it so the menu reloads
	 * its images after a game.
	 */
	private void drawMainMenu(Graphics g) {
		if (arrowImage == null) {
			try {
				frontImage = SpriteLoader.loadBinImage("/img/frontpage.png");
				arrowImage = SpriteLoader.loadBinImage("/img/arrow.png");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("arrowimg error");
			}
			try {
				selectImage = SpriteLoader.loadBinImage("/img/selectitem.png");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("selectimg error");
			}
		}
		g.setColor(SOLID_WHITE);
		g.setClip(0, 0, Screen.width, Screen.height);
		g.fillRect(0, 0, Screen.width, Screen.height);
		g.drawImage(frontImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		
		// Each arrow is clipped to a 10-pixel box and pushed outward by arrowOffset, which cycles
		// 0 to 5, so the two arrows pulse apart and back.
		g.setClip(Screen.width / 2 - 50 - arrowOffset, Screen.height / 2 + 2 - 30, ARROW_SIZE, ARROW_SIZE);
		g.drawImage(arrowImage, Screen.width / 2 - 50 - arrowOffset, Screen.height / 2 + 2 - 30,
				Graphics.LEFT | Graphics.TOP);
		g.setClip((Screen.width / 2) + selectImage.getWidth() - 40 + arrowOffset, Screen.height / 2 + 2 - 30, ARROW_SIZE, ARROW_SIZE);
		g.drawImage(arrowImage, Screen.width / 2 + selectImage.getWidth() - 40 - ARROW_SIZE + arrowOffset, Screen.height / 2 + 2 - 30,
				Graphics.LEFT | Graphics.TOP);
		// The select image is a vertical strip of items 22 pixels tall. Shifting it up by
		// menuIndex * 22 inside an 89 by 22 clip shows just the chosen item; index 2 shifts it 44
		// pixels.
		g.setClip(Screen.width / 2 - 40, Screen.height / 2 - 2 - 30, 89, SELECT_ITEM_HEIGHT);
		g.drawImage(selectImage, Screen.width / 2 - 40,
				Screen.height / 2 - 30 - 2 - menuIndex * SELECT_ITEM_HEIGHT,
				Graphics.LEFT | Graphics.TOP);
		arrowOffset++;
		
		if (arrowOffset > 5) {
			arrowOffset = 0;
		}
	}

	/**
	 * Draws one black stripe every 20 pixels, each fadeCounter pixels tall. The counter drops each
	 * call from 20, so the stripes thin until the picture shows; it then returns true and does
	 * nothing more.
	 */
	private boolean drawFade(Graphics g) {
		
		if (fadeDone != true) {
			for (int i = 0; i < Screen.height / 20; i++) {
				g.setColor(0, 0, 0);
				g.fillRect(0, i * 20, Screen.width, fadeCounter);
			}
			
			fadeCounter--;
			
			if (fadeCounter <= 0) {
				fadeDone = true;
			}
		}
		return fadeDone;
	}

	/**
	 * Redrawn every paused frame. The music is stopped each time, since paint and the thread may
	 * have restarted it.
	 */
	private void drawPauseMenu(Graphics g) {
		if (soundOn && player != null) {
			try {
				player.stop();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
		g.setColor(0, 0, 0);
		g.setClip(0, 0, Screen.width, Screen.height);
		g.fillRoundRect((Screen.width / 2) - 40, (Screen.height / 2) - 20, font.charWidth('s') * 12,
				font.getHeight() * 3, 10, 10);
		g.setColor(255, 255, 255);
		g.setClip((Screen.width / 2) - 40, (Screen.height / 2) - 40, font.charWidth('s') * 12, 20);
		// The hint string scrolls left two pixels per frame through a 20-pixel-high clip;
		// textScroll wraps to 0 after 490.
		g.drawString("Long press 5 to pay out the line. loosen 5 to reel up the fish.", (Screen.width / 2) + 50 - textScroll, (Screen.height / 2) - 40, Graphics.LEFT | Graphics.TOP);
		textScroll = textScroll < 490 ? (short) (textScroll + 2) : 0;
		g.setClip(0, 0, Screen.width, Screen.height);
		
		// pauseContinueSel and menuChosen are set as opposites by the up and down keys, so one of
		// the two words is shown in red.
		if (pauseContinueSel) {
			g.setColor(255, 0, 0);
			g.drawString("Continue", (Screen.width / 2) - 28, (Screen.height / 2) - 17, Graphics.LEFT | Graphics.TOP);
			g.setColor(255, 255, 255);
			g.drawString("Menu", (Screen.width / 2) - 28, (Screen.height / 2) + 8, Graphics.LEFT | Graphics.TOP);
		}
		if (menuChosen) {
			g.setColor(255, 255, 255);
			g.drawString("Continue", (Screen.width / 2) - 28, (Screen.height / 2) - 17, Graphics.LEFT | Graphics.TOP);
			g.setColor(0xFF0000);
			g.drawString("Menu", (Screen.width / 2) - 28, (Screen.height / 2) + 8, Graphics.LEFT | Graphics.TOP);
		}

		g.setColor(255, 255, 0);
		g.drawString("OK", 2, Screen.height - 2, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString("Back", Screen.width, Screen.height - 2, Graphics.RIGHT | Graphics.BOTTOM);
	}

	/**
	 * Draws the fisher, line, hook and boat, all shifted by hookOffsetX. tickCounter / 3, from 0
	 * to 2, picks a bob phase that sets the line length and sprite offsets. It also updates hookX
	 * and hookY for fish collision.
	 */
	private void drawHook(Graphics g) {
		// Sprite 0 is shown while casting and sprite 1 otherwise.
		loliFrame = (byte) (casting ? 0 : 1);

		int oy = 0;
		int fy = 0;
		
		if (!casting) {
			
			switch (tickCounter / 3) {
				case 0: hookLength = 19; oy = 2; fy = 3; break;
				case 1: hookLength = 17; oy = 1; fy = 2; break;
				case 2: hookLength = 15; oy = 0; fy = 1; break;
			}
			
			g.drawImage(loliImages[loliFrame], (Screen.width / 2) + hookOffsetX - 15, 12 + fy, Graphics.LEFT | Graphics.TOP);
			
			// The tens digit of slotTarget picks how many frames each sweat image lasts: 25 gives
			// 2, so 5 frames each, and sweatFrame wraps at 20 so sweatFrame / 5 stays 0 to 3
			// across the four images.
			switch (slotTarget / 10) {
				case 1: sweatStep = 7; break;
				case 2: sweatStep = 5; break;
				case 3: sweatStep = 4; break;
				case 4: sweatStep = 3;
				case 5: sweatStep = 3; break;
				case 6: sweatStep = 1; break;
			}

			if (sweatFrame > sweatStep * 4 - 1) {
				sweatFrame = 0;
			}
			
			// A second sweat image appears only at a tens digit of 5 or more; at 0 no sweat is
			// drawn and sweatStep keeps its old value.
			if (slotTarget / 10 >= 5) {
				g.drawImage(sweatImages[sweatFrame / sweatStep], (Screen.width / 2) + hookOffsetX + 2, 12 + fy + 6,
						Graphics.LEFT | Graphics.TOP);
			}
			
			if (slotTarget / 10 != 0) {
				g.drawImage(sweatImages[(sweatFrame / sweatStep)], (Screen.width / 2) + hookOffsetX + 22, 12 + fy + 6,
						Graphics.LEFT | Graphics.TOP);
				sweatFrame++;
			}
			
			g.setColor(SOLID_WHITE);

			// While casting the line and hook sit two pixels further left and the line starts 10
			// pixels lower; lineY extends both downward.
			lineX = (Screen.width / 2) - 11 + hookOffsetX;
			hookX = (Screen.width / 2) - 14 + hookOffsetX;
			hookY = 10 + hookLength;
			g.drawImage(hookImage, hookX, lineY + hookY, Graphics.LEFT | Graphics.TOP);
			g.drawLine(lineX, 25 + oy, lineX, 10 + hookLength + lineY);
		}
		
		if (casting) {
			
			switch (tickCounter / 3) {
				case 0: hookLength = 19; oy = 2; fy = 3; break;
				case 1: hookLength = 17; oy = 1; fy = 2; break;
				case 2: hookLength = 15; oy = 0; fy = 1; break;
			}
			
			g.drawImage(loliImages[loliFrame], (Screen.width / 2) + hookOffsetX - 15, 12 + fy, Graphics.LEFT | Graphics.TOP);
			
			g.setColor(SOLID_WHITE);

			lineX = (Screen.width / 2) - 13 + hookOffsetX;
			hookX = (Screen.width / 2) - 16 + hookOffsetX;
			hookY = 10 + hookLength;
			g.drawImage(hookImage, hookX, lineY + hookY, Graphics.LEFT | Graphics.TOP);
			g.drawLine(lineX, 35 + oy, lineX, 10 + hookLength + lineY);
		}
		
		// The boat frame follows the same bob phase as the line.
		g.drawImage(shipImages[tickCounter / 3], (Screen.width / 2) + hookOffsetX, 33, Graphics.LEFT | Graphics.TOP);
		
		// tickCounter climbs to 8 while rising, then counts down to 0, giving a back-and-forth bob
		// over roughly 16 frames.
		if (tickRising == true) {
			if (!paused) {
				tickCounter++;
			}
			
			if (tickCounter < 8) {
				return;
			}
			tickRising = false;
		} else {
			tickCounter--;
			if (tickCounter > 0) {
				return;
			}
			tickRising = true;
		}
	}

	/**
	 * Paints the sea as 3-pixel bands from y 52 down, each darker than the last, then the bottom
	 * image and an animated wave sprite.
	 */
	private void drawWater(Graphics g) {

		// One band per 3 pixels of screen height.
		int waterRange = Screen.height / WATER_FADE_RATE;
		
		for (int i = 0; i <= waterRange; i++) {
			
			if ((WATER_COLOR_R - i / 2 < 0 || WATER_COLOR_G - i * 3 < 0 || WATER_COLOR_B - i / 3 < 0)
					&& WATER_COLOR_G - i * 3 < 0) {
				// last band whose green component is still non-negative
				i = 76;
			}
			
			// Band i uses (45 - i/2, 230 - 3i, 250 - i/3); band 30 is (30, 140, 240).
			g.setColor(WATER_COLOR_R - i / 2, WATER_COLOR_G - i * 3, WATER_COLOR_B - i / 3);
			g.fillRect(0, 52 + i * 3, Screen.width, WATER_FADE_RATE);
		}
		
		g.drawImage(bgImage, 0, Screen.height - bgImage.getHeight(), Graphics.LEFT | Graphics.TOP);
		// waveIndex runs 0 to 7, and halving it shows each of the four wave frames for two frames.
		g.drawImage(waveImages[waveIndex / 2], (Screen.width / 2) + 10,
				Screen.height - waveImages[3].getHeight() - 5, Graphics.LEFT | Graphics.TOP);
				
		// waveTimer counts up to 40 before growth starts. Growth raises waveIndex to 7 over eight
		// frames, then shrinking waits until the timer passes 80 and lowers it back to 0, which
		// resets the timer for the next cycle.
		if (waveTimer > WATERGROW_DELAY && !waveShrinking) {
			waveGrowing = true;
		} else {
			waveTimer++;
		}
		if (waveGrowing) {
			waveIndex++;
			if (waveIndex > 7) {
				waveIndex = 7;
				waveGrowing = false;
				waveShrinking = true;
			}
		}
		if (waveShrinking) {
			waveTimer++;
			if (waveTimer > WATERSHRINK_DELAY) {
				waveIndex--;
				if (waveIndex < 0) {
					waveIndex = 0;
					waveShrinking = false;
					waveTimer = 0;
				}
			}
		}
	}

	/**
	 * One play frame in fixed order: sky, sea, clouds, time bar, hook, drops, fish, power slot,
	 * then the level banner and fade, overlays, score and aim text. Later layers draw over earlier
	 * ones.
	 */
	private void drawGame(Graphics g) {
		// resetRound clears initialized, so the first frame after a reset rebuilds object pools
		// and images.
		if (!initialized) {
			loadImages();
		}
		g.setClip(0, 0, Screen.width, Screen.height);
		g.setColor(136, 208, 248);
		g.fillRect(0, 0, Screen.width, Screen.height);
		drawWater(g);
		drawClouds(g);
		drawTimeBar(g);
		drawHook(g);
		drawDrops(g);
		drawFishes(g);
		drawSlot(g);
		
		// The level banner waits until the fade-in finishes and is skipped once the round is lost.
		if (newRound && fadeDone && !lost) {
			drawLevelBanner(g);
		}
		drawFade(g);
		// drawTimeBar sets bannerState 1 when time runs low; state 0 parks the Time Up image off
		// the right edge ready to slide in.
		switch (bannerState) {
			case 0: {
				bannerPosX = (short) Screen.width;
				bannerPosY = (short) (Screen.height / 2);
				break;
			}
			case 1: {
				drawTimeUp(g);
				break;
			}
		}
		drawFade(g);
		// Pause and end overlays come after the game layers so they sit on top.
		if (paused) {
			drawPauseMenu(g);
		}
		if (lost) {
			drawEndScreen(g);
		}
		if (!lost && !paused) {
			g.setColor(255, 255, 0);
			g.setClip(0, 0, Screen.width, Screen.height);
			g.drawString("Pause", Screen.width - 2, Screen.height - 2, Graphics.RIGHT | Graphics.BOTTOM);
		}
		FloatingText.drawText(g, 0, 0, "$" + String.valueOf(score));
		g.setClip(0, 0, Screen.width, Screen.height);
		drawAim(g);
	}

	public static byte slotY = 5;
	public static byte slotTarget = 5;

	/**
	 * Draws the power gauge; the bar image is offset by slotY, which moves 2 pixels per frame
	 * toward slotTarget and never goes above 5.
	 */
	private void drawSlot(Graphics g) {
		g.drawImage(powerImage, 2, 12, Graphics.LEFT | Graphics.TOP);
		g.drawImage(powerBarImage, 0, slotY + 12, Graphics.LEFT | Graphics.TOP);
		if (slotY < slotTarget) {
			slotY += 2;
		} else if (slotY > slotTarget) {
			slotY -= 2;
			if (slotY < 5) {
				slotY = 5;
			}
		}
	}

	/**
	 * Slides the Time Up image left 8 pixels per frame until it is fully off the left edge.
	 * Pausing sets bannerState 2, which stops drawTimeBar from putting it back to 1.
	 */
	private void drawTimeUp(Graphics g) {
		if (timeupImage == null) {
			try {
				timeupImage = SpriteLoader.loadBinImage("/img/timeup.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		g.setClip(bannerPosX, bannerPosY, timeupImage.getWidth(), timeupImage.getHeight());
		g.drawImage(timeupImage, bannerPosX, bannerPosY, Graphics.LEFT | Graphics.TOP);
		if (bannerPosX < -timeupImage.getWidth() || paused) {
			if (paused) {
				bannerState = 2;
			}
		} else {
			bannerPosX = (short) (bannerPosX - 8);
		}
	}
	
	/**
	 * Draws the timer bar and counts the round down. Above a quarter of TIMEOUT (200) the frame is
	 * white; below it the colour pulses by 10 per frame, and the Time Up banner is triggered.
	 */
	private void drawTimeBar(Graphics g) {
		if (timeLeft > TIMEOUT / 4) {
			g.setColor(SOLID_WHITE);
			if (bannerState != 1) {
				bannerState = 0;
			}
		} else {
			g.setColor(255 - flash, 255 - flash, 255 - flash);
			if (bannerState != 2) {
				bannerState = 1;
			}
		}
		flash += 10;
		if (flash > 255) {
			flash = 0;
		}
		g.drawRect((Screen.width / 2) - 40, 5, 81, 5);
		g.setColor(0xFF0000);
		// Fill width is timeLeft / 10, so 800 gives 80 pixels and 200 gives 20.
		g.fillRect((Screen.width / 2) - 39, 6, timeLeft / 10, 4);

		// The clock stops during pause, after a loss and during the level banner. Every third
		// frame it loses level / 6 + 1: one for levels 1 to 5, two for 6 to 11, three for 12 to
		// 15.
		if (!paused && !lost && !newRound) {
			timer++;
			if (timer > 2) {
				timer = 0;
				timeLeft -= level / 6 + 1;
			}
		}
		// Reaching zero clamps the timer and marks the round lost, which brings up the end screen.
		if (timeLeft <= 0) {
			timeLeft = 0;
			lost = true;
		}
	}

	/**
	 * Rebuilds any missing object pool and loads any missing play images; each group is checked
	 * for null, so a reset reloads only what it freed. It also starts or stops music to match the
	 * pause and fade state.
	 */
	private void loadImages() {

		if (drops == null) {
			drops = new Drifter[10];
			for (int i = 0; i < drops.length; i++) {
				drops[i] = new Drifter();
			}
		}
		
		if (fishes == null) {
			fishes = new Fish[20];
			for (int i = 0; i < fishes.length; i++) {
				fishes[i] = new Fish();
			}
		}
		
		if (clouds == null) {
			clouds = new SlidingBanner[2];
			for (int i = 0; i < clouds.length; i++) {
				clouds[i] = new SlidingBanner();
			}
		}
		
		// Music only starts once the fade-in is done and the game is neither paused nor lost.
		if (soundOn && !paused && !lost && player != null && fadeDone) {
			try {
				player.start();
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
		}
		
		if (paused && soundOn && player != null) {
			try {
				player.stop();
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
		}
		
		if (bgImage == null) {
			try {
				bgImage = SpriteLoader.loadBinImage("/img/bg.png");
			} catch (Exception ex) {
				System.out.println("bgimg is not found");
			}
		}
		
		if (dropImages == null) {
			try {
				dropImages = new Image[3];
				for (int i = 0; i < dropImages.length; i++) {
					dropImages[i] = SpriteLoader.loadBinImage("/img/pao" + (i + 1) + ".png");
				}
			} catch (Exception ex) {
				System.out.println("dropwaterimg is not found");
			}
		}
		
		if (fishImages == null) {
			fishImages = SpriteLoader.instance.loadImageStrip("/img/fish/fish.bin");
		}
		
		if (cloudImage == null) {
			try {
				cloudImage = SpriteLoader.loadBinImage("/img/yun.png");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("cloudimg is not found");
			}
		}
		
		if (loliImages == null) {

			sweatImages = new Image[4];
			
			for (int i = 0; i < sweatImages.length; i++) {
				try {
					sweatImages[i] = SpriteLoader.loadBinImage("/img/loli/han" + i + ".png");
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("sweatimg is not found");
				}
			}
			
			loliImages = new Image[2];
			
			for (int i = 0; i < loliImages.length; i++) {
				try {
					loliImages[i] = SpriteLoader.loadBinImage("/img/loli/loli" + (i + 1) + ".png");
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("loliimg is not found");
				}
			}
			
			shipImages = new Image[3];
			for (int i = 0; i < shipImages.length; i++) {
				try {
					shipImages[i] = SpriteLoader.loadBinImage("/img/loli/ship" + (i + 1) + ".png");
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("shipimg is not found");
				}
			}
		}
		
		if (hookImage == null) {
			try {
				hookImage = SpriteLoader.loadBinImage("/img/gou.png");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("barbimg is not found");
			}
		}
		
		if (powerImage == null) {
			try {
				powerImage = SpriteLoader.loadBinImage("/img/power.png");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("slotimg is not found");
			}
		}
		
		if (powerBarImage == null) {
			try {
				powerBarImage = SpriteLoader.loadBinImage("/img/powerbing.png");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("slotbarimg is not found");
			}
		}
		
		if (waveImages == null) {
			try {
				waveImages = new Image[4];

				for (int i = 0; i < waveImages.length; i++) {
					waveImages[i] = SpriteLoader.loadBinImage("/img/beike" + i + ".png");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				System.out.println("bgaddimg is not found");
			}
		}
		// Set even if some loads failed, so a missing image is not retried every frame.
		initialized = true;
	}
	
	/**
	 * Every 101 unpaused frames the first idle cloud is started; every active cloud then moves one
	 * step and is drawn.
	 */
	private void drawClouds(Graphics g) {
		if (cloudTimer >= 100) {
			cloudTimer = 0;
			for (int i = 0; i < clouds.length; i++) {
				if (clouds[i].active == false) {
					clouds[i].start();
					break;
				}
			}
		} else {
			if (!paused) {
				cloudTimer++;
			}
		}
		for (int i = 0; i < clouds.length; i++) {
			if (clouds[i].active) {
				clouds[i].update();
				g.drawImage(cloudImage, clouds[i].posX, clouds[i].posY, Graphics.LEFT | Graphics.TOP);
			}
		}
	}
	
	/**
	 * Spawns fish, advances their animation frames, then lets every pool slot update against the
	 * hook position.
	 */
	private void drawFishes(Graphics g) {
		if (fishes == null) {
			fishes = new Fish[30];
			for (int i = 0; i < fishes.length; i++) {
				fishes[i] = new Fish();
			}
		}
		
		// A fish spawns every 15 - level frames plus one, so 11 frames at level 5, into the first
		// idle slot; none spawn while the level banner is up.
		if (fishTimer >= 15 - level) {
			fishTimer = 0;
			for (int i = 0; i < fishes.length; i++) {
				if (!fishes[i].active) {
					if (!newRound) {
						fishes[i].initialize(level, (byte) i);
						break;
					}
				}
			}
		} else {
			if (!paused) {
				fishTimer++;
			}
		}
		
		for (int i = 0; i < fishes.length; i++) {
			if (fishes[i].active) {
				// The sprite index is firstFrame plus frameTimer / frameTicks, so a fish shows
				// each frame for frameTicks draws.
				g.drawImage(fishImages[fishes[i].firstFrame + fishes[i].frameTimer / fishes[i].frameTicks],fishes[i].x, fishes[i].y, Graphics.LEFT | Graphics.TOP);
				
				if (fishes[i].type != 5 && !fishes[i].hit && !paused) {
					fishes[i].frameTimer++;
				}
				// Type 6 loops from its first frame again once the index would pass 27.
				if (fishes[i].type == 6 && fishes[i].firstFrame + fishes[i].frameTimer / fishes[i].frameTicks > 27) {
					fishes[i].frameTimer = 0;
				}
				// Fish that are not hit loop two frames: left entrants over frames 0 and 1, right
				// entrants over 3 and 4 by jumping back to 3 * frameTicks.
				if (!fishes[i].hit && fishes[i].type != 6) {
					if (fishes[i].fromLeft) {
						if (fishes[i].frameTimer > (2 * fishes[i].frameTicks) - 1) {
							fishes[i].frameTimer = 0;
						}
					} else if (fishes[i].fromRight) {
						if (fishes[i].frameTimer > (5 * fishes[i].frameTicks) - 1) {
							fishes[i].frameTimer = (byte) (3 * fishes[i].frameTicks);
						}
					}
				}
			}
			// Called for every slot, active or not, with the hook's drawn position and the casting
			// flag.
			fishes[i].updateAndDraw(hookX, lineY + hookY, casting, g);
		}
	}
	
	/**
	 * Every 11 unpaused frames the first idle drifter is started; each moving drifter is drawn at
	 * its position and then advanced.
	 */
	private void drawDrops(Graphics g) {
		if (dropTimer >= 10) {
			for (int i = 0; i < drops.length; i++) {
				if (!drops[i].moving) {
					drops[i].moving = true;
					drops[i].spawn();
					break;
				}
			}
			dropTimer = 0;
		} else {
			if (!paused) {
				dropTimer++;
			}
		}
		for (int i = 0; i < drops.length; i++) {
			if (drops[i].moving) {
				g.drawImage(dropImages[drops[i].kind], drops[i].x, drops[i].y, Graphics.LEFT | Graphics.TOP);
				drops[i].update();
			}
		}
	}
	
	/**
	 * A score above the third high score switches to name entry, which stays on until it is saved
	 * or reset. Otherwise a box offers Again or Menu, with menuChosen picking the red one.
	 */
	private void drawEndScreen(Graphics g) {

		if (score > highScores[2]) {
			enteringName = true;
		}
		
		if (!enteringName) {
			g.setColor(0, 0, 0);
			g.setClip(0, 0, Screen.width, Screen.height);
			g.fillRoundRect((Screen.width / 2) - 40, (Screen.height / 2) - 20, font.charWidth('s') * 12,
					font.getHeight() * 3, 10, 10);
			if (!menuChosen) {
				g.setColor(255, 0, 0);
				g.drawString("Again", (Screen.width / 2) - 28, (Screen.height / 2) - 17, Graphics.LEFT | Graphics.TOP);
				g.setColor(255, 255, 255);
				g.drawString("Menu", (Screen.width / 2) - 28, (Screen.height / 2) + 8, Graphics.LEFT | Graphics.TOP);
				
			} else {				
				g.setColor(255, 255, 255);
				g.drawString("Again", (Screen.width / 2) - 28, (Screen.height / 2) - 17, Graphics.LEFT | Graphics.TOP);
				g.setColor(255, 0, 0);
				g.drawString("Menu", (Screen.width / 2) - 28, (Screen.height / 2) + 8, Graphics.LEFT | Graphics.TOP);
			}
			
			g.setColor(255, 255, 0);
			g.drawString("OK", 2, Screen.height - 2, Graphics.LEFT | Graphics.BOTTOM);
		} else {
			nameEntry.drawNameEntry(g, score);
		}
	}
	
	/**
	 * Routes each key by mode: name entry first, then the high-score table (any key returns to the
	 * menu), then by state. Keys that control play only set flags; the thread and draw methods act
	 * on them.
	 */
	public final void keyPressed(int keyCode) {
		
		if (enteringName) {
			switch (keyCode) {
				case -5:
				case -6:
				case Canvas.KEY_NUM5: {
					// Inserts the score by walking up from third place, pushing each beaten entry
					// one slot down. With 30, 20, 10 and a score of 25, it gives 30, 25, 20 and 10
					// in the spare fourth slot, which is not saved.
					for (int a = 2; a >= 0; a--) {
						if (highScores[a] < score) {
							highScores[a + 1] = highScores[a];
							highScores[a] = score;
							highNames[a + 1] = highNames[a];
							highNames[a] = nameEntry.nameText;
						}
					}

					// All three places are written back with the current sound flag.
					SaveData.soundOn = soundOn;
					for (int i = 0; i < 3; i++) {
						SaveData.playerName = highNames[i];
						SaveData.score = highScores[i];
						SaveData.saveRecord(i);
					}
					
					// State 4 is set before resetGame while enteringName is still true, so
					// resetRound keeps the high-score table showing.
					state = 4;
					resetGame();
					return;
				}
				case -1:
				case Canvas.KEY_NUM2: {
					// letterIndex is clamped to 0 to 25, one step per up or down key.
					nameEntry.letterIndex--;
					if (nameEntry.letterIndex <= 0) {
						nameEntry.letterIndex = 0;
					}
					return;
				}
				case -2:
				case Canvas.KEY_NUM8: {
					nameEntry.letterIndex++;
					if (nameEntry.letterIndex >= 25) {
						nameEntry.letterIndex = 25;
					}
					return;
				}
				// This key steps the cursor back and raises deletePressed for the name entry to
				// act on; the cursor stays in 0 to 4.
				case -7: {
					nameEntry.cursorPos--;
					nameEntry.deletePressed = true;
					if (nameEntry.cursorPos <= 0) {
						nameEntry.cursorPos = 0;
					}
					return;
				}
				case -4:
				case Canvas.KEY_NUM6: {
					nameEntry.cursorPos++;
					if (nameEntry.cursorPos >= 4) {
						nameEntry.cursorPos = 4;
					}
					return;
				}
			}
			return;
		} else {
			if (state == 4) {
				state = 1;
				return;
			}
			
			switch (state) {
				// Main menu: left and right keys move through six items with wraparound, and
				// select stops the music and enters item 0 to 5 as states 3, 4, 5, 6, 7 and 8.
				case 1:
					switch (keyCode) {
						case Canvas.KEY_NUM4: {
							menuIndex--;
							if (menuIndex < 0) {
								menuIndex = 5;
							}
							return;
						}
						case -3: {
							menuIndex--;
							if (menuIndex < 0) {
								menuIndex = 5;
							}
							return;
						}
						case Canvas.KEY_NUM6: {
							menuIndex++;
							if (menuIndex > 5) {
								menuIndex = 0;
							}
							return;
						}
						case -4: {
							menuIndex++;
							if (menuIndex > 5) {
								menuIndex = 0;
							}
							return;
						}
						case -6:
						case -5:
						case Canvas.KEY_NUM5: {
							if (player != null && soundOn) {
								try {
									player.stop();
								} catch (MediaException e) {
									e.printStackTrace();
								}
							}
							switch (menuIndex) {
								case 0: {
									state = 3;
									return;
								}
								case 1: {
									state = 4;
									return;
								}
								case 2: {
									state = 5;
									return;
								}
								case 3: {
									state = 6;
									return;
								}
								case 4: {
									state = 7;
									return;
								}
								case 5: {
									state = 8;
									return;
								}
							}
							return;
						}
					}
					return;
				// Tutorial: left and right turn pages 0 to 4 without wrap. Start clears firstRun
				// so later play frames skip the tutorial, and resets bannerX because page 0 uses
				// it as an arrow offset.
				case 2:
					switch (keyCode) {
						case Canvas.KEY_NUM4: {
							learnPage--;
							
							if (learnPage < 0) {
								learnPage = 0;
							}
							return;
						}
						case -3: {
							learnPage--;
							
							if (learnPage < 0) {
								learnPage = 0;
							}
							return;
						}
						case Canvas.KEY_NUM6: {
							learnPage++;
							
							if (learnPage > 4) {
								learnPage = 4;
							}
							return;
						}
						case -4: {
							learnPage++;
							
							if (learnPage > 4) {
								learnPage = 4;
							}
							return;
						}
						case -5:					
						case Canvas.KEY_NUM5: {
							firstRun = false;
							state = 3;
							newRound = true;
							animTicks = 0;
							bannerX = (short) Screen.width;
							bannerY = (short) (Screen.height / 2);
							break;
						}
					}
					return;
				// In play, left and right only set held flags and the 5 key only starts casting;
				// up and down pick between the two choices on the pause or end screen.
				case 3:
				case 10: {
					switch (keyCode) {
						// This key pauses a running round, unpauses a paused one, and also
						// dismisses a Menu choice by returning to play.
						case -7: {
							if (state != 10 && !menuChosen && !lost) {
								pauseContinueSel = true;
								pauseGame();
								return;
							}

							if (state == 10 && !menuChosen && !lost) {
								pauseContinueSel = true;
								exitPause();
							}

							if (menuChosen) {
								menuChosen = false;
								exitPause();
							}
							return;
						}
						// With Menu chosen this returns to the main menu with a full reset;
						// otherwise it resumes play, and after a loss it starts a fresh round.
						case -6: {
							if (menuChosen) {
								state = 1;
								paused = false;
								resetGame();
								return;
							}
							state = 3;
							paused = false;
							if (lost) {
								resetRound();
							}
							return;
						}
						case -5:					
						case Canvas.KEY_NUM5: {
							// Casting cannot start while the line is still reeling in or the level
							// banner is up.
							if (!paused && !reeling && !newRound) {
								casting = true;
							}
							
							if (paused) {
								if (menuChosen) {
									state = 1;
									newRound = true;
									timeLeft = TIMEOUT;
									level = 1;
									animTicks = 0;
									bannerX = (short) Screen.width;
									bannerY = (short) (Screen.height / 2);
									lineY = 0;
									paused = false;
									resetGame();
								} else {
									state = 3;
									paused = false;
									if (lost) {
										resetRound();
									}
								}
							}
							
							// On the end screen select either goes to the menu with a full reset
							// or replays via resetRound.
							if (lost) {
								if (menuChosen) {
									state = 1;
									paused = false;
									resetGame();
									return;
								}
								paused = false;
								if (lost) {
									resetRound();
								}
							}
							return;
						}
						case Canvas.KEY_NUM4: {
							if (!paused) {
								leftHeld = true;
								rightHeld = false;
							}
							return;
						}
						case -3: {
							if (!paused) {
								leftHeld = true;
								rightHeld = false;
							}
							return;
						}
						case Canvas.KEY_NUM6: {
							if (!paused) {
								leftHeld = false;
								rightHeld = true;
							}
							return;
						}
						case -4: {
							if (!paused) {
								leftHeld = false;
								rightHeld = true;
							}
							return;
						}
						// Outside pause the down key only matters on the end screen, where it
						// moves the choice to Menu.
						case Canvas.KEY_NUM8: {
							if (!paused) {
								if (lost) {
									menuChosen = true;
								}
								return;
							}
							pauseContinueSel = false;
							menuChosen = true;
							return;
						}
						case -2: {
							if (!paused) {
								if (lost) {
									menuChosen = true;
								}
								return;
							}
							pauseContinueSel = false;
							menuChosen = true;
							return;
						}
						case Canvas.KEY_NUM2: {
							if (!paused) {
								if (lost) {
									menuChosen = false;
								}
								return;
							}
							pauseContinueSel = true;
							menuChosen = false;
							return;
						}
						case -1: {
							if (!paused) {
								if (lost) {
									menuChosen = false;
								}
								return;
							}
							pauseContinueSel = true;
							menuChosen = false;
							return;
						}
					}
					return;
				}
				// Sound screen: select flips soundOn and stores it in record 0; record 0 is loaded
				// first so SaveData holds that record before only the flag is changed and saved.
				// The first branch returns, so the second cannot undo the toggle on the same key.
				case 5: {
					if (soundOn == false) {
						if (keyCode == -6 || keyCode == -5 || keyCode == Canvas.KEY_NUM5) {
							soundOn = true;
							SaveData.loadRecord(0);
							SaveData.soundOn = soundOn;
							SaveData.saveRecord(0);

							if (player != null) {
								try {
									player.start();
								} catch (MediaException ex) {
									ex.printStackTrace();
								}
							}
							return;
						}
					}
					if (soundOn == true) {
						if (keyCode == -6 || keyCode == -5 || keyCode == Canvas.KEY_NUM5) {
							soundOn = false;
							SaveData.loadRecord(0);
							SaveData.soundOn = soundOn;
							SaveData.saveRecord(0);

							if (player != null) {
								try {
									player.stop();
								} catch (MediaException ex) {
									ex.printStackTrace();
								}
							}
							return;
						}
					}
					if (keyCode == -7) {
						state = 1;
					}
					return;
				}
				
				case 6: {
					switch (keyCode) {
						case Canvas.KEY_NUM8: {
							helpScroll -= 15;

							// Each key scrolls 15 pixels. The lowest offset is the text height
							// minus the screen height plus 15; the highest is TEXT_SCROLL_TOP.
							if (helpScroll <= -(FloatingText.rowCount * FloatingText.rowHeight - Screen.height + 15)) {
								helpScroll = -(FloatingText.rowCount * FloatingText.rowHeight - Screen.height + 15);
							}
							return;
						}
						case -2: {
							helpScroll -= 15;

							if (helpScroll <= -(FloatingText.rowCount * FloatingText.rowHeight - Screen.height + 15)) {
								helpScroll = -(FloatingText.rowCount * FloatingText.rowHeight - Screen.height + 15);
							}
							return;
						}
						case Canvas.KEY_NUM2: {
							helpScroll += 15;

							if (helpScroll >= TEXT_SCROLL_TOP) {
								helpScroll = TEXT_SCROLL_TOP;
							}
							return;
						}
						case -1: {
							helpScroll += 15;

							if (helpScroll >= TEXT_SCROLL_TOP) {
								helpScroll = TEXT_SCROLL_TOP;
							}
							return;
						}
						// Leaving resets both scroll offsets so either text opens at the top next
						// time.
						case -7:
						case -5:
						case Canvas.KEY_NUM5: {
							helpScroll = TEXT_SCROLL_TOP;
							aboutScroll = TEXT_SCROLL_TOP;
							state = 1;
							return;
						}
					}
					return;
				}
				
				case 7: {
					switch (keyCode) {
						case Canvas.KEY_NUM8: {
							aboutScroll -= 15;

							if (aboutScroll <= -(FloatingText.rowCount * FloatingText.rowHeight - Screen.height + 15)) {
								aboutScroll = -(FloatingText.rowCount * FloatingText.rowHeight - Screen.height + 15);
							}
							return;
						}
						case -2: {
							aboutScroll -= 15;

							if (aboutScroll <= -(FloatingText.rowCount * FloatingText.rowHeight - Screen.height + 15)) {
								aboutScroll = -(FloatingText.rowCount * FloatingText.rowHeight - Screen.height + 15);
							}
							return;
						}
						case Canvas.KEY_NUM2: {
							aboutScroll += 15;

							if (aboutScroll >= TEXT_SCROLL_TOP) {
								aboutScroll = TEXT_SCROLL_TOP;
							}
							return;
						}
						case -1: {
							aboutScroll += 15;

							if (aboutScroll >= TEXT_SCROLL_TOP) {
								aboutScroll = TEXT_SCROLL_TOP;
							}
							return;
						}
						case -7:						
						case -5:
						case Canvas.KEY_NUM5: {
							helpScroll = TEXT_SCROLL_TOP;
							aboutScroll = TEXT_SCROLL_TOP;
							state = 1;
							break;
						}
					}
					return;
				}
			}
		}
	}

	/**
	 * Releasing a direction clears only its own held flag. Releasing the 5 key ends casting so the
	 * run loop starts reeling the line back in, unless the game is paused.
	 */
	public final void keyReleased(int keyCode) {
				
		switch (state) {
			case 3:
			case 10: {
				switch (keyCode) {
					case Canvas.KEY_NUM4: {
						leftHeld = false;
						break;
					}
					case -3: {
						leftHeld = false;
						break;
					}
					case Canvas.KEY_NUM6: {
						rightHeld = false;
						break;
					}
					case -4: {
						rightHeld = false;
						break;
					}
					case -5:						
					case Canvas.KEY_NUM5: {
						if (!paused) {
							casting = false;
						}
						break;
					}
				}
			}
			default: 
		}
	}
	
	/**
	 * Runs each frame while newRound is set. It slides the level banner in by 8 pixels per frame
	 * once no fish is active, drains the score by 11 per frame to zero, waits 21 frames, and
	 * slides it out. Past -100 it refills the timer, clears newRound and frees the level images.
	 */
	private void drawLevelBanner(Graphics g) {
		if (levelBgImage == null) {
			try {
				levelBgImage = SpriteLoader.loadBinImage("/img/lv/leveldi.png");
				levelMathImage = SpriteLoader.loadBinImage("/img/lv/levelmath.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (aimImage == null) {
			try {
				aimImage = SpriteLoader.loadBinImage("/img/aim.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		g.setClip(bannerX, bannerY + 30, aimImage.getWidth(), aimImage.getHeight());
		g.drawImage(aimImage, bannerX, bannerY + 30, Graphics.LEFT | Graphics.TOP);
		
		// Level 15 is the cap, so its target is shown as a fixed string instead of a number.
		if (level != 15) {
			FloatingText.drawText(g, bannerX + aimImage.getWidth(), bannerY + 30, ":" + String.valueOf(aimScore));
		} else {
			FloatingText.drawText(g, bannerX + aimImage.getWidth(), bannerY + 30, ":$$$$");
		}
		
		drawDigits(g, bannerX, bannerY, String.valueOf(level), levelMathImage, levelMathImage.getWidth() / 10,
				levelMathImage.getHeight());
		
		// The banner holds at the right edge until every active fish has finished.
		noFishLeft = true;
		
		for (int i = 0; i < fishes.length; i++) {
			if (fishes[i].active) {
				noFishLeft = false;
				break;
			}
		}
		
		if (bannerX > Screen.width / 2 - 30 && noFishLeft) {
			if (!paused) {
				bannerX -= 8;
				return;
			}
		}
		
		if (bannerX > Screen.width / 2 - 30 || paused) {
			return;
		}
		
		// Score 30 drains as 30, 19, 8, then clamps to 0.
		if (score != 0) {
			score -= 11;
			if (score <= 0) {
				score = 0;
			}
		}
		
		if (score == 0) {
			if (animTicks > 20) {
				bannerX -= 8;
				if (bannerX < -100) {
					timeLeft = TIMEOUT;
					newRound = false;
					levelBgImage = null;
					levelMathImage = null;
				}
			} else {
				animTicks++;
			}
		}
	}

	/**
	 * Draws the level background, then each digit of num from a horizontal strip t of ten glyphs,
	 * each w wide. For digit j the strip is shifted left by j * w inside a one-glyph clip; for
	 * "12" the second cell shows the strip shifted by 2 * w.
	 */
	private void drawDigits(Graphics g, int x, int y, String num, Image t, int w, int h) {
		char[] d = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
		
		g.setClip(x, y, levelBgImage.getWidth(), levelBgImage.getHeight());
		g.drawImage(levelBgImage, x, y, Graphics.LEFT | Graphics.TOP);
		
		for (int i = 0; i < num.length(); i++) {
			for (int j = 0; j < d.length; j++) {
				if (num.charAt(i) == d[j]) {
					g.setClip(x + levelBgImage.getWidth() + i * w + 10, y - 3, w, h);
					g.drawImage(t, x + levelBgImage.getWidth() + (i * w) - j * w + 10, y - 3,
							Graphics.LEFT | Graphics.TOP);
					break;
				}
			}
		}
	}

	/**
	 * Dropping these references lets drawLearnMode reload them if the tutorial is shown again.
	 */
	private void clearLearnImages() {
		learnImages = null;
		learnLeftImages = null;
		learnLineImages = null;
		learnRightImages = null;
		arrowImages = null;
	}

	/**
	 * Draws the target score near the top right each play frame, loading the aim icon if the
	 * banner has not.
	 */
	private void drawAim(Graphics g) {
		if (aimImage == null) {
			try {
				aimImage = SpriteLoader.loadBinImage("/img/aim.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		g.drawImage(aimImage, (Screen.width / 2) + 45, 15, Graphics.RIGHT | Graphics.TOP);
		
		if (level != 15) {
			FloatingText.drawText(g, (Screen.width / 2) + 45, 16, ":" + String.valueOf(aimScore));
		} else {
			FloatingText.drawText(g, (Screen.width / 2) + 45, 16, ":$$$$");
		}
	}

	/**
	 * Loads all tutorial images together on first use, then draws page learnPage with its hint
	 * text and page controls.
	 */
	private void drawLearnMode(Graphics g) {
		if (learnImages == null) {
			learnImages = new Image[5];
			learnLeftImages = new Image[2];
			learnLineImages = new Image[2];
			learnRightImages = new Image[2];
			arrowImages = new Image[3];
			
			try {
				for (int i = 0; i < learnImages.length; i++) {
					learnImages[i] = SpriteLoader.loadBinImage("/learnmode/learn" + (i + 1) + ".png");
				}
				for (int j = 0; j < learnLeftImages.length; j++) {
					learnLeftImages[j] = SpriteLoader.loadBinImage("/learnmode/" + (j + 1) + ".png");
				}
				for (int k = 0; k < learnLineImages.length; k++) {
					learnLineImages[k] = SpriteLoader.loadBinImage("/learnmode/" + (k + 3) + ".png");
				}
				for (int l = 0; l < learnRightImages.length; l++) {
					learnRightImages[l] = SpriteLoader.loadBinImage("/learnmode/" + (l + 5) + ".png");
				}
				for (int m = 0; m < arrowImages.length; m++) {
					arrowImages[m] = SpriteLoader.loadBinImage("/learnmode/arrow" + (m + 1) + ".png");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		g.setColor(0x000000);
		g.fillRect(0, 0, Screen.width, Screen.height);
		
		if (learnPage != 4) {
			g.drawImage(learnImages[learnPage], Screen.width / 2, 10, Graphics.HCENTER | Graphics.TOP);
		} else {
			g.drawImage(learnImages[learnPage], Screen.width / 2, 2, Graphics.HCENTER | Graphics.TOP);
		}
		
		switch (learnPage) {
			case 0: {
				// learnFrame runs 0 to 7, so learnFrame / 4 alternates between the two frames of
				// each pair every four draws.
				g.drawImage(learnLeftImages[learnFrame / 4], (Screen.width / 2) - 20 - 5, 45, Graphics.RIGHT | Graphics.BOTTOM);
				g.drawImage(learnRightImages[learnFrame / 4], (Screen.width / 2) + 20 + 5, 45, Graphics.LEFT | Graphics.BOTTOM);
				g.drawImage(arrowImages[0], (Screen.width / 2) - 40 - bannerX,
						40 + learnLeftImages[0].getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
				g.drawImage(arrowImages[1], (Screen.width / 2) + 40 + bannerX,
						40 + learnRightImages[0].getHeight(), Graphics.LEFT | Graphics.BOTTOM);
				
				g.setColor(255, 255, 255);
				g.drawString("Press 4 and 6 for", Screen.width / 2, Screen.height - 90, 
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("move left and right", Screen.width / 2, Screen.height - 75, 
						Graphics.HCENTER | Graphics.BOTTOM);
				// On this page bannerX is reused as an arrow offset cycling 0, 2, 4, 6.
				bannerX += 2;
				
				if (bannerX > 6) {
					bannerX = 0;
				}
				break;
			}
			case 1: {
				g.drawImage(learnLineImages[learnFrame / 4], (Screen.width / 2) + 20, 30, Graphics.LEFT | Graphics.BOTTOM);
				g.drawImage(arrowImages[2], (Screen.width / 2), 30 + learnOffset, Graphics.LEFT | Graphics.BOTTOM);
				g.setColor(255, 255, 255);
				g.drawString("Long press 5 to pay", Screen.width / 2, Screen.height - 90,
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("out the line. loosen", Screen.width / 2, Screen.height - 75, 
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("5 to reel up the fish", Screen.width / 2, Screen.height - 60, 
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("reach the aim score", Screen.width / 2, Screen.height - 45, 
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("can enter the next level.", Screen.width / 2, Screen.height - 30, 
						Graphics.HCENTER | Graphics.BOTTOM);
				learnOffset += 2;
				
				if (learnOffset > 6) {
					learnOffset = 0;
				}
				break;
			}
			case 2: {
				
				g.setColor(255, 255, 255);
				g.drawString("Time bar is on the", Screen.width / 2, Screen.height - 170, 
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("screen top When time", Screen.width / 2, Screen.height - 155, 
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("bar is empty.game is", Screen.width / 2, Screen.height - 140, 
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("over.The score is based", Screen.width / 2, Screen.height - 125, 
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("on your highest score", Screen.width / 2, Screen.height - 110, 
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("in each level.When", Screen.width / 2, Screen.height - 95, 
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("you finish game, your", Screen.width / 2, Screen.height - 80, 
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("score will be recorded.", Screen.width / 2, Screen.height - 65, 
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("we have top 3list", Screen.width / 2, Screen.height - 50, 
						Graphics.HCENTER | Graphics.BOTTOM);
				break;
			}
			case 3: {
				
				g.setColor(255, 255, 255);
				g.drawString("The more heavy you carry", Screen.width / 2, Screen.height - 70, 
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("the slower you reel up", Screen.width / 2, Screen.height - 55, 
						Graphics.HCENTER | Graphics.BOTTOM);
				break;
			}
			case 4: {
				
				g.setColor(255, 255, 255);
				g.drawString("Look out the reptiles", Screen.width / 2, Screen.height - 30, 
						Graphics.HCENTER | Graphics.BOTTOM);
				break;
			}
		}
		learnFrame++;
		
		if (learnFrame > 7) {
			learnFrame = 0;
		}
		
		if (learnPage != 0) {		
			g.drawString("4:prev page", 2, Screen.height, Graphics.LEFT | Graphics.BOTTOM);
		}
		
		if (learnPage != 4) {
			g.drawString("6:next page", Screen.width - 2, Screen.height,
					Graphics.RIGHT | Graphics.BOTTOM);
		}
		
		g.drawString("5:start", Screen.width / 2, Screen.height - 12, 
				Graphics.HCENTER | Graphics.BOTTOM);
	}

	/**
	 * The platform calls this when the canvas becomes visible again.
	 */
	public final void showNotify() {
		resumeGame();
	}

	/**
	 * The platform calls this when the canvas is hidden, such as by an incoming call.
	 */
	public final void hideNotify() {
		pauseMusic();
	}

	/**
	 * Game tick loop; it ends only when gameThread is set to null. Line and boat movement wait for
	 * initialized, so nothing moves before loadImages has run.
	 */
	public final void run() {

		while (gameThread != null) {

			if (!paused && initialized) {
				
				if (player != null && soundOn) {
					try {
						player.start();
					} catch (MediaException ex) {
						ex.printStackTrace();
					}
				}
				
				// The boat moves 2 pixels per tick only while the line is neither casting nor
				// reeling.
				if (!reeling && !casting) {
					
					if (leftHeld) {
						hookOffsetX -= 2;
						if ((Screen.width / 2) + hookOffsetX - 30 <= 0) {
							hookOffsetX = -Screen.width / 2 + 30;
						}
					}
					if (rightHeld) {
						hookOffsetX += 2;
						// The boat's left edge is kept between 30 and the screen width minus the
						// ship width.
						if ((Screen.width / 2) + hookOffsetX >= Screen.width - shipImages[0].getWidth()) {
							hookOffsetX = Screen.width - shipImages[0].getWidth() - (Screen.width / 2);
						}
					}
				}
				// When not casting, and during the level banner, the line reels in by 7 -
				// slotTarget / 10 pixels per tick: 7 for slotTarget 0 to 9, 4 for 35. reeling
				// clears once lineY reaches 0.
				if (!casting || newRound) {
					
					int step = 0;

					switch (slotTarget / 10) {
						case 0: step = 7; break;
						case 1: step = 6; break;
						case 2: step = 5; break;
						case 3: step = 4; break;
						case 4: step = 3; break;
						case 5: step = 2; break;
						case 6: step = 1; break;
					}
					
					lineY -= step;
					if (lineY <= 0) {
						lineY = 0;
						reeling = false;
					}
				} else {
					
					// Casting lowers the line until the hook's bottom reaches 15 pixels above the
					// screen bottom.
					lineY += CASTING_STEP;
					
					if (10 + hookLength + lineY >= Screen.height - 15) {
						lineY = (Screen.height - 15) - 10 - hookLength;
					}
				}
			}

			// A level-up needs a live round. Reaching aimScore raises the level by one, capped at
			// 15, and sets the new target of level * 250, so level 2 aims for 500. newRound then
			// blocks further checks until the banner finishes.
			if (!paused && !newRound && !lost) {
				
				byte prevLevel = level;

				if (score >= aimScore) {
					level++;
				}

				if (level >= 15) {
					level = 15;
				}
				aimScore = level * 250;

				if (level > prevLevel) {
					newRound = true;
					animTicks = 0;
					bannerX = (short) Screen.width;
					bannerY = (short) (Screen.height / 2);
				}
			}
			// repaint only queues a paint; drawing happens on the UI thread and reads the same
			// fields this loop writes.
			repaint();
			
			try {
				Thread.sleep(frameDelay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public Thread gameThread = null;
	public Player player;
	/**
	 * Holds the name being typed and draws the name entry on the end screen.
	 */
	public NameEntryCanvas nameEntry = new NameEntryCanvas();

	public Image frontImage;

	/**
	 * Height of one item in the select strip, which also sets the menu clip height.
	 */
	private static final int SELECT_ITEM_HEIGHT = 22;
	private static final int ARROW_SIZE = 10;

	public Image arrowImage;
	public Image selectImage;
	public int arrowOffset;

	private static final int FADE_DELAY_TICKS = 20;
	public int fadeCounter = FADE_DELAY_TICKS;

	private static final int TEXT_SCROLL_TOP = 10;

	private int helpScroll = TEXT_SCROLL_TOP;
	private int aboutScroll = TEXT_SCROLL_TOP;

	private byte menuIndex = 0;

	/**
	 * Current screen; paint and keyPressed both switch on it.
	 */
	private byte state = 0;

	/**
	 * Static so other classes can read it; it mirrors the stored sound setting.
	 */
	public static boolean soundOn = true;
	public static boolean paused = false;
	public static boolean lost = false;

	private boolean playingFlag = true;

	/**
	 * One slot more than the three shown, so the insertion in keyPressed can always write a + 1.
	 */
	private String[] highNames = new String[4];
	private int[] highScores = new int[4];

	public static Image upImage;
	public static Image downImage;
	public static Image rightImage;
	public static Image leftImage;

	public Drifter[] drops;
	public Fish[] fishes;

	public Image bgImage;
	public Image hookImage;
	public Image powerImage;
	public Image powerBarImage;
	public Image cloudImage;

	public Image[] dropImages;
	public Image[] fishImages;
	public Image[] loliImages;
	public Image[] shipImages;
	public Image[] waveImages;
	public Image[] sweatImages;

	/**
	 * Horizontal boat offset from screen centre; drawHook and the clamps in run add it to width /
	 * 2.
	 */
	public int hookOffsetX;
	public int hookLength;
	public int lineX;
	/**
	 * How far the line is paid out below its resting length; run grows and shrinks it and drawHook
	 * adds it to the hook position.
	 */
	public int lineY;
	public int hookX;
	public int hookY;

	public short animTicks = 0;
	/**
	 * Level banner x; also the arrow offset on tutorial page 0.
	 */
	public short bannerX = 0;
	public short bannerY = 0;
	public short learnOffset = 0;

	public Image levelBgImage;
	public Image levelMathImage;

	public Image[] learnImages;
	public Image[] learnLeftImages;
	public Image[] learnRightImages;
	public Image[] learnLineImages;
	public Image[] arrowImages;
	public Image aimImage;

	public Image backgroundImage;

	public byte learnPage;
	public byte learnFrame;

	public byte level = 1;
	public byte dropTimer = 0;
	public byte fishTimer = 0;
	public byte cloudTimer = 0;
	public byte loliFrame = 0;
	/**
	 * Bob phase, 0 to 8; divided by 3 it selects line length and boat frame.
	 */
	public byte tickCounter = 0;
	public byte waveIndex = 0;
	public byte waveTimer = 0;
	public byte sweatFrame = 0;
	public byte sweatStep = 0;

	public boolean waveShrinking = false;
	public boolean waveGrowing = false;
	public boolean reeling = false;
	public boolean casting = false;
	public boolean tickRising = true;
	public boolean initialized = false;

	/**
	 * Static flag for the level-banner phase; while set, fish do not spawn, the clock stops and
	 * casting is refused.
	 */
	public static boolean newRound = false;
	public boolean noFishLeft = false;
	public boolean firstRun = true;

	public short textScroll;

	public short flash = 0;
	/**
	 * 0 means no Time Up banner, 1 slides it in, 2 holds it after a pause.
	 */
	public byte bannerState = 0;
	public short bannerPosX;
	public short bannerPosY;
	public Image timeupImage;
	public byte timer = 0;

	/**
	 * Static score and timer shared with other classes; drawTimeBar and drawLevelBanner change
	 * them every frame.
	 */
	public static int score = 0;
	public static int timeLeft = TIMEOUT;

	/**
	 * Initialised after level, so it starts at 250.
	 */
	public int aimScore = level * 250;
}
