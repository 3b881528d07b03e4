/*
 * Plays a short slash effect from one of two vertical sprite sheets. loadImages must run before
 * any render, filling the shared image, width and per-frame height arrays. Each update moves the
 * effect by its speed, steps frameIndex toward the last frame of its sheet and then sets removed.
 * render picks the flip from the player for type 0 or from the walkers list otherwise, and draws
 * the current frame anchored at its bottom centre.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ChemEffectSprite extends GameObject {
    /**
     * Shared by all instances and indexed by type, so type must be 0 or 1.
     */
    private static Image[] images;
    private int frameIndex;
    private static int[] widths;
    private static int[] frameHeights;
    /**
     * Frames per sheet: type 0 has 7 and type 1 has 4. Each frame's height is the image height
     * divided by this count.
     */
    private static int[] frameCounts = {7, 4};

    public static void loadImages() {
        try {
            // The null check makes repeat calls do nothing once the arrays exist.
            if (images == null) {
                images = new Image[2];
                frameHeights = new int[2];
                widths = new int[2];
                for (int i = 0; i < images.length; i++) {
                    images[i] = Image.createImage("/hieu_ung_chem/chem" + i + ".png");
                    widths[i] = images[i].getWidth();
                    frameHeights[i] = images[i].getHeight() / frameCounts[i];
                }
            }
        } catch (Exception e) {
            System.out.println("loi hieu ung chem");
            e.printStackTrace();
        }
    }

    public ChemEffectSprite(int posX, int posY, int type) {
        x = posX;
        y = posY;
        this.type = type;
    }

    public final void render(Graphics g) {
        try {
            if (type != 0) {
                // Every walker overwrites transform in turn, so only the last one in the list decides
                // the flip. With no walkers the previous flip is kept.
                for (int i = 0; i < GameLevel.walkers.size(); i++) {
                    GameObject walker = (GameObject) GameLevel.walkers.elementAt(i);
                    // Direction 3 draws unflipped. Any other direction mirrors the frame with
                    // transform 2.
                    if (walker.direction == 3) {
                        transform = 0;
                    } else {
                        transform = 2;
                    }
                }
            } else if (GameLevel.player.direction == 3) {
                transform = 0;
            } else {
                transform = 2;
            }
            // The frame is read at frameHeights * frameIndex down the sheet: frame 2 of 15px frames
            // starts at y 30.
            g.drawRegion(images[type], 0, frameHeights[type] * frameIndex, widths[type], frameHeights[type], transform, x, y, Graphics.BOTTOM | Graphics.HCENTER);
        } catch (Exception e) {
            System.out.println("loi ham paint hieu ung chem");
            e.printStackTrace();
        }
    }

    public final void update() {
        x += speedX;
        y += speedY;
        if (type == 0) {
            // Type 0 advances one frame every tick.
            frameIndex++;
            // Clamping to frame 6 keeps the final draw inside the sheet. Starting from 0,
            // frameIndex reaches 7 on the seventh update, is clamped back to 6 and removed is set.
            if (frameIndex > frameCounts[0] - 1) {
                frameIndex = frameCounts[0] - 1;
                removed = true;
            }
        } else if (GameLevel.frameCounter % 3 == 0) {
            frameIndex++;
            if (frameIndex > frameCounts[1] - 1) {
                frameIndex = frameCounts[1] - 1;
                removed = true;
            }
        }
    }
}
