/*
 * Scenery sprites drawn from 15 images that are loaded once into shared arrays. Each sprite is
 * drawn by the bottom center of its image, update does nothing, and its bounds are the full image.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TreeSprite extends GameObject {
	private static Image[] images;
	private static int[] widths;
	private static int[] heights;

	public static void loadImages() {
		try {
			
			if (images == null) {
				images = new Image[15];
				widths = new int[images.length];
				heights = new int[images.length];
				// loadImages must run before any render or bounds call, since those index these
				// arrays by type.
				for (int i = 0; i < images.length; i++) {
					images[i] = Image.createImage("/tree/tree"+ i
							+ ".png");
					widths[i] = images[i].getWidth();
					heights[i] = images[i].getHeight();
				}
			}
		} catch (Exception e) {
            System.out.println("treeeeeee load" );
		}
	}
	/**
	 * `type` selects the image, 0 to 14.
	 */
	public TreeSprite(int x, int y, int type) {
		this.x = x;
		this.y = y;
		this.type = type;
	}

    @Override
	public final void render(Graphics g) {
		g.drawImage(images[type], x, y, Graphics.BOTTOM | Graphics.HCENTER);
	}
    @Override
	public final void update() {

	}
    @Override
	public final int getX() {
		// A 30-pixel-wide image at x 100 spans 85 to 115.
		return	x - widths[type] / 2;
	}
    @Override
	public final int getRight() {
		return	x	+ widths[type] / 2;
	}
    @Override
	public final int getY() {
		// The top is the full image height above the bottom anchor.
		return	y	- heights[type];
	}
    @Override
	public final int getBottom() {
		return	y;
	}
}
