/*
 * Runs one reusable fish through its lifecycle. initialize picks its type, starting side, row,
 * animation frame and weight. updateAndDraw is called every frame: it moves the fish, tests it
 * against the hook box and pins a hooked fish to the hook. It then lifts the fish to the top,
 * drifts it to the hook column and applies the score or time change. It reads and writes shared
 * statics on FishCanvas (paused, newRound, lost, slotTarget, timeLeft, score). Clearing
 * initialized lets the next initialize call reuse the object.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * Fish Class
 * Represents all types of the fishes appearing in the game
 * Each fish has its own: behaviour, speed and score
 */


public final class Fish {
	
	/**
	 * Left and top edge of the fish box; the collision tests extend it by width and height.
	 */
	public int x;
	public int y;
		
	//border size
	public int width;
	public int height;
	
	/**
	 * initialize sets exactly one of this and fromRight. A fromLeft fish starts at x =
	 * Screen.width and moves toward smaller x.
	 */
	public boolean fromLeft;	
	public boolean initialized; 		
 	/**
 	 * The frame drawn is firstFrame + frameTimer / frameTicks. For example, type 1 coming from the
 	 * right gets frameTimer 6 and frameTicks 2, so it shows frame 0 + 3.
 	 */
 	public byte frameTicks;
 	public byte frameTimer;
	public byte firstFrame;
	public boolean active;
	public boolean fromRight;
	public boolean hit;
	public boolean finished;
	public boolean rising;
	public boolean falling;
	/**
	 * atTarget and moved let each type 6 step happen once per change of frame between 26 and 27.
	 */
	public boolean atTarget;
	public byte type;
	public int score;
	public boolean showScore;
	/**
	 * Added once to FishCanvas.slotTarget when the fish is hooked.
	 */
	public byte weight;
	public int popupX;
	public int popupY;
	public int popupFrames;	
	public boolean moved;
	public boolean scoreAdded;
	
	public Fish() {
		x = 0;
		y = -50;
		type = 4;
		frameTicks = 0;
		frameTimer = 0;
		firstFrame = 0;
		initialized = false;
		active = false;
		fromLeft = false;
		fromRight = false;
		hit = false;
		finished = false;
		rising = true;
		falling = false;
		score = 0;
		showScore = false;
		popupY = 20;
		weight = 0;
		atTarget = false;
		moved = false;
		scoreAdded = false; 
	}
	
