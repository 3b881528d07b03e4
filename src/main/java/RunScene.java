/*
 * An intro cut scene. Story text wrapped to 180 px scrolls upward inside a clipped window below a
 * banner that opens downward. Once the text has scrolled off, a character sprite runs right across
 * the screen, and when it passes the right edge the scene resets itself and hands control to
 * storyScene. Black side masks cover both screen halves and shrink only after the static finished
 * flag is set. loadImages must run before paint.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RunScene extends Screen {

	private int frameTick;
	private int frameIndex;
	private int animIndex;
	/**
	 * Rows of Actor's sprite sheet cycled for the running character, going 6, 7, 8, 7.
	 */
	private int[] animFrames = new int[] { 6, 7, 8, 7 };
	private int scrollTick;
	private int counter;
	private int speedStep;
	public static Image[] images;
	private static int[] widths;
	private static int[] heights;
	private int textY;
	private int scrollSpeed;
	private int centerX;
	private int startY;
	private int pulse;
	private String[] lines;
	private String story = "Sau 1 thời gian dài xa quê hương để tầm sư học đạo nhằm xây dựng một đội quân hùng mạnh và một đất nước hưng thịnh. Hoàng tử Firdowsi trở về với niềm vui khôn tả nhưng......";
	private int storySpeed;
	private int storyX = GameCanvas.screenWidth / 3;
	/**
	 * Width of each black side mask. At half the screen the masks hide everything, until finished
	 * lets them shrink by 6 px per frame.
	 */
	private static int maskWidth;
	public static boolean finished;

	/**
	 * Restores the start values so the scene can replay; scrollTick, animIndex and finished carry
	 * over.
	 */
	public final void reset() {
		this.speedStep = 4;
		this.textY = 96;
		this.centerX = GameCanvas.screenWidth / 2;
		this.startY = 8;
		this.lines = TextRenderer.font.wrap(this.story, 180);
		maskWidth = GameCanvas.screenWidth / 2;
		this.scrollSpeed = 0;
		frameTick = 0;
		counter = 0;
		pulse = 0;
		storySpeed = 0;
		storyX = GameCanvas.screenWidth / 3;
	}
	
	public static void loadImages() {
		try {
			if (images == null) {
				images = new Image[3];
				widths = new int[3];
				heights = new int[3];
				for (int i = 0; i < images.length; i++) {
					String path = "/run/run" + i + ".png";
					images[i] = Image.createImage(path);
					widths[i] = images[i].getWidth();
					heights[i] = images[i].getHeight();
				}
			}
		} catch (Exception e) {
			
		}
	}

	public RunScene() {
		this.speedStep = 4;

		this.textY = 96;
		this.centerX = GameCanvas.screenWidth / 2;
		this.startY = 8;
		this.lines = TextRenderer.font.wrap(this.story, 180);
		maskWidth = GameCanvas.screenWidth / 2;
		this.scrollSpeed = 0;
	}

	public final void paint(Graphics g) {
		// On odd frameTick values the black fill is skipped and the colour filled by
		// GameCanvas.paint shows through, so the 26-tick countdown flashes the background.
		if (this.frameTick % 2 == 0) {
			g.setColor(0);
			g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		}
		// The clip grows with pulse from 16 to 88 px tall while image 1 slides down by pulse,
		// opening the banner.
		g.setClip(this.centerX - images[0].getWidth() / 2, this.startY, images[0].getWidth(), 16 + this.pulse);
		g.drawImage(images[2], this.centerX, this.startY, Graphics.TOP | Graphics.HCENTER);
		g.drawImage(images[0], this.centerX, this.startY, Graphics.TOP | Graphics.HCENTER);
		g.drawImage(images[1], this.centerX, this.startY + images[0].getHeight() + this.pulse, Graphics.TOP | Graphics.HCENTER);
		// Text is clipped to the band from y 16 to 86.
		g.setClip(this.centerX - images[0].getWidth() / 2, 16, images[0].getWidth(), 70);
		for (int i = 0; i < this.lines.length; i++) {
			TextRenderer.font.draw(g, this.lines[i], GameCanvas.screenWidth / 2, this.textY + 20 + i * 20, 2);
		}
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.drawRegion(Actor.spriteImage, 0, this.frameIndex * Actor.frameHeight, Actor.frameWidth, Actor.frameHeight, 2,
				this.storyX, GameCanvas.screenHeight - 20, Graphics.BOTTOM | Graphics.HCENTER);
		g.setColor(0);
		g.fillRect(0, 0, maskWidth, GameCanvas.screenHeight);
		g.fillRect(GameCanvas.screenWidth - maskWidth, 0, GameCanvas.screenWidth / 2, GameCanvas.screenHeight);
	}

	public final void update() {
		this.scrollSpeed = -1;
		this.storyX += this.storySpeed;
		this.textY += this.scrollSpeed;
		// Text rises 1 px per frame until its bottom reaches y 40. With 5 lines starting at textY
		// 96, that takes 156 frames, and textY is then pinned at -60 on every later frame. From
		// then on the character runs at 8 px per frame, animating every 2 ticks, and frameTick 26
		// is set only on the first pass.
		if (this.textY + this.lines.length * 20 <= 40) {
			this.textY = 40 - this.lines.length * 20;
			this.scrollSpeed = 0;
			if (this.storySpeed <= 0) {
				this.frameTick = 26;
			}
			this.storySpeed = 8;
			this.speedStep = 2;
		}
		if (finished) {
			if (maskWidth > 0) {
				maskWidth -= 6;
				if (maskWidth <= 0)
					maskWidth = 0;
			}
		}
		this.scrollTick = (this.scrollTick + 1) % 100;

		if (this.scrollTick % 4 == 0) {
			this.counter++;
			if (this.counter > 4) {
				this.counter = 4;
			}
		}
		// Reaches 72 in nine frames.
		if (pulse < 72) {
			pulse += 8;
		} else if (pulse >= 72) {
			pulse = 72;
		}
		// Once the character is fully past the right edge, control passes to storyScene. Keys are
		// cleared so a held key does not carry over.
		if (this.storyX - Actor.frameWidth / 2 > GameCanvas.screenWidth) 
		{
			reset();
			GameCanvas.storyScene.reset();
			GameCanvas.storyScene.activate();
			GameCanvas.clearKeys();
		}
		if (this.frameTick > 0) {
			this.frameTick--;
			if (frameTick <= 0) {
				frameTick = 0;
			}

		}

		// The frame steps every speedStep ticks; scrollTick wraps at 100, which both 4 and 2
		// divide, so the pace stays even.
		if (this.scrollTick % this.speedStep == 0) {
			this.animIndex++;
			if (this.animIndex > this.animFrames.length - 1) {
				this.animIndex = 0;
			}
		}
		this.frameIndex = this.animFrames[this.animIndex];
	}
}
