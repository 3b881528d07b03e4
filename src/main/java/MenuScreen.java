/*
 * Runs the main menu: a panel that unrolls over a tiled parallax backdrop, a four-item cursor, and
 * black bars that close in from both sides before the chosen scene starts. loadMenu must run
 * before paint to fill the shared menu images. Each update advances tick, grows or shrinks
 * panelOffset according to slideDirection, steps the cursor frame and moves slideX. handleKeys
 * sets slideDirection to 1 to begin leaving, which sets closing while the panel rolls back. Once
 * the bars meet in the middle, update starts runScene, or restores the saved record and opens
 * mapScene. Many fields are static, so their values carry across instances and visits.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

/**
 * selected runs 0 to 3. 0 starts a new run, 1 continues from the saved record, 2 activates
 * helpScene, and 3 ends the application.
 */
public final class MenuScreen extends Screen {
    private static Image[] menuImages;
    private static int[] menuWidths;
    private static int[] menuFrameHeights;
    private int frameIndex;
    private int menuX;
    private int menuY;
    private int tick;
    private int itemSpacing = 18;
    private int selected;
    private int cursorOffset;
    /**
     * Only the cursor sheet at index 3 has two frames, and frameIndex toggles between 0 and 1 for
     * it.
     */
    private static int[] frameCounts = {1, 1, 1, 2};
    private int[] animIndices;
    private int animIndex;
    /**
     * Width of each black bar: 0 is fully open and screenWidth/2 fully closed.
     */
    private static int slideX;
    public static boolean closing;
    private static int slideDirection;
    /**
     * How far the panel has unrolled, from 0 up to 117 pixels. paint also adds it to the clip
     * height.
     */
    private static int panelOffset;
    private static Image banner;
    private static int[] levelDialogSets;
    public static boolean canContinue;

    public static void loadMenu() {
        try {
            if (menuImages == null) {
                menuImages = new Image[4];
                menuWidths = new int[4];
                menuFrameHeights = new int[4];
                for (int i = 0; i < menuImages.length; i++) {
                    menuImages[i] = Image.createImage("/menu/menu" + i + ".png");
                    menuWidths[i] = menuImages[i].getWidth();
                    menuFrameHeights[i] = menuImages[i].getHeight() / frameCounts[i];
                }
            }
            banner = Image.createImage("/banner.png");
        } catch (Exception e) {
            System.out.println("loda menu sai");
        }
    }

    public MenuScreen() {
        animIndices = new int[]{
                0, 1, 0, 1, 0, 1,
                6, 7, 8, 7, 6, 8, 7, 6, 8, 7, 6, 8, 7,
                0, 1, 0, 1,
                2, 3, 4, 5,
                0, 1, 0, 1, 0, 1,
                9, 10, 9, 10, 9, 10, 9, 10,
                0, 1, 0, 1, 0, 1,
                11, 12, 13, 14, 14, 14,
                0, 1, 0, 1, 0, 1,
                15, 16, 17, 17, 17, 17,
                0, 1, 0, 1, 0, 1,
                18, 19, 18, 19, 18, 19
        };
        // The panel is centred horizontally, and its top sits 30 pixels above the vertical centre.
        menuX = GameCanvas.screenWidth / 2;
        menuY = (GameCanvas.screenHeight / 2) - 30;
    }