	/**
	 * Does nothing once initialized, so a fish keeps its setup until it leaves the screen or is
	 * landed.
	 */
	public final void initialize(byte level, byte prob) {
		if(!initialized) {
			Random r = new Random();
			
			int maxType = 0;
			
			if(level < 6) {
				maxType = 3;
			}
			else if(level >= 6) {
				maxType = 5;
			}
			
			// A random type is drawn only when prob is a multiple of neither 6 nor 4. It ranges
			// over 1..maxType: 1-3 below level 6, and 1-5 from level 6 on.
			if(!(prob % 6 == 0) && !(prob % 4 == 0)) {
				type = (byte) (Math.abs(r.nextInt() % maxType) + 1);
			}
			
			// Both checks can match: prob 12 sets 5 and then 6, so type 6 wins. With prob 0 no
			// branch assigns, and type keeps its previous value.
			if(prob % 6 == 0 && prob != 0) {
				type = 5;
			}
			
			if(prob % 4 == 0 && prob != 0) {
				type = 6;
			}
			
			switch(type) {
				case 1:
					firstFrame = 0;
					frameTicks = 2;
					weight = 5;
					break;
				case 2:
					firstFrame = 6;
					frameTicks = 1;	
					weight = 7;					
					break;
				case 3:
					firstFrame = 12;
					frameTicks = 3;
					weight = 10;					
					break;
				case 4: 
					firstFrame = 18;
					frameTicks = 4;
					weight = 18;					
					break;
				case 5:
					firstFrame = 24;
					frameTicks = 1;
					weight = 3;						
					break;
				case 6: 
					firstFrame = 26;
					frameTicks = 2;	
					weight = 3;					
					break;
				}
			
			// nextInt can be negative, so the remainder is 0, 1 or -1, and only 0 picks this side.
			if(r.nextInt() % 2 == 0) {
				fromLeft = true;
				fromRight = false;
				frameTimer = 0;
				x = Screen.width;				
			}
			else {
				fromLeft = false;
				fromRight = true;
				
				if(type != 5) {
					// The facing frame is offset by 3 here. Type 5 uses frameTimer 1 (frame 25),
					// and type 6 uses 0 (frame 26).
					frameTimer = (byte) (3 * frameTicks);
				}
				else {
					frameTimer = 1;
				}
				
				if(type == 6) {
					frameTimer = 0;
				}
				
				x = -52;
			}
			
			if(type != 6) {
				// With the default height of 220 the modulus is 138, so y falls in 55..192. Type 6
				// sits at the bottom, at y 188.
				y = Math.abs(r.nextInt() % (Screen.height - 55 - 27)) + 55;
			}
			else {
				y = Screen.height - 32;
			}
			
			active = true;
			initialized = true;
		}
	}
	
	
	/**
	 * disabled only turns off hook collision. Movement, landing and the score popup still run.
	 */
	public final void updateAndDraw(int hookX, int hookY, boolean disabled, Graphics g) {
		int moveSpeed = 0;
		
		if(active) {
			if(!hit) {
				switch(type) {
					case 1:
						moveSpeed = 3;
						break;
					case 2:
						moveSpeed = 4;
						break;
					case 3:
						moveSpeed = 2;
						break;
					case 4: 
						moveSpeed = 1;
						break;
					case 5:
						moveSpeed = 2;
						break;
					case 6: 
						moveSpeed = 3;
						break;
				}
				
				// During FishCanvas.newRound every unhooked fish moves 10 pixels per frame,
				// whatever its type.
				if(FishCanvas.newRound) {
					moveSpeed = 10;
				}
				
				switch(type) {
					case 1:
						width = 29;
						height = 16;
						break;
					case 2: 
						width = 35;
						height = 18;
						break;
					case 3:
						width = 42;
						height = 22;
						break;
					case 4: 
						width = 55;
						height = 41;
						break;
					case 5:
						width = 18;
						height = 20;
						break;
					case 6:
						width = 37;
						height = 28;
						break;
				}
	
				if(fromLeft) {				
					if(!disabled) {
						// Hook box for a left-moving fish: x within hookX-25..hookX+8, plus
						// vertical overlap with hookY..hookY+15. For example, with the hook at
						// (100,100), a type 1 fish at (90,90) hits, because 90+16 ≥ 100 and 90 ≤
						// 115.
						if(x >= hookX - 25 && x <= hookX + 8) {					
				   			if(y + height >= hookY && y <= hookY + 15) {
								hit = true;
								
								if(type != 5 && type != 6) {
									// Switches to the hooked frame: firstFrame + 2 here, and
									// firstFrame + 5 for a fish from the right.
									frameTimer = (byte) (2 * frameTicks);
								}
								else {
									frameTimer = 0;
								}
							}
						}
					}
					
					if(x >= -52) {
						if(!FishCanvas.paused && type != 6) {
							x -= moveSpeed;
						}
					}
					
			      	// Type 6 skips the steady move above. It steps only when the computed frame
			      	// changes, and y bobs one pixel up or down.
			      	if(type == 6) {	
				      	if(((firstFrame + frameTimer / frameTicks) == 26) && !atTarget) {
				      		x -= moveSpeed;
				      		atTarget = true;	
				      		moved = false;	
				      		y++;
				      	}
				   
				      	if(((firstFrame + frameTimer / frameTicks) == 27) && !moved) {
				      		x -= moveSpeed;
				      		moved = true;
				      		atTarget = false;
				      		y--;
				      	}
			      	}
				}
				else if(fromRight) {
	   				if(!disabled) {
						// A right-moving fish is tested by its front edge, x + width, against
						// hookX..hookX+25.
						if(x + width >= hookX && x + width <= hookX + 25) {	   			
				   			if(y + height >= hookY && y <= hookY + 15 ) {
								hit = true;	
								
								if(type != 5 && type != 6) {
									frameTimer = (byte) (5 * frameTicks);
								}
								else {
									frameTimer = 1;
								}						
							}
						}
					}
		
					if(x <= Screen.width + 52 ) {
						if(!FishCanvas.paused && type != 6) {
							x += moveSpeed;
						}
					}
			      	if(type == 6) {	
				      	if(((firstFrame + frameTimer / frameTicks) == 26) && !atTarget) {
				      		x += moveSpeed;
				      		atTarget = true;
				      		moved = false;	
				      		y++;		
				      	}
				   
				      	if(((firstFrame + frameTimer / frameTicks) == 27) && !moved) {
				      		x += moveSpeed;
				      		moved = true;
				      		atTarget = false;
				      		y--;
				      	}
			      	}				
				}
				
				// Leaving past either 52-pixel margin clears active and initialized, so the slot
				// can be set up again.
				if(x < -52 || (x > Screen.width + 52) && !FishCanvas.paused) {
					initialized = false;
					active = false;
				}				
			}
		}
		
		// Re-pins the fish to the hook every frame with per-type offsets, so it follows the hook
		// while being reeled.
		if(hit && !finished) {
			switch(type) {
				case 1:
					if(fromLeft) {
						x = hookX;
						y = hookY + 5;
					}
					if(fromRight) {
						x = hookX - 2;
						y = hookY + 5;
					}
					break;
				case 2: 
					if(fromLeft) {
						x = hookX;
						y = hookY;
					}
					if(fromRight) {
						x = hookX - 2;
						y = hookY + 2;
					}
					break;
				case 3:
					if(fromLeft) {
						x = hookX - 7;
						y = hookY + 3;
					}
					if(fromRight) {
						x = hookX - 7;
						y = hookY + 3;
					}
					break;
				case 4: 
					if(fromLeft) {
						x = hookX;
						y = hookY;
					}
					if(fromRight) {
						x = hookX - 10;
						y = hookY;
					}				
					break;
				case 5:
					if(fromLeft) {
						x = hookX - 5;
						y = hookY;
					}
					if(fromRight) {
						x = hookX + 5;
						y = hookY;
					}						
					break;
				case 6:
					if(fromLeft) {
						x = hookX - 10;
						y = hookY;
					}
					if(fromRight) {
						x = hookX - 15;
						y = hookY;
					}						
					break;
			}
			
			if(!scoreAdded) {
				// Added only once per catch and capped at 60. For example, 55 + 7 (type 2) gives
				// 62, which is stored as 60.
				FishCanvas.slotTarget += weight;
				
				if(FishCanvas.slotTarget >= 60) {
					FishCanvas.slotTarget = 60;
				}
				
				scoreAdded = true;
			}

			if(y < 49) {
				finished = true;
			}			
		}
		
		if(finished && !FishCanvas.paused) {
			// Rises 8 pixels per frame until y < 2, then falls 2 pixels per frame.
			if(rising) {
				y -= 8;
				
				if(y < 2) {
					rising = false;
					falling = true;
				}
			}
			
			if(falling) {
				y += 2;				
				
				// Both drift checks run in the same frame. Starting at hookX+14, x goes to
				// hookX+11 and back to hookX+14, and the snap below then sets hookX+12. Without
				// the snap, 3-pixel steps could keep overshooting.
				if(x > hookX + 12) {
					x -= 3;
				}
				if(x < hookX + 12) {
					x += 3;
				}
			
				if(x >= hookX + 12 && x <=  hookX + 16) {
					x = hookX + 12;
				}
			
				// Landing happens about 15 falling frames after the top. Only types 1-4 add
				// points; types 5 and 6 change FishCanvas.timeLeft.
				if(y > 30) {
					switch(type) {
						case 1: 
							score += 5;
							break;
						case 2: 
							score += 15;
							break;
						case 3: 
							score += 20;
							break;
						case 4: 
							score += 50;
							break;
						case 5:
							if(!FishCanvas.lost && !FishCanvas.newRound) {
								FishCanvas.timeLeft -= 110;	
							}						
							
							if(FishCanvas.timeLeft <= 0) {
								FishCanvas.timeLeft = 0;
							}
							break;
						case 6:
							if(!FishCanvas.lost) {
								FishCanvas.timeLeft += 120;
							}
							
							if(FishCanvas.timeLeft >= FishCanvas.TIMEOUT) {
								FishCanvas.timeLeft = FishCanvas.TIMEOUT;
							}						
							break;
					}
									
					// Resets the fish so that initialize can reuse it, and puts slotTarget back to
					// 5. score is kept because the popup still shows it.
					active = false;
					popupFrames =0;
	
					if(type != 5 && type != 6) { 
						showScore = true;	
					}
					
					popupX = hookX + 10;
					popupY = 20;
					hit = false;
					finished = false;
					falling = false;
					rising = true;
					initialized = false;
					FishCanvas.slotTarget = 5;
					scoreAdded = false;
					if(!FishCanvas.lost && !FishCanvas.newRound) {

						// The fish's points reach the total only outside lost and newRound, and
						// the total is capped at 9999.
						FishCanvas.score += score;
											
						if(FishCanvas.score > 9999) {
							FishCanvas.score = 9999;
						}
					}
				}
			}
			
		}
		
		// This runs even after the fish is inactive, because initialize does not touch showScore
		// or score. The popup lasts 20 unpaused frames and rises one pixel per frame.
		if(showScore) {
			if(popupFrames < 20) {
				FloatingText.draw(g, popupX, popupY, "+" + String.valueOf(score));
					
				g.setClip(0, 0, Screen.width, Screen.height);
				
				if(!FishCanvas.paused) {
					popupY--;
					popupFrames++;
				}
			}
			else {
				score = 0;	
				popupY = 20;						
				showScore = false;
			}
		}
	} 	
}
