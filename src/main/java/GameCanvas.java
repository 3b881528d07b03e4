import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game canvas: holds static references to the game scenes, handles key input
 * and runs the main loop.
 */
public final class GameCanvas extends Canvas implements Runnable {

	/**
	 * Width of the game screen in pixels.
	 */
	public static int screenWidth;

	/**
	 * Height of the game screen in pixels.
	 */
	public static int screenHeight;

	/**
	 * Holds current key states where true indicates the key is currently pressed.
	 * Indexes 0-9 are the digit keys, 10 is '*', 11 is '#', 12 and 13 are the
	 * soft keys. Directions map to 2 (up), 4 (left), 6 (right), 8 (down) and
	 * fire to 5.
	 */
	public static boolean[] keyState = new boolean[21];

	/**
	 * Reference to the currently displayed game scene
	 */
	public static Screen currentScene;

	/**
	 * Stores one-time key press states.
	 */
	public static boolean[] keyPressedState = new boolean[21];

	/**
	 *  Counter for the frame count.
	 */
	private int frameCount;

	/**
	 * Reference to the GameLevel scene
	 */
	public static Screen mapScene;

	/**
	 * Reference to the MenuScreen scene
	 */
	public static Screen menuScene;

	/**
	 * Reference to the HelpScreen scene
	 */
	public static Screen helpScene;

	/**
	 * Reference to the LogoScreen scene
	 */
	private static Screen logoScene;

	/**
	 * Reference to the ConfirmScreen scene
	 */
	public static Screen confirmScene;

	/**
	 * Reference to the StoryScene scene
	 */
	public static Screen storyScene;

	/**
	 * Reference to the RunScene scene
	 */
	public static Screen runScene;

	/**
	 * Reference to the IntroScene scene
	 */
	public static Screen introScene;

