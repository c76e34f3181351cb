package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class SpriteLoader {
	
	public static SpriteLoader instance = new SpriteLoader();
	
	
	public static Image loadBinImage(String path) {
		
		Image image = null;
		
		
		try {
			image = ResourceLoader.instance.loadImage(path.substring(0, path.length() - 3) + "bin");
		}
		catch(IOException e) {
			e.printStackTrace();
		}
			
		return image;
	}
	
	/**
	 * Loads a strip of images from a packed resource: a frame count,
	 * a size table, then for each frame three length-prefixed chunks
	 * that are joined in reverse order into the image data.
	 * 
	 * @param path path to the sprite file
	 * @return returns an array of Image objects, or null on error
	 */
	public final Image[] loadImageStrip(String path) {
		
		InputStream is = null;
		DataInputStream dis = null;
		Image[] image = null;
		byte frames = 0;
		int size[];
		byte[][] colours = null;
		int value_1 = 0;
		int value_2 = 0;
		int value_3 = 0;
		int value_4 = 0;

		
		Vector images = new Vector();
			
		try
		{
			is = instance.getClass().getResourceAsStream(path);
			dis = new DataInputStream(is);
			
			frames = (byte)dis.read();
			size = new int[frames];
			
			for (byte i = 0; i < frames; i++)
			{		
				value_1 = (int)dis.read();
				value_2 = (int)(dis.read() << 8);
				value_3 = (int)(dis.read() << 16);
				value_4 = (int)(dis.read() << 24);
				size[i] = value_1 | value_2 | value_3 | value_4;
			}
			
	          
			for (byte i = 0; i < frames; i++)
	        {
				int[] change_color = new int[3];
				
				for (byte k = 0; k < 3; k++)
				{
					change_color[k] = (int)dis.read();
					change_color[k] |= (int)(dis.read() << 8);
				}
					
				colours = new byte[3][0];
				colours[0] = new byte[change_color[0]];
				colours[1] = new byte[change_color[1]];
				colours[2] = new byte[change_color[2]];
					
				int length = change_color[0] + change_color[1] + change_color[2];
				byte[] original_picture = new byte[length];
				dis.readFully(colours[0], 0, colours[0].length);
				dis.readFully(colours[1], 0, colours[1].length);
				dis.readFully(colours[2], 0, colours[2].length);	
					
					for (int k = 0; k < change_color[2]; k++) {
						original_picture[k] = colours[2][k];
					}
		
					for (int k = 0; k < change_color[1]; k++) {
						original_picture[k + change_color[2]] = colours[1][k];
					}
					
					for (int k = 0; k < change_color[0]; k++) {
						original_picture[k + change_color[2] + change_color[1]] = colours[0][k];
					}

					images.addElement(Image.createImage(original_picture, 0, original_picture.length));
				}

			is.close();
			System.gc();
			}
			catch (Exception e){
	    	  e.printStackTrace();
	    	  
	    	  System.gc();
	    	  
	    	  return null;
			}
		
		image = new Image[images.size()];
		
		Enumeration e = images.elements();
		int cnt = images.size() - 1;
        while (e.hasMoreElements())
        {           	
      		image[cnt--] = (Image)e.nextElement();
        }	
        
        Image[] temp = new Image[images.size()];
		
		for(int i = 0; i < image.length; i++)
			temp[i] = image[image.length - i - 1];

        return temp;
	}
}
