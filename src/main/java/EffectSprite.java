/*
 * Draws animated effects from five strip images, each split into equal frames. The constructor
 * fixes the start position, speed, row and burst height, and it precomputes ground heights from
 * the camera and background. Every tick, update moves the sprite by its speed and then advances
 * the frame by rules that depend on the row, removing the sprite when its animation or condition
 * ends. Row 1 rises and, at its burst height, spawns weapons through GameLevel.addWeapon.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * `type` selects the effect row 0..4, and each row has its own frame count and animation.
 */
public final class EffectSprite extends GameObject {
	private static Image[] frames;
	public static int[] frameHeights;
	private static int[] frameWidths;
	/**
	 * Frames per row. Each row's frame height is its image height divided by this count, e.g. a
	 * 160-pixel image with 8 frames gives 20-pixel frames.
	 */
	private static int[] frameCounts = {8, 2, 3, 2, 1};

	public static void loadImages() {
		try {
			
			// Loads only while frames is null, so later calls reuse the images; this must run
			// before any render.
			if (frames == null) {
				frames = new Image[5];
				frameHeights = new int[frames.length];
				frameWidths = new int[frames.length];
				for (int i = 0; i < frames.length; i++) {
					frames[i] = Image.createImage("/hieu_ung/hieu_ung"
							+ i + ".png");
					frameWidths[i] = frames[i].getWidth();
					frameHeights[i] = frames[i].getHeight()
							/ frameCounts[i];
				}
			}
		} catch (Exception e) {
            System.out.println("loi hieu ung");
			e.printStackTrace();
			
		}
	}

	private int frameIndex;
	
	private int sequenceIndex;
	/**
	 * Frame order for row 2; the effect is removed after it steps past the last entry.
	 */
	private int[] sequence = new int[] {0, 1, 2, 0, 1, 2};
	

	

	
	/**
	 * Ten ground heights, fixed at construction and measured up from the bottom edge of the camera
	 * view by half, three quarters or one quarter of backgroundHeights[3]. Spawn wave i gets the
	 * ground y at index i.
	 */
	private int[] groundYs;
	
	
	/**
	 * burstY is stored in `limitY`. Row 1 uses it as the y at which it bursts.
	 */
	public EffectSprite(int x, int y, int speedX, int speedY, int row, int burstY) {
		this.x = x;
		this.y = y;
		this.speedX = speedX;
		this.speedY = speedY;
		this.type = row;
		this.limitY = burstY;
		groundYs = new int[] {GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3]/2,
                                                GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3]/2 - GameLevel.backgroundHeights[3]/4,
						GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3]/4, 
						GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3]/2 - GameLevel.backgroundHeights[3]/4, 
                                                GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3]/2, 
                                                GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3]/4,
						GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3]/2,
						GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3]/2 - GameLevel.backgroundHeights[3]/4,
						GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3]/2,
						GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3]/4};
	}

    @Override
	public final void render(Graphics g) {
		try {
			// The frame is the horizontal slice at frameIndex times the row's frame height, drawn
			// with its bottom center at x, y.
			g.drawRegion(frames[type], 0, frameIndex
					* frameHeights[type], frameWidths[type],
					frameHeights[type], transform, x, y,
					Graphics.BOTTOM | Graphics.HCENTER);
		} catch (Exception e) {
            System.out.println("loi ham paint hieu unguuuuuuuu" );
			e.printStackTrace();
		}
	}
    @Override
	public final void update() {
		x	+= speedX;
		y	+= speedY;
		// Row 1 rises until y reaches limitY, then removes itself and spawns 15 weapons in columns
		// at 1/6, 1/2 and 5/6 of the screen width.
		if (type == 1 && y <= limitY) {
			// Random offsets shift each column. nextInt may be negative, so its remainder goes
			// through GameLevel.abs before it indexes the array.
			int[] leftOffsets = { -20, -10, 20, 30, 40};
			int[] rightOffsets = {-5, -10, -15, 20, 25};
			int[] centerOffsets = {-10, -20, -30, 20, 30, 40};
			removed = true;
			// Each of the five waves adds one weapon per column. On the left, waves are spaced 40
			// pixels apart above the camera; in the center and right columns they are 80 and 120
			// pixels apart above the effect's own y.
			for (int i = 0; i < 5; i++) {
				GameLevel
						.addWeapon(GameLevel.cameraX
                                                        + (GameCanvas.screenWidth/6)
								+ leftOffsets[GameLevel
										.abs(GameLevel.random
												.nextInt()
												% leftOffsets.length)],
								GameLevel.cameraY - 20 - i* 40, 0, 10,
								1, 54, 2, groundYs[i] );
				GameLevel
						.addWeapon(GameLevel.cameraX
                                                                + (GameCanvas.screenWidth/2)
                                                                + centerOffsets[GameLevel
										.abs(GameLevel.random
												.nextInt()
												% centerOffsets.length)],
								y - i* 80, 0, 12,
								1, 54, 2, groundYs[i] );
                                GameLevel
						.addWeapon(GameLevel.cameraX
                                                                + (GameCanvas.screenWidth - GameCanvas.screenWidth/6)
								+ rightOffsets[GameLevel
										.abs(GameLevel.random
												.nextInt()
												% rightOffsets.length)],
								y - i* 120, 0, 17,
								1, 54, 2, groundYs[i] );
			}
			
		}

		// Row 2 advances on even frame counters: six steps through sequence, then it wraps to 0
		// and is removed.
		if (type == 2) {
			if (GameLevel.frameCounter % 2 == 0) {
				sequenceIndex++;
				if (sequenceIndex > sequence.length - 1) {
					sequenceIndex = 0;
					removed = true;
				}
				frameIndex = sequence[sequenceIndex];
			}
		} else if (type == 1) {
			// Row 1 shows frame 1 on even frame counters and frame 0 otherwise.
			frameIndex = 0;
			if (GameLevel.frameCounter % 2 == 0) {
				frameIndex++;
				if (frameIndex > 1)
					frameIndex = 0;
			}

		}
		else if	(type == 0) {
			// Row 0 plays its eight frames once and holds the last frame on the tick it is
			// removed.
			if (GameLevel.frameCounter % 2 == 0) {
				frameIndex++;
				if (frameIndex > frameCounts[type] - 1) {
					frameIndex = frameCounts[type] - 1;
					removed = true;
				}
			}
		}
		else if (type == 3) {
			// Row 3 toggles between its two frames every fourth frame counter.
			if (GameLevel.frameCounter % 4 == 0) {
				frameIndex++;
				if (frameIndex > 1)
					frameIndex = 0;
			}
		}
		else if (type == 4){
			// Row 4 is removed once any weapon's y reaches its own limitY value.
			for (int i=0 ; i < GameLevel.weapons.size(); i++){
                            GameObject weapon = (GameObject) GameLevel.weapons.elementAt(i);
				if (weapon.y >= weapon.limitY)
					removed = true;
			}
		}
		// Row 1 gains upward speed by one each tick until speedY reaches -15; from -5 this takes
		// 10 ticks. A negative speedY lowers y, which is how the effect reaches limitY.
		if (type == 1 && speedY > -15)
			speedY--;

	}

}
