/*
 * Creates the game canvas and records itself in a static field when constructed. startApp shows
 * that canvas and calls its showNotify, and destroyApp clears the canvas's gameThread field.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.FishCanvas;

public class FishMidlet extends MIDlet {

    public FishCanvas canvas;
    
    /**
     * Holds the last constructed instance so that static code can reach the MIDlet.
     */
    public static FishMidlet instance;

    
    public FishMidlet() {
    	canvas = new FishCanvas();
    	instance = this;
    }


    public void startApp() throws MIDletStateChangeException {
    	Display.getDisplay(this).setCurrent(canvas);
    	canvas.showNotify();
    }


    /**
     * @see javax.microedition.midlet.MIDlet#pauseApp()
     */
    public void pauseApp() {}


    /**
     * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
     */
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    	canvas.gameThread = null;
    }
}
