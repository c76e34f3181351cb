package unnamed;

/**
 * Screen Class
 * Holds the screen dimensions
 */


public final class Screen {

	/** Width of the phone screen */
	public static int width = 176;														
	/** Height of the phone screen */
	public static int height = 220;													
}
