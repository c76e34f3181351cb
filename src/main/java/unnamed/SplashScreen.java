/*
 * Paints one logo for frames 0 to 20 and a second for 21 to 40, then sets finished and drops both
 * images; a failed load sets finished at once.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen 
 {
  private Image firstImage;
  private Image secondImage;
  
  private int frame = 0;
  public boolean finished = false;
  

  public SplashScreen() {
 	
    try {
      firstImage = Image.createImage("/img/logo1.png");
      secondImage = Image.createImage("/img/logo.png");
    }
    catch(IOException e) {
    	System.out.println("no image");
    	finished = true;
    	firstImage = null;
    	secondImage = null;
    	frame = 0;
    	System.gc();
    }
  }

  public final void paintSplash(Graphics g) {

	// Each paintSplash call draws the logo for the current frame centred on the screen, then
	// advances frame by one.
	if(frame <= 20){
	  g.drawImage(firstImage, Screen.width / 2, Screen.height / 2, Graphics.VCENTER | Graphics.HCENTER);
	}
	else if(frame > 20 && frame <= 40) {
	  g.drawImage(secondImage, Screen.width / 2, Screen.height / 2, Graphics.VCENTER | Graphics.HCENTER);
	}
	
	if(frame <= 40) {
	frame++;
   }

   else {
	   // On frame 41 nothing is drawn, and the images are released for garbage collection.
	   finished = true;
	   firstImage = null;
	   secondImage = null;
	   frame = 0;
	   System.gc();
   }
 }
}
