/*
 * Moves an object that spawns at a random spot below y 80, rises one pixel per update while
 * swaying up to 10 pixels either side of its spawn x, and switches itself off near the top;
 * spawn() must run before update() moves it.
 */
package unnamed;

import java.util.Random;

public final class Drifter {

	public int x;
	public int y;
	public byte kind;
	public boolean active;
	public boolean moving;
	public boolean returning;
	public boolean movingRight;
	public boolean boosted;
	public Random random;
	public int originX;
	public int originY;

	
	public Drifter() {
		kind = 4;
		active = false;
		moving = false;	
		returning = false;
		movingRight = true;
		boosted = false;
		random = new Random();
		
	}
	
	public final void spawn() {
		if(!active) {
			originX = Math.abs(random.nextInt() % (Screen.width - 11));
			x = originX;
			// Math.abs of the remainder keeps originY between 80 and height - 12, since a raw
			// nextInt() remainder can be negative.
			originY = Math.abs(random.nextInt() % (Screen.height - 11 - 80)) + 80;
			y = originY;
			kind = (byte) Math.abs(random.nextInt() % 3);
			active = true;
			moving = true;
		}
	}
	
	public final void update() {
		if(moving && !FishCanvas.paused) {
			if(movingRight) {
				x++;
				// When the turn happens, the returning block below also runs in the same call, so
				// x stays put for that tick.
				if(x >= 165 || x - originX >= 10) {
					movingRight = false;
					returning = true;
				}
			}
			if(returning) {
				x--;
				if(x <= 0 || originX - x >= 10) {
					returning = false;
					movingRight = true;
				}				
			}
			// Raises kind once per flight, after 30 pixels of rise, so 0 becomes 1 and 1 becomes
			// 2.
			if(kind < 2 && !boosted && originY - y >= 30){ 
				kind++;
				boosted = true;				
			}
			// Stops after 60 pixels of rise or on reaching y 49.
			if((originY - y >= 60 && y >= 49) || y <= 49){
				moving = false;
				active = false;
				boosted = false;
			}			
		 	y--;
		}		
	}
}
