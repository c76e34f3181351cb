/*
 * Draws a five-slot name entry screen. The slot at cursorPos always shows 'A' + letterIndex and
 * writes that letter into nameChars. The other slots show their letter, or '-' when blank. The
 * public fields letterIndex, cursorPos and deletePressed are read on each draw. The result is left
 * in nameText.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * NameEntryCanvas Class
 * Draws the 'Player Name' submitting screen 
 */


public final class NameEntryCanvas extends Canvas {

    /**
     * Offset from 'A' (65): 0 gives 'A' and 25 gives 'Z'. No range check is made here.
     */
    public int letterIndex = 0;
    public char[] nameChars = {' ', ' ', ' ', ' ', ' '};
	public boolean[] cursorFlags = {true, false, false, false, false};
	public boolean deletePressed = false;
    public int cursorPos = 0;
    public int blinkPhase;
    public String nameText;
    
    
    /**
     * Displays the 'Player Name' submitting screen
     * Draws the letters, puts the current letter at the cursor
     * and clears the letter after the cursor when delete was pressed
     * 
     * @param g handle to the screen graphics
     * @param mode not used
     */
	public final void drawNameEntry(Graphics g, int mode) {
		
		// Rebuilt from cursorPos on every call, so at most one flag is true.
		for(int i =0; i<5; i++) {
			
			if(i == cursorPos) {
			cursorFlags[i] = true;
			}
			else {
				cursorFlags[i] = false;
			}
			
		}

		g.setClip(0, 0, Screen.width, Screen.height);
		
		g.setColor(0x000000);
		g.fillRect(0, 0, Screen.width, Screen.height);
		g.setColor(0xffff64);
		
		g.drawString("Your best to Top 3!!", Screen.width / 2, 40,Graphics.HCENTER|Graphics.TOP);
		g.drawString("Please enter your name:", Screen.width / 2, 60,Graphics.HCENTER|Graphics.TOP);
		g.drawString("2,8for select 6for confirm", Screen.width / 2, 80,Graphics.HCENTER|Graphics.TOP);		
		g.drawString("Done", 2, Screen.height-4,  Graphics.LEFT | Graphics.BOTTOM);
		g.drawString("Del", Screen.width-2, Screen.height-4,  Graphics.RIGHT | Graphics.BOTTOM);
		
		for(int i =0; i<5; i++) {
			if(!cursorFlags[i]) {
				
				g.setColor(0xffff64);
				
				// Delete blanks the slot just after the cursor and is consumed on the draw that
				// reaches that slot.
				if(deletePressed && i == cursorPos+1 ) {
					nameChars[i] = ' ';
					deletePressed = false;
					}
				
				if(nameChars[i] == ' ') {
					// Slot i is drawn at the center plus (i-2)*10. With width 176 that gives x =
					// 68, 78, 88, 98, 108.
					g.drawString("-", Screen.width/2 + (i-2) * 10, Screen.height / 2,  Graphics.LEFT | Graphics.TOP);
				}
				else {
					g.drawString(String.valueOf(nameChars[i]), Screen.width/2 + (i-2) * 10, Screen.height / 2,  Graphics.LEFT | Graphics.TOP);
				}
			}
			else {
				
				// Overwritten on every draw, so the cursor slot holds whatever letter was current
				// at the last draw.
				nameChars[i] = (char)(65 + letterIndex);
						
				g.setColor(0xff, 0xff-blinkPhase, 0x31);	
				
			    g.drawString(String.valueOf(nameChars[i]), Screen.width/2 + (i-2) * 10, Screen.height / 2,  Graphics.LEFT | Graphics.TOP);
				
				// blinkPhase alternates between 0 and 255 on each draw, so the green channel flips
				// between 255 and 0 and the cursor letter blinks.
				if(0xff-blinkPhase == 0) {
					blinkPhase = 0x0000;
				}
				else{
					blinkPhase = 0x00ff;		
				}
			}
			
		}
		
		// Always five characters; blank slots stay as spaces.
		nameText = String.valueOf(nameChars);			
	}

	public final void paint(Graphics g) {
	}


}
