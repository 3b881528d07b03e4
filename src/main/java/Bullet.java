/*
 * A projectile that flies in a straight line from a fixed start point along an angle, speeding up
 * as it goes, and flips between two frames of a shared sprite sheet. It marks itself removed once
 * it leaves the camera view. GameCanvas loads the static image and frame size, and that must
 * happen before any bullet renders.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bullet extends GameObject {
	public static Image image;
	private int speedFactor;
	private int accel;
	public static int frameWidth;
	public static int frameHeight;
	private int frameIndex;
	private int startX;
	private int startY;
	private int angle;

	/**
	 * Flies from startX, startY along angle, in degrees from 0 to 360 as Trig takes them.
	 */
	public Bullet(int startX, int startY, int angle) {
		this.startX = this.x = startX;
		this.startY = this.y = startY;
		this.angle = angle;
	}

	public final void render(Graphics g) {
		g.drawRegion(image, 0, this.frameIndex * frameHeight, frameWidth, frameHeight, this.transform, x, y, Graphics.BOTTOM | Graphics.HCENTER);
	}

	public final void update() {
		// The frame flips 0, 1, 0 on even frameCounter values only, so each frame shows for two
		// updates.
		if (GameLevel.frameCounter % 2 == 0) {
			this.frameIndex++;
			if (this.frameIndex > 1)
				this.frameIndex = 0;
		}
		// The position is recomputed from the start point each frame. speedFactor grows by accel,
		// and accel rises by 1 up to 15, giving 0, 0, 1, 3, 6 and so on: the bullet speeds up,
		// then holds a steady rate.
		this.x = this.startX + Trig.cos(this.angle) * this.speedFactor / 1024;
		this.y = this.startY + Trig.sin(this.angle) * this.speedFactor / 1024;
		this.speedFactor += this.accel;
		if (this.accel < 15) {
			this.accel++;
		}
		// It is removed once it is below the view's bottom or fully past either side; there is no
		// check against the top.
		if (this.y <= GameLevel.cameraY + GameCanvas.screenHeight) {
			
		} else {
			removed = true;
		}
		if (this.x + frameWidth/2 >= GameLevel.cameraX && this.x - frameWidth/2 <= GameLevel.cameraX + GameCanvas.screenWidth) {
			
		} else {
			removed = true;
		}
		
	}

	/**
	 * These return the left and top edges, because the sprite is anchored bottom-centre.
	 */
	public final int getX() {
		return this.x - frameWidth/2;
	}

	public final int getY() {
		return this.y - frameHeight;
	}

	public final int getBottom() {
		return this.y - 10;

	}
}
