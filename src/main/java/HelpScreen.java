/*
 * Shows a two-page help screen over the same tiled parallax backdrop as the menu. activate resets
 * to page 0 and opens the first text in Dialog2. Each update runs pending work while Screen.paused
 * is set, then handleKeys either hides the dialog and returns to menuScene, or flips to the other
 * page and shows its text. The help image and both texts load once in the static block and are
 * shared by every instance.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpScreen extends Screen {
    private int pageIndex = 0;
    private static Image helpImage;
    private static String[] helpTexts;

    public final void update() {
        // Screen.processPending runs only while Screen.paused is set. Keys are handled either way.
        if (Screen.paused) {
            Screen.processPending();
        }
        handleKeys();
    }

    public final void paint(Graphics g) {
        g.setColor(0x4E4E4E);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Each loop tiles one backdrop layer at its own image width, anchored bottom-left. Tiles
        // step leftward from screenWidth minus a start offset until they pass the left edge.
        for (int i = (GameCanvas.screenWidth / 4) % 192; i < GameCanvas.screenWidth + 192; i += 192) {
            g.drawImage(GameLevel.backgrounds[10], GameCanvas.screenWidth - i, GameCanvas.screenHeight - GameLevel.backgroundHeights[9] - GameLevel.backgroundHeights[7] - 20, Graphics.BOTTOM | Graphics.LEFT);
        }
        for (int i = (GameCanvas.screenWidth / 4) % 176; i < GameCanvas.screenWidth + 176; i += 176) {
            g.drawImage(GameLevel.backgrounds[8], GameCanvas.screenWidth - i, GameCanvas.screenHeight - GameLevel.backgroundHeights[9] - GameLevel.backgroundHeights[7] + 20, Graphics.BOTTOM | Graphics.LEFT);
        }
        for (int i = (GameCanvas.screenWidth / 2) % 216; i < GameCanvas.screenWidth + 216; i += 216) {
            g.drawImage(GameLevel.backgrounds[9], GameCanvas.screenWidth - i, GameCanvas.screenHeight - GameLevel.backgroundHeights[7] + 10, Graphics.BOTTOM | Graphics.LEFT);
        }
        // With a 240px screen, 240 % 80 is 0, so i takes 0, 80, 160 and 240, and tiles draw at x
        // 240, 160, 80 and 0.
        for (int i = GameCanvas.screenWidth % 80; i < GameCanvas.screenWidth + 80; i += 80) {
            g.drawImage(GameLevel.backgrounds[7], GameCanvas.screenWidth - i, GameCanvas.screenHeight + 2, Graphics.BOTTOM | Graphics.LEFT);
        }
        for (int i = GameCanvas.screenWidth % 117; i < GameCanvas.screenWidth + 117; i += 117) {
            g.drawImage(TreeSprite2.images[2], GameCanvas.screenWidth - i, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        }
        Dialog2.paint(g);
        TextRenderer.font.draw(g, "Tiếp", GameCanvas.screenWidth - 16, GameCanvas.screenHeight - 19, 1);
        TextRenderer.font.draw(g, "Đóng", 12, GameCanvas.screenHeight - 19, 0);
        g.drawImage(helpImage, GameCanvas.screenWidth / 2, 35, Graphics.TOP | Graphics.HCENTER);
    }

    public final void handleKeys() {
        // Slot 12 is checked before slot 13. If both are pressed in one tick, only the close runs.
        if (GameCanvas.keyPressedState[12]) {
            Dialog2.hide();
            GameCanvas.menuScene.activate();
        } else if (GameCanvas.keyPressedState[13]) {
            pageIndex++;
            // Only two pages exist, so the index wraps from 1 back to 0, matching the length of
            // helpTexts.
            if (pageIndex > 1) {
                pageIndex = 0;
            }
            Dialog2.show(helpTexts[pageIndex], null, null, null, 0);
        }
        GameCanvas.clearKeys();
    }

    public final void activate() {
        super.activate();
        // Every visit starts at page 0, whatever page the last visit ended on.
        pageIndex = 0;
        Dialog2.show(helpTexts[0], null, null, null, 0);
    }

    static {
        try {
            helpImage = Image.createImage("/hd.png");
        } catch (Exception e) {
        }
        // Index 0 holds the movement and skill key help and index 1 the lives notice. handleKeys
        // only ever reads indexes 0 and 1.
        helpTexts = new String[]{
                "Dùng phím: lên (2), xuống (8), trái (4), phải (6): di chuyển. Phím (7) để mở menu kỹ năng, phím (9) để sử dụng kỹ năng", "Hết mạng bạn hãy nhắn tin chỉ với 5.000vnd :5 mạng. Chúc bạn may mắn nhé."
        };
    }
}
