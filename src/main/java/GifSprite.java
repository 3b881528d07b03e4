/*
 * Sprites are cut from six images, and only image 0 has several frames. The static images must be
 * loaded before any render or bounds call. Each instance then drifts by speedX every tick and
 * removes itself when its life timer counts down to zero.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The `type` field holds the image index.
 */
public final class GifSprite extends GameObject {
	public static Image[] images;
	private static int[] frameWidths;
	public static int[] frameHeights;
	private static int[] frameCounts;

	public static void loadImages() {
		try {
			
			if (images == null) {
				// Image 0 is split into four equal frames; the other images are single frames.
				frameCounts = new int[] {4, 1, 1, 1, 1, 1};
				images = new Image[6];
				frameWidths = new int[images.length];
				frameHeights = new int[images.length];
				for (int i = 0; i < images.length; i++) {
					images[i] = Image.createImage("/gif/gf" + i
							+ ".png");
					frameWidths[i] = images[i].getWidth();
					frameHeights[i] = images[i].getHeight()
							/ frameCounts[i];
				}
			}
		} catch (Exception e) {
            System.out.println("load gif sai" );
			e.printStackTrace();
			
		}
	}

	private int frameIndex;

	/**
	 * Ticks left before removal. A value of 0 or less at construction means the timer never
	 * removes the sprite.
	 */
	private int lifeTimer;

	/**
	 * The kind goes to `type` as the image index.
	 */
	public GifSprite(int x, int y, int kind, int speedX, int timer) {
		this.x = x;
		this.y = y;
		this.type = kind;
		this.speedX = speedX;
		this.lifeTimer = timer;
	}

    @Override
	public final void render(Graphics g) {
		g.drawRegion(images[type], 0, frameIndex
				* frameHeights[type], frameWidths[type],
				frameHeights[type], 0, x, y,
				Graphics.BOTTOM | Graphics.HCENTER);
		// Adds a grey line, 8 pixels wide and 1 high, centered under the anchor point.
		g.setColor(0x747474);
		g.fillRoundRect(x - 4, y, 8, 1, 359, 359);
	}
    @Override
	public final void update() {
		x += speedX;
		
		// Only image 0 animates, cycling frames 0 to 3 on every fourth frame counter.
		if ((GameLevel.frameCounter % 4 == 0) && type == 0) {
			frameIndex++;
			if (frameIndex > 3)
				frameIndex = 0;
		}

		if (lifeTimer > 0) {
			lifeTimer--;
			if (lifeTimer <= 0) {
				removed = true;
			}
		}
	}
    @Override
	public final int getX() {
		return	x - frameWidths[type] / 2;
	}
    @Override
	public final int getRight() {
		return	x	+ frameWidths[type] / 2;
	}
    @Override
	public final int getY() {
		// The hit box covers the lower half of the frame; a 20-pixel frame gives a top at y - 10.
		return	y	- frameHeights[type] / 2;
	}
    @Override
	public final int getBottom() {
		return	y;
	}
}