    public final void update() {
        // tick wraps at 100. Both 99 and 0 are divisible by 3, so the %3 step fires on two ticks
        // in a row at the wrap.
        tick = (tick + 1) % 100;
        // Input is cleared while the panel is still unrolling, before handleKeys reads it.
        if (MenuScreen.panelOffset < 117) {
            GameCanvas.clearKeys();
        }
        handleKeys();
        // While slideDirection is 0, the panel unrolls 8 pixels a tick. From 0 it reaches 120
        // after 15 ticks and is clamped to 117 on the 16th.
        if (slideDirection == 0) {
            if (MenuScreen.panelOffset < 117) {
                MenuScreen.panelOffset += 8;
            } else if (MenuScreen.panelOffset >= 117) {
                MenuScreen.panelOffset = 117;
            }
        } else if (slideDirection == 1) {
            // While slideDirection is 1, the panel rolls back 8 pixels a tick and closing is set
            // on each of those ticks. If the panel is already at 0, closing is not set here.
            if (MenuScreen.panelOffset > 0) {
                MenuScreen.panelOffset -= 8;
                if (MenuScreen.panelOffset < 0) {
                    MenuScreen.panelOffset = 0;
                }
                closing = true;
            }
        }
        if (tick % 3 == 0) {
            animIndex++;
            if (animIndex > animIndices.length - 1) {
                animIndex = 0;
            }
        }
        if (tick % 4 == 0) {
            frameIndex++;
            if (frameIndex > 1) {
                frameIndex = 0;
            }
        }
        // While closing, each bar grows 6 pixels a tick until the two meet at screenWidth/2. On a
        // 240px screen that takes 20 ticks, and then the selected item's action runs.
        if (closing) {
            MenuScreen.slideX += 6;
            if (MenuScreen.slideX >= GameCanvas.screenWidth / 2) {
                MenuScreen.slideX = GameCanvas.screenWidth / 2;
                if (selected == 0) {
                    GameCanvas.runScene.activate();
                    MusicPlayer.play("/m1");
                    RunScene.finished = true;
                } else if (selected == 1) {
                    int level = StorageHelper.readInt("le_vel");
                    int lives = StorageHelper.readInt("mang");
                    // The saved state is restored only when the saved lives value is non-negative
                    // and the level is at most 7, the last index of levelDialogSets. Otherwise the
                    // map opens without restoring.
                    if (lives >= 0 && level <= 7) {
                        GameLevel.instance.clearLevel();
                        GameLevel.levelIndex = level;
                        Actor.lives = lives;
                        Actor.score = StorageHelper.readInt("diem");
                        Actor.targetScore = StorageHelper.readInt("congdiem");
                        Actor.iceSpellCount = StorageHelper.readInt("skillBang");
                        Actor.earthSpellCount = StorageHelper.readInt("skillDat");
                        Actor.fireSpellCount = StorageHelper.readInt("skillLua");
                        Actor.thunderSpellCount = StorageHelper.readInt("skillSet");
                        GameLevel.dialogCount = StorageHelper.readInt("demDlg");
                        // dialogSet is three times the level, taken from the table in the static
                        // block. Level 2 gives 6.
                        GameLevel.dialogSet = levelDialogSets[level];
                    }
                    // These run whether or not the record was restored, so a failed check still
                    // opens the map with the current state.
                    GameCanvas.mapScene.activate();
                    MusicPlayer.play("/m1");
                    GameLevel.instance.loadMap();
                    GameLevel.slidingIn = true;
                }
            }
        } else {
            // When not closing, the bars retract 6 pixels a tick. At 0 they stop, and
            // slideDirection is reset to 0 so the panel can unroll again.
            MenuScreen.slideX -= 6;
            if (MenuScreen.slideX < 0) {
                MenuScreen.slideX = 0;
                slideDirection = 0;
            }
        }
    }

    public final void handleKeys() {
        // Slots 8 and 2 move the selection down and up, wrapping between 0 and 3. Both are
        // checked, so pressing both in one tick leaves the selection unchanged: 3 goes to 0 and
        // back to 3.
        if (GameCanvas.keyPressedState[8]) {
            selected++;
            if (selected > 3) {
                selected = 0;
            }
        }
        if (GameCanvas.keyPressedState[2]) {
            selected--;
            if (selected < 0) {
                selected = 3;
            }
        }
        if (GameCanvas.keyPressedState[5]) {
            if (selected == 3) {
                Midlet.instance.notifyDestroyed();
            } else if (selected == 2) {
                GameCanvas.helpScene.activate();
            } else if (selected == 1) {
                // Continue starts closing only when a saved lives value is non-negative and
                // canContinue is true. Otherwise the press does nothing.
                int lives = StorageHelper.readInt("mang");
                if (lives >= 0 && canContinue) {
                    slideDirection = 1;
                    try {
                        MusicPlayer.stop();
                    } catch (MediaException e) {
                        e.printStackTrace();
                        System.out.println("vso koh");
                    }
                }
            } else {
                // New game (selected 0) always starts leaving. Music is stopped first, and a
                // MediaException only prints.
                slideDirection = 1;
                try {
                    MusicPlayer.stop();
                } catch (MediaException e) {
                    e.printStackTrace();
                    System.out.println("vso koh");
                }
            }
        }
        GameCanvas.clearPressed();
    }

