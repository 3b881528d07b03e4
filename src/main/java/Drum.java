/*
 * A boss drum that waits in state 17 until the player's state is 0. It then idles in state 5,
 * turning its face toward the player, and launches one of two attacks: state 10 rains three
 * columns of weapons from above, and state 20 sprays seven from its top. Damage sends it to state
 * 12, which switches to state 10 once hitTimer expires; at zero hp it blinks in state 6 and is
 * then marked removed. loadImages must run before construction, because the constructor reads
 * imageWidths[0].
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Drum extends GameObject {
	private static Image[] images;
	private static int[] imageWidths;
	public static int[] imageHeights;
	/**
	 * Each image's height is divided by this entry; every entry is 1, so the heights are the full
	 * image heights.
	 */
	private static int[] frameScale = new int[] { 1, 1, 1, 1, 1, 1, 1, 1 };
	/**
	 * Vertical bob of the face: it drops by 3 every fourth frame, through 0, -3, -6, -9, -12, then
	 * snaps back to 0. It is frozen while in state 10.
	 */
	private int bounceOffset;
	/**
	 * Counts down each frame, and reaching 0 while idle starts an attack. It starts at 70 and is
	 * set to 50 after each attack.
	 */
	private int blinkTimer;
	/**
	 * Set to 30 when an attack starts. Weapons spawn at 2 in state 10 or at 1 in state 20, and the
	 * drum returns to idle at 0. Even values also flash images 6 and 7 in render.
	 */
	private int actionTimer;
	private int idleState;
	/**
	 * Death countdown of 20 frames; render draws the drum only on even values, so it blinks before
	 * removal.
	 */
	private int delayTimer;
	/**
	 * Bar width in pixels at full health.
	 */
	private int healthBarWidth;
	private int maxHealth;
	/**
	 * Landing heights for the rain attack, read from the camera when the drum is built. They are
	 * 10 px apart, from 10 to 100 above the screen bottom.
	 */
	private int[] targetYs = new int[] {
	GameLevel.cameraY + GameCanvas.screenHeight - 10,
	GameLevel.cameraY + GameCanvas.screenHeight - 20,
	GameLevel.cameraY + GameCanvas.screenHeight - 30,
	GameLevel.cameraY + GameCanvas.screenHeight - 40,
	GameLevel.cameraY + GameCanvas.screenHeight - 50,
	GameLevel.cameraY + GameCanvas.screenHeight - 60,
	GameLevel.cameraY + GameCanvas.screenHeight - 70,
	GameLevel.cameraY + GameCanvas.screenHeight - 80,
	GameLevel.cameraY + GameCanvas.screenHeight - 90,
	GameLevel.cameraY + GameCanvas.screenHeight - 100 };

	public static void loadImages() {
		try {
			// Images load only once. A failing image ends the loop early, leaving the remaining
			// slots null.
			if (images == null) {
				images = new Image[8];
				imageWidths = new int[8];
				imageHeights = new int[8];
				for (int i = 0; i < images.length; i++) {
					images[i] = Image.createImage("/trum/trum" + i + ".png");
					imageWidths[i] = images[i].getWidth();
					imageHeights[i] = images[i].getHeight() / (frameScale[i]);
				}
			}
		} catch (Exception e) {
			System.out.println("loi load trum");
			e.printStackTrace();
		}
	}

	/**
	 * hp and maxHealth both start at 1500, so the bar begins at full width.
	 */
	public Drum(int x, int y, int s, int m, int w, int h) {
		this.blinkTimer = 70;
		int[] yOffsets = new int[] { 
		GameLevel.cameraY + GameCanvas.screenHeight - 2,
		GameLevel.cameraY + GameCanvas.screenHeight - 3,
		GameLevel.cameraY + GameCanvas.screenHeight - 4,
		GameLevel.cameraY + GameCanvas.screenHeight - 5,
		GameLevel.cameraY + GameCanvas.screenHeight - 4,
		GameLevel.cameraY + GameCanvas.screenHeight - 3,
		GameLevel.cameraY + GameCanvas.screenHeight - 4,
		GameLevel.cameraY + GameCanvas.screenHeight - 4,
		GameLevel.cameraY + GameCanvas.screenHeight - 2,
		GameLevel.cameraY + GameCanvas.screenHeight - 1 };

		this.x = x;
		this.y = y;
		this.hp = 1500;
		this.state = 17;
		this.direction = 3;

		this.idleState = 5;
		this.healthBarWidth = imageWidths[0] / 2 + 10;
		this.maxHealth = 1500;
	}

	/**
	 * Draws the face: image 3 is 15 px lower and bobs with bounceOffset, while image 2 stays fixed
	 * and is drawn over it.
	 */
	private void drawTop(Graphics g) {
		// x is the horizontal center and y is the bottom edge.
		g.drawImage(images[3], this.x, this.y - imageHeights[0] + imageHeights[3] / 2 + 15 + this.bounceOffset, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawImage(images[2], this.x, this.y - imageHeights[0] + imageHeights[3] / 2, Graphics.BOTTOM | Graphics.HCENTER);
	}

	/**
	 * The view used while hit or dying, offset 4 px to the right.
	 */
	private void drawSide(Graphics g) {
		g.drawImage(images[1], this.x + 4, this.y - imageHeights[0] + imageHeights[3] / 2 + 14, Graphics.BOTTOM | Graphics.HCENTER);
	}

	public final void render(Graphics g) {
		// Every state draws base image 0, except state 6, which draws it only on even delayTimer
		// values.
		switch (this.state) {
		case 5:
		case 17:
			g.drawImage(images[0], this.x, this.y, Graphics.BOTTOM | Graphics.HCENTER);
			if (this.direction == 0) {
				drawTop(g);
				break;
			}
			if (this.direction == 3) {
				g.drawImage(images[5], this.x, this.y - imageHeights[0] + imageHeights[5] / 4 + this.bounceOffset + 10,
						Graphics.BOTTOM | Graphics.HCENTER);
				g.drawImage(images[4], this.x, this.y - imageHeights[0] + imageHeights[5] / 4 + 10, Graphics.BOTTOM | Graphics.HCENTER);
				break;
			}
			if (this.direction == 4) {
				// Direction 4 draws the same pair as direction 3, but with transform 2
				// (Sprite.TRANS_MIRROR in MIDP), 5 px further left and 5 px lower.
				g.drawRegion(images[5], 0, 0, imageWidths[5], imageHeights[5], 2, this.x - 5,
						this.y - imageHeights[0] + imageHeights[5] / 4 + 5 + this.bounceOffset + 10, Graphics.BOTTOM | Graphics.HCENTER);
				g.drawRegion(images[4], 0, 0, imageWidths[5], imageHeights[5], 2, this.x - 5,
						this.y - imageHeights[0] + imageHeights[5] / 4 + 5 + 10, Graphics.BOTTOM | Graphics.HCENTER);
			}
			break;

		case 6:
			if (this.delayTimer % 2 == 0) {
				g.drawImage(images[0], this.x, this.y, Graphics.BOTTOM | Graphics.HCENTER);
				drawSide(g);
			}
			break;

		case 10:
		case 20:
			g.drawImage(images[0], this.x, this.y, Graphics.BOTTOM | Graphics.HCENTER);
			drawTop(g);
			if (this.actionTimer % 2 == 0) {
				g.drawImage(images[6], this.x, this.y - imageHeights[0] + imageHeights[6] / 3, Graphics.BOTTOM | Graphics.HCENTER);
				g.drawImage(images[7], this.x, this.y - 20, Graphics.BOTTOM | Graphics.HCENTER);
			}
			break;

		case 12:
		case 16:
			g.drawImage(images[0], this.x, this.y, Graphics.BOTTOM | Graphics.HCENTER);
			drawSide(g);
		}

		// Health bar
		g.setColor(0xfc3838);
		// Width is hp * healthBarWidth / maxHealth, multiplied first so integer division keeps
		// precision, centred on x and drawn 90 px above the top of the base. Example: with
		// imageWidths[0] at 100, healthBarWidth is 60, and hp 750 gives a 30 px bar starting at x
		// - 15.
		g.fillRoundRect(this.x - this.hp * this.healthBarWidth / this.maxHealth / 2, this.y - imageHeights[0] - 90,
				this.hp * this.healthBarWidth / this.maxHealth, 10, 0, 0);
		g.setColor(0xffffff);
		g.drawRoundRect(this.x - this.hp * this.healthBarWidth / this.maxHealth / 2, this.y - imageHeights[0] - 90,
				this.hp * this.healthBarWidth / this.maxHealth, 10, 0, 0);

	}

	public final void update() {
		if (this.delayTimer > 0) {
			this.delayTimer--;
			if (this.delayTimer <= 0) {
				this.delayTimer = 0;
			}
		}
		if (this.state != 10)
			if (this.bounceOffset > -10) {
				if (GameLevel.frameCounter % 4 == 0) {
					this.bounceOffset -= 3;
				}
			} else {
				this.bounceOffset = 0;
			}
		if (this.actionTimer > 0) {
			this.actionTimer--;
			if (this.actionTimer <= 0) {
				this.actionTimer = 0;
			}
		}
		if (this.hitTimer > 0) {
			this.hitTimer--;
		}
		if (this.blinkTimer > 0) {
			this.blinkTimer--;
		}

		if (this.state == 5) {
			// The face follows the player: direction 4 to the right, 0 within imageWidths[0] / 5
			// of x, 3 to the left.
			if (GameLevel.player.x > this.x + imageWidths[0] / 5) {
				this.direction = 4;
			} else if (GameLevel.player.x >= this.x - imageWidths[0] / 5
					&& GameLevel.player.x <= this.x + imageWidths[0] / 5) {
				this.direction = 0;
			} else {
				this.direction = 3;
			}
			if (this.blinkTimer == 0) {
				// nextInt % 2 is -1, 0 or 1, so abs makes the index 0 or 1: an even chance of rain
				// (state 10) or spray (state 20).
				int goState = new int[] { 0, 1 }[GameLevel.abs(GameLevel.random.nextInt() % 2)];
				if (goState == 0) {
					this.state = 10;
					this.actionTimer = 30;
				} else {
					this.state = 20;
				}
				this.actionTimer = 30;
			} else if (GameLevel.player.y <= GameLevel.cameraY + GameCanvas.screenHeight - 40) {
				int goState = new int[] { 0, 1 }[GameLevel.abs(GameLevel.random.nextInt() % 2)];
				if (goState == 0) {
					this.state = 10;
					this.actionTimer = 30;
				} else {
					this.state = 20;
				}
				this.actionTimer = 30;
			}
		} else {
			if (this.state == 10) {
				GameLevel.instance.shakeActive = true;
				int[] xOffsets = new int[] { -20,-10, 20, 30, 40 };
				// Fires once per attack, spawning 8 rows of 3 weapons. Row i reads targetYs[i], so
				// the loop bound must not exceed 10.
				if (this.actionTimer == 2) {
					// Columns sit at 1/6, 1/2 and 5/6 of the screen width, each shifted by a
					// random xOffsets entry. Rows in the first column start above the camera, 40
					// px apart; the others start from the drum's y, 80 and 120 px apart.
					for (int i = 0; i < 8; i++) {
						GameLevel.addWeapon(GameLevel.cameraX + GameCanvas.screenWidth / 6
								+ xOffsets[GameLevel.abs(GameLevel.random.nextInt() % xOffsets.length)],
								GameLevel.cameraY - 20 - i * 40, 0, 10, 6, 55, 2, this.targetYs[i]);
						GameLevel.addWeapon(GameLevel.cameraX + GameCanvas.screenWidth / 2
								+ xOffsets[GameLevel.abs(GameLevel.random.nextInt() % xOffsets.length)], this.y - i * 80,
								0, 12, 6, 55, 2, this.targetYs[i]);
						GameLevel.addWeapon(GameLevel.cameraX
								+ GameCanvas.screenWidth - GameCanvas.screenWidth / 6
								+ xOffsets[GameLevel.abs(GameLevel.random.nextInt() % xOffsets.length)],
								this.y - i * 120, 0, 17, 6, 55, 2, this.targetYs[i]);
					}
				}
				if (this.actionTimer == 0) {
					this.state = 5;
					this.blinkTimer = 50;
				}
			} else if (this.state == 20) {
				GameLevel.instance.shakeActive = true;
				if (this.actionTimer == 1) {
					int j;
					for (j = 0; j < 3; j++) {
						// j gives offsets 0, -4 and 4. With the four calls below, the seven
						// weapons take 0, ±4, ±2 and ±1 as their third argument.
						int xOffset = j % 2 * -4 + (j / 2 << 2);
						GameLevel.addWeapon(this.x, this.y - imageHeights[0] + 5, xOffset, 4, 7, 55, 4, 0);
					}
					GameLevel.addWeapon(this.x, this.y - imageHeights[0] + 5, -2, 4, 7, 55, 4, 0);
					GameLevel.addWeapon(this.x, this.y - imageHeights[0] + 5, 2, 4, 7, 55, 4, 0);
					GameLevel.addWeapon(this.x, this.y - imageHeights[0] + 5, -1, 4, 7, 55, 4, 0);
					GameLevel.addWeapon(this.x, this.y - imageHeights[0] + 5, 1, 4, 7, 55, 4, 0);
				}
				if (this.actionTimer == 0) {
					this.state = 5;
					this.blinkTimer = 50;
				}
			} else if (this.state == 12) {
				// Goes back into state 10 and removes every flash. Unless actionTimer is still
				// counting from an interrupted attack, the next update finds it at 0 and returns
				// straight to idle with blinkTimer 50.
				if (this.hitTimer == 0) {
					this.state = 10;
					for (int i = 0; i < GameLevel.flashes.size(); i++) {
						GameObject b = (GameObject) GameLevel.flashes.elementAt(i);
						b.removed = true;
					}
				}
			} else if (this.state == 6) {
				if (this.delayTimer == 0) {
					this.removed = true;

				}
			} else if (this.state == 17) {
				// Stays inactive until the player's state becomes 0.
				if (GameLevel.player.state == 0) {
					this.state = this.idleState;
				}
			}
		}
		System.out.println(this.hp + "............." + this.state);
	}

	public final void takeDamage(int damage) {
		// Any hit that leaves hp above 0 enters state 12 for 20 frames; otherwise the 20-frame
		// death blink starts.
		this.hp -= damage;
		if (this.hp > 0) {
			this.state = 12;
			this.hitTimer = 20;
		} else if (this.hp <= 0) {
			this.state = 6;
			this.delayTimer = 20;
		}
	}

	/**
	 * A fixed 30-point hit. At 0 hp it clamps and enters state 6 without setting delayTimer, so if
	 * delayTimer is 0 the next update removes the drum at once.
	 */
	public final void onHit() {
		this.hp -= 30;
		if (this.hp <= 0) {
			this.hp = 0;
			this.state = 6;
		}
	}

	/**
	 * The hitbox is the base image narrowed by 5 px on each side.
	 */
	public final int getX() {
		return this.x - imageWidths[0] / 2 + 5;
	}

	public final int getRight() {
		return this.x + imageWidths[0] / 2 - 5;
	}

	/**
	 * Top of the base image, since y is its bottom edge.
	 */
	public final int getY() {
		return this.y - imageHeights[0];
	}

	public final int getBottom() {
		return this.y;
	}

	public final int getTop() {
		return this.y - 20;
	}
}
