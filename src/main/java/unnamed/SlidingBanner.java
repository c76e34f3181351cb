package unnamed;

/**
 * SlidingBanner Class
 * Slides from the right side of the screen to the left
 */


public final class SlidingBanner {
	
	public int posX;
	public int posY;
	public boolean active;
	
	
	public SlidingBanner() {
		active = false;
	}
	
	public final void start() {
		if(!active) {			
			active = true;
			posY = -10;
			posX = Screen.width;
		}
	}
	
	public final void update() {
		if(!FishCanvas.paused) {
			posX--;
		}
		
		if(posX <= -50) {
			active = false;
		}
	}
}