    public final void paint(Graphics g) {
        g.setColor(0x4E4E4E);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Each parallax layer is tiled at its own image width and anchored bottom-left. On a
        // 240px screen this layer starts at i = 60, drawing at x 180 and -12.
        for (int i = (GameCanvas.screenWidth / 4) % 192; i < GameCanvas.screenWidth + 192; i += 192) {
            g.drawImage(GameLevel.backgrounds[10], GameCanvas.screenWidth - i, GameCanvas.screenHeight - GameLevel.backgroundHeights[9] - GameLevel.backgroundHeights[7] - 20, Graphics.BOTTOM | Graphics.LEFT);
        }
        for (int i = (GameCanvas.screenWidth / 4) % 176; i < GameCanvas.screenWidth + 176; i += 176) {
            g.drawImage(GameLevel.backgrounds[8], GameCanvas.screenWidth - i, GameCanvas.screenHeight - GameLevel.backgroundHeights[9] - GameLevel.backgroundHeights[7] + 20, Graphics.BOTTOM | Graphics.LEFT);
        }
        for (int i = (GameCanvas.screenWidth / 2) % 216; i < GameCanvas.screenWidth + 216; i += 216) {
            g.drawImage(GameLevel.backgrounds[9], GameCanvas.screenWidth - i, GameCanvas.screenHeight - GameLevel.backgroundHeights[7] + 10, Graphics.BOTTOM | Graphics.LEFT);
        }
        for (int i = GameCanvas.screenWidth % 80; i < GameCanvas.screenWidth + 80; i += 80) {
            g.drawImage(GameLevel.backgrounds[7], GameCanvas.screenWidth - i, GameCanvas.screenHeight + 2, Graphics.BOTTOM | Graphics.LEFT);
        }
        for (int i = GameCanvas.screenWidth % 117; i < GameCanvas.screenWidth + 117; i += 117) {
            g.drawImage(TreeSprite2.images[2], GameCanvas.screenWidth - i, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        }
        // The clip starts 78 pixels left of menuX and is 29 + panelOffset tall, so the panel body
        // shows only as far as it has unrolled.
        g.setClip(menuX - 78, menuY, menuImages[0].getWidth(), 29 + MenuScreen.panelOffset);
        g.drawImage(menuImages[2], menuX, menuY + 15, Graphics.TOP | Graphics.HCENTER);
        g.drawImage(menuImages[0], menuX, menuY, Graphics.TOP | Graphics.HCENTER);
        // The panel's bottom edge sits panelOffset below the header, so it moves down as the panel
        // unrolls.
        g.drawImage(menuImages[1], menuX, menuY + menuImages[0].getHeight() + MenuScreen.panelOffset, Graphics.TOP | Graphics.HCENTER);
        int i = 0;
        // The cursor appears only once the panel has unrolled at least 60 pixels. Its bottom is
        // menuY + 50 + 18 per item, plus 6 for items 2 and 3. For example, selected 2 gives menuY
        // + 92.
        if (MenuScreen.panelOffset >= 60) {
            if (selected == 2) {
                cursorOffset = 46;
                i = 6;
            } else if (selected == 1) {
                cursorOffset = 30;
            } else if (selected == 3) {
                cursorOffset = -2;
                i = 6;
            } else if (selected == 0) {
                cursorOffset = -4;
            }
            g.drawRegion(menuImages[3], 0, menuFrameHeights[3] * frameIndex, menuWidths[3], menuFrameHeights[3], 0, (menuX + cursorOffset) + 10, (menuY + 50) + (itemSpacing * selected) + i, Graphics.BOTTOM | Graphics.HCENTER);
        }
        // The clip is reset to the full screen before the banner and bars are drawn.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.drawImage(MenuScreen.banner, GameCanvas.screenWidth / 2, (GameCanvas.screenHeight / 2) - (GameCanvas.screenHeight / 4), Graphics.BOTTOM | Graphics.HCENTER);
        g.setColor(0);
        // Each bar is slideX wide, measured from its own edge. The right bar is drawn
        // screenWidth/2 wide, which covers everything from its start to the edge.
        g.fillRect(0, 0, MenuScreen.slideX, GameCanvas.screenHeight);
        g.fillRect(GameCanvas.screenWidth - MenuScreen.slideX, 0, GameCanvas.screenWidth / 2, GameCanvas.screenHeight);
    }

    static {
        // levelDialogSets[n] is 3n for n from 0 to 7. Index 0 keeps its default of 0.
        levelDialogSets = new int[8];
        levelDialogSets[1] = 3;
        levelDialogSets[2] = 6;
        levelDialogSets[3] = 9;
        levelDialogSets[4] = 12;
        levelDialogSets[5] = 15;
        levelDialogSets[6] = 18;
        levelDialogSets[7] = 21;
    }
}
