import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BulletSprite extends GameObject {
	public static Image image;
	public static int frameWidth;
	public static int frameHeight;

	private int frameRow;

	/**
	 * State 5 uses frame row 0, and state 17 uses row 1 with a 20-tick life.
	 */
	public BulletSprite(int x, int y, int state, int transform) {
		this.x = x;
		this.y = y;
		this.state = state;
	}

	public BulletSprite() {

	}

    @Override
	public final void render(Graphics g) {
		// Drawn only on even timer values, so a counting-down box blinks.
		if (timer % 2 == 0)
			g
					.drawRegion(image, 0, frameRow * frameHeight, frameWidth,
							frameHeight, transform, x, y,
							Graphics.BOTTOM | Graphics.HCENTER);
	}
    @Override
	public final void update() {
		if (timer > 0) {
			timer--;
			if (timer <= 0) {
				timer = 0;
				removed = true;
			}
		}
		switch (state) {
			case 5:
				frameRow = 0;
				break;

		
			// A touched box gets 20 ticks. When they run out, removed is set before the timer is
			// re-armed.
			case 17:
				frameRow = 1;
				if (timer == 0)
					timer = 20;
				break;
		

		}
	}
    @Override
	public final int getX() {
		// The hitbox is inset 4 px on the left, 2 px on the right and 5 px at the top.
		return x - frameWidth / 2 + 4;
	}
    @Override
	public final int getRight() {
		return x + frameWidth / 2 - 2;
	}
    @Override
	public final int getY() {
		return y - frameHeight / 2 + 5;
	}
    @Override
	public final int getBottom() {
		return y;
	}

}
