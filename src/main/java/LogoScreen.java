/*
 * Splash screen that draws a logo centered on black and, after a fixed number of ticks, activates
 * the confirm scene. Every tick, update counts a shared timer, steps logoStep up to 3, and clears
 * keys so presses made on the splash do not reach the next scene.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LogoScreen extends Screen {
	private static Image logoImage;

	
	

	private static int frameTimer;
	private int logoStep;

	/**
	 * Must run before paint. A load failure is caught and ignored.
	 */
	public static void loadLogo() {
		try {
			logoImage = Image.createImage("/logo.png");
		} catch (Exception e) {
		}
	}

	
        @Override
	public final void update() {
		// Counts 0 to 99 and wraps. logoStep rises every third tick and stays at 3 from the ninth
		// tick on.
		frameTimer = (frameTimer + 1) % 100;
		if (frameTimer % 3 == 0) {
			logoStep++;
			if (logoStep >= 3)
				logoStep = 3;
		}
		// Counting from zero, the 30th tick switches to the sound prompt.
		if (frameTimer % 30 == 0) {
			GameCanvas.confirmScene.activate();
			GameCanvas.clearPressed();
		}
		GameCanvas.clearKeys();
	}
        @Override
	public final void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

		switch (logoStep) {
			case 0:
			case 1:
			case 2:
				g
						.drawImage(logoImage, GameCanvas.screenWidth
										/ 2,
								GameCanvas.screenHeight / 2,
								Graphics.HCENTER | Graphics.VCENTER);
				break;
			case 3:
				g
						.drawImage(logoImage, GameCanvas.screenWidth
										/ 2,
								GameCanvas.screenHeight / 2,
								Graphics.HCENTER | Graphics.VCENTER);
                                break;
		}
	}

        @Override
	public final void handleKeys() {
}
}
