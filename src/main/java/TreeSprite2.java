/*
 * Loads three tree images once into shared arrays and draws the one chosen by type at a fixed
 * point. loadImages must run before render or the bound getters, which read the cached widths and
 * heights. For example, a 40px-wide, 60px-tall image at (100, 200) spans x 80 to 120 and y 140 to
 * 200.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static scenery with no update. The box covers the whole image, with x as horizontal centre and y
 * as bottom, matching the anchor in render.
 */
public final class TreeSprite2 extends GameObject {
    public static Image[] images;
    private static int[] widths;
    private static int[] heights;

    public static void loadImages() {
        try {
            if (images == null) {
                images = new Image[3];
                widths = new int[3];
                heights = new int[3];
                for (int i = 0; i < images.length; i++) {
                    images[i] = Image.createImage("/tree1/tree" + i + ".png");
                    widths[i] = images[i].getWidth();
                    heights[i] = images[i].getHeight();
                }
            }
        } catch (Exception e) {
            System.out.println("tree1 load");
        }
    }

    public TreeSprite2(int posX, int posY, int type) {
        x = posX;
        y = posY;
        this.type = type;
    }

    public final void render(Graphics g) {
        g.drawImage(images[type], x, y, Graphics.BOTTOM | Graphics.HCENTER);
    }

    public final void update() {
    }

    public final int getX() {
        // Integer division rounds odd widths down, so a 41px tree spans x-20 to x+20.
        return x - widths[type] / 2;
    }

    public final int getRight() {
        return x + widths[type] / 2;
    }

    public final int getY() {
        return y - heights[type];
    }

    public final int getBottom() {
        return y;
    }
}