	/**
	 * Constructor.
	 */
	public GameCanvas() {
		try {

			// Enables full screen mode.
			this.setFullScreenMode(true);
			// Caches screen dimensions.
			screenWidth = getWidth();
			// The size is read after switching to full screen, so it reflects the full-screen
			// area.
			screenHeight = getHeight();
			// Initializes all scene objects.
			helpScene = new HelpScreen();
			logoScene = new LogoScreen();
			confirmScene = new ConfirmScreen();
			menuScene = new MenuScreen();
			runScene = new RunScene();
			introScene = new IntroScene();
			mapScene = new GameLevel();
			storyScene = new StoryScene();

			// The inline loads below each catch their own exception, so a missing file leaves only
			// that image null.
			logoScene.activate();
			WeaponSprite.loadImages();

			try {
				Bullet.image = Image.createImage("/dan/dan.png");
				Bullet.frameWidth = Bullet.image.getWidth();
				Bullet.frameHeight = Bullet.image.getHeight() / 2;
			} catch (Exception e) {
			}
			LogoScreen.loadLogo();
			try {
				ConfirmScreen.titleImage = Image.createImage("/m.png");
			} catch (Exception e) {
			}
			try {
				AnimatedSprite.sheet = Image.createImage("/bui.png");
				AnimatedSprite.frameWidth = AnimatedSprite.sheet.getWidth();
				AnimatedSprite.frameHeight = AnimatedSprite.sheet.getHeight() / 10;
			} catch (Exception e) {
			}
			GifSprite.loadImages();
			ChemEffectSprite.loadImages();
			GameLevel.loadImages();

			Monster.loadImages();
			StoryScene.loadImages();

			EffectSprite.loadImages();
			
			FlyEffect.loadImages();
			TreeSprite.loadImages();
			TreeSprite2.loadImages();
			
			Drum.loadImages();

			try {
				BulletSprite.image = Image.createImage("/box/box0.png");
				BulletSprite.frameWidth = BulletSprite.image.getWidth();
				BulletSprite.frameHeight = BulletSprite.image.getHeight() / 2;
			} catch (Exception e) {
				System.out.println("loi ham paint boxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
			}
			MenuScreen.loadMenu();
			StoryScene.loadImages();
			RunScene.loadImages();
		} catch (Exception e) {
			System.out.println("loi ne");
			e.printStackTrace();
		}
		// The loop calls currentScene at once, so a scene must already have been activated above.
		new Thread(this).start();
	}

	/**
	 * Paints the current screen.
	 */
	protected final void paint(Graphics g) {
		// Level 7 uses a different background color; every scene paints over it.
		if (GameLevel.levelIndex != 7)
			g.setColor(0x50b8e8);
		else
			g.setColor(0x667ea1);
		g.fillRect(0, 0, screenWidth, screenHeight);
		currentScene.paint(g);
	}

	/**
	 * Handles key press events.
	 */
	protected final void keyPressed(int keyCode) {
		// Letter keys work in both cases: W/w is 1, S/s is left, X/x is down, D/d is fire, E/e is up
		// and F/f is right.
		switch (keyCode) {
		case 87:
		case 119:
			keyState[1] = true;
			keyPressedState[1] = true;
			return;
		case 83:
		case 115:
			keyState[4] = true;
			keyPressedState[4] = true;
			return;
		case 88:
		case 120:
			keyState[8] = true;
			keyPressedState[8] = true;
			return;
		case 68:
		case 100:
			keyState[5] = true;
			keyPressedState[5] = true;
			return;
		case 69:
		case 101:
			keyState[2] = true;
			keyPressedState[2] = true;
			return;
		case 70:
		case 102:
			keyState[6] = true;
			keyPressedState[6] = true;
			return;
		case -7:
			keyState[13] = true;
			keyPressedState[13] = true;
			return;
		case -6:
			keyState[12] = true;
			keyPressedState[12] = true;
			return;
		case -5:
			keyState[5] = true;
			keyPressedState[5] = true;
			return;
		case KEY_NUM0:
		case KEY_NUM1:
		case KEY_NUM2:
		case KEY_NUM3:
		case KEY_NUM4:
		case KEY_NUM5:
		case KEY_NUM6:
		case KEY_NUM7:
		case KEY_NUM8:
		case KEY_NUM9:
			keyState[keyCode - KEY_NUM0] = true;
			keyPressedState[keyCode - KEY_NUM0] = true;
			return;
		// '*' and '#' set only keyState, never the one-shot keyPressedState.
		case KEY_STAR:
			keyState[10] = true;
			return;
		case KEY_POUND:
			keyState[11] = true;
			return;
		}

		// Codes not matched above fall back to the device's game-action mapping.
		switch (this.getGameAction(keyCode)) {
		case Canvas.UP:
			keyState[2] = true;
			keyPressedState[2] = true;
			return;
		case Canvas.LEFT:
			keyState[4] = true;
			keyPressedState[4] = true;
			return;
		case Canvas.DOWN:
			keyState[8] = true;
			keyPressedState[8] = true;
			return;
		case Canvas.FIRE:
			keyState[5] = true;
			keyPressedState[5] = true;
			return;
		case Canvas.RIGHT:
			keyState[6] = true;
			keyPressedState[6] = true;
			return;
		default:
			return;
		}

	}

	/**
	 * Handles key release events.
	 */
	protected final void keyReleased(int keyCode) {
		// Release clears only keyState. keyPressedState stays set until clearPressed or clearKeys
		// runs.
		switch (keyCode) {
		case 87:
		case 119:
			keyState[1] = false;
			return;
		case 68:
		case 100:
			keyState[5] = false;
			return;
		case 69:
		case 101:
			keyState[2] = false;
			return;
		case 70:
		case 102:
			keyState[6] = false;
			return;

		case KEY_NUM0:
		case KEY_NUM1:
		case KEY_NUM2:
		case KEY_NUM3:
		case KEY_NUM4:
		case KEY_NUM5:
		case KEY_NUM6:
		case KEY_NUM7:
		case KEY_NUM8:
		case KEY_NUM9:
			keyState[keyCode - KEY_NUM0] = false;
			return;
		case -7:
			keyState[13] = false;
			return;
		case -6:
			keyState[12] = false;
			return;
		case 83:
		case 115:
			keyState[4] = false;
			return;
		case 88:
		case 120:
			keyState[8] = false;
			return;
		case -5:
			keyState[5] = false;
			return;
		case KEY_STAR:
			keyState[10] = false;
			return;
		case KEY_POUND:
			keyState[11] = false;
			return;
		}
		switch (this.getGameAction(keyCode)) {
		case Canvas.UP:
			keyState[2] = false;
			return;
		case Canvas.LEFT:
			keyState[4] = false;
			return;
		case Canvas.DOWN:
			keyState[8] = false;
			return;
		case Canvas.FIRE:
			keyState[5] = false;
			return;
		case Canvas.RIGHT:
			keyState[6] = false;
			return;
		default:
			return;
		}
	}

	/**
	 * Clears all current key states.
	 */
	public static void clearKeys() {
		// The bound 21 must match the length of both key arrays.
		for (int i = 0; i < 21; i++) {
			keyState[i] = false;
			keyPressedState[i] = false;
		}

	}

	/**
	 * Resets all one-time key press flags.
	 */
	public static void clearPressed() {
		for (int i = 0; i < 21; i++) {
			keyPressedState[i] = false;
		}
	}

	/**
	 * Main game loop.
	 */
	public final void run() {
		while (true) {
			long startTime = System.currentTimeMillis();
			this.frameCount = (this.frameCount + 1) % 100;
			currentScene.update();
			// serviceRepaints blocks until paint finishes, so a paint never overlaps the next
			// update.
			this.repaint();
			this.serviceRepaints();

			// Yields until 50 ms have passed, capping the loop at about 20 frames per second. A
			// slower frame starts the next one at once.
			while (System.currentTimeMillis() - startTime < 50L) {
				Thread.yield();
			}
		}
	}
}
