package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class SpriteLoader {
	
	public static SpriteLoader instance = new SpriteLoader();
	
	
	public static Image loadBinImage(String path) {
		
		Image image = null;
		
		
		try {
			// Swaps the last three characters for "bin", so "fish.png" loads "fish.bin". Returns
			// null if loading throws IOException.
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
		byte[][] chunks = null;

		
		Vector images = new Vector();
			
		try
		{
			is = instance.getClass().getResourceAsStream(path);
			dis = new DataInputStream(is);
			
			// One byte holds the frame count. It is followed by a 4-byte little-endian size per
			// frame, which is read only to skip it.
			frames = (byte)dis.read();
			size = new int[frames];
			
			for (byte i = 0; i < frames; i++)
			{		
				// For example, bytes 10 02 00 00 give 0x0210 = 528.
				size[i] = dis.read() | (dis.read() << 8) | (dis.read() << 16) | (dis.read() << 24);
			}
			
	          
			for (byte i = 0; i < frames; i++)
	        {
				int[] chunkLengths = new int[3];
				
				for (byte k = 0; k < 3; k++)
				{
					// Each chunk length is 2 bytes, little-endian, so at most 65535.
					chunkLengths[k] = dis.read();
					chunkLengths[k] |= dis.read() << 8;
				}
					
				chunks = new byte[3][0];
				chunks[0] = new byte[chunkLengths[0]];
				chunks[1] = new byte[chunkLengths[1]];
				chunks[2] = new byte[chunkLengths[2]];
					
				int length = chunkLengths[0] + chunkLengths[1] + chunkLengths[2];
				byte[] imageData = new byte[length];
				dis.readFully(chunks[0], 0, chunks[0].length);
				dis.readFully(chunks[1], 0, chunks[1].length);
				dis.readFully(chunks[2], 0, chunks[2].length);	
					
					// Chunks go in reverse. With lengths 3, 4 and 5, chunk 2 lands at 0-4, chunk 1
					// at 5-8 and chunk 0 at 9-11.
					for (int k = 0; k < chunkLengths[2]; k++) {
						imageData[k] = chunks[2][k];
					}
		
					for (int k = 0; k < chunkLengths[1]; k++) {
						imageData[k + chunkLengths[2]] = chunks[1][k];
					}
					
					for (int k = 0; k < chunkLengths[0]; k++) {
						imageData[k + chunkLengths[2] + chunkLengths[1]] = chunks[0][k];
					}

					// Unlike ResourceLoader, the bytes are used as read, without the bit swap.
					images.addElement(Image.createImage(imageData, 0, imageData.length));
				}

			System.gc();
			}
			catch (Exception e){
	    	  // Any error drops all frames and returns null, never a partial strip.
	    	  e.printStackTrace();
	    	  
	    	  System.gc();
	    	  
	    	  return null;
			}
			finally {
				ResourceLoader.close(is);
			}
		
		image = new Image[images.size()];
		
		images.copyInto(image);

        return image;
	}
}
