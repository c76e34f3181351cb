/*
 * Loads an image resource from the class path. readBin reads the whole resource into a byte array,
 * then unshuffleBytes rearranges the bits of each byte. loadImage passes the result to
 * Image.createImage. readBin catches its own errors and prints them, and returns null when reading
 * fails or the resource has no bytes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ResourceLoader 
{

	public static ResourceLoader instance = new ResourceLoader();
	
	
    public final Image loadImage(String fileName) throws IOException
    {   
        byte[] data = null;
        
        try {
        	data = readBin(fileName);
        } 
        catch (Exception e) {
            System.out.println("ResourceLoader's load_Image() Exception! "+e);
        }
        
        return Image.createImage(data, 0, data.length);
    }

    
    private byte[] readBin(String fileName)
    {
    	InputStream in = null;
    	DataInputStream dis = null;
    	byte[] buffer = null;
    	
        try
        {	System.out.println("55555555");        	
        	in = instance.getClass().getResourceAsStream(fileName);
            dis = new DataInputStream(in);
        	int len = 0;
        	System.out.println("fileName"+fileName);
            // available() may report 0; then count the bytes by reading and reopen the stream
           if( (len = in.available())==0  ){
        	   System.out.println("len == 0");        	
        	   while (in.read() != -1){
        		   ++len;
        	   }
        	   System.out.println("len = "+len);  
        	   // The counting pass used up this stream, so it is closed before reopening. The
        	   // finally block closes only the newest stream.
        	   in.close();
        	   in = instance.getClass().getResourceAsStream(fileName);
        	   dis = new DataInputStream(in);    
        	   

           }
            // When the length is 0, buffer stays null and no bytes are read.
            if ( len > 0){
                buffer = new byte[len];
                
                // Reads exactly len bytes, or throws if the stream ends sooner.
                dis.readFully(buffer);
                System.out.println("read length = "+buffer.length);                
                 
                buffer = unshuffleBytes( buffer );
              }
        }
        catch(Exception exception)
        {
            System.out.println("ResourceLoader's read_Bin() Exception! " + exception);
        }
        finally
        {
            close(in);
        }
             
        return buffer;
    }

    /**
     * Package-private so that SpriteLoader can share it. Close errors are only printed.
     */
    static void close(InputStream in)
    {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	private static byte[] unshuffleBytes(byte[] input) {

		// swaps bits 0-2 with bits 3-5 of every byte, in place
		for(int i = 0; i < input.length; i++) {
			// The top two bits are kept and the low two 3-bit groups are swapped. For example,
			// 0x9D (10 011 101) becomes 0xAB (10 101 011). Applying it twice gives back the input.
			// The mask 7 drops the sign bits that >> brings in.
			input[i] = (byte) ((input[i] & 192) | ((input[i] >> 3) & 7) | ((input[i] & 7) << 3));
		}
		
		return input;
	}
}
