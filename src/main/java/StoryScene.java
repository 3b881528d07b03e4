/*
 * Plays the opening cutscene on map9: the hero walks right over three parallax layers while a
 * scroll unrolls at the top and intro text creeps upward inside it. At x 752 the hero stops and a
 * dialog opens, and the player pages through the story lines with a portrait beside each. Key 5
 * sets finished; side panels then close, and once they meet, the scene resets itself, clears the
 * level, raises lives and spell counts to any larger stored values, and hands control to the map
 * scene. Camera, tile window and panel width are static and shared by every instance.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StoryScene extends Screen
{
    private static int screenWidth;
    private static int screenHeight;
    private static int halfWidth;
    /**
     * The first visible tile column and row come from the camera; the end indices are capped at
     * the map size in update.
     */
    private static int startTileX;
    private static int startTileY;
    private static int visibleTileCols;
    private static int visibleTileRows;
    private static int endTileX;
    private static int endTileRow;
    /**
     * The camera target x keeps the hero at mid-screen, and the target y is always 0.
     */
    private static int targetX;
    private static int targetY;
    /**
     * Per-frame step and 4-bit fixed-point remainders used by the camera easing in update.
     */
    private static int velocityX;
    private static int velocityY;
    private static int accumX;
    private static int accumY;
    /**
     * Camera offset in pixels, held within 0..maxScroll by the clamps.
     */
    private static int scrollX;
    private static int scrollY;
    private static int maxScrollX;
    private static int maxScrollY;
    private String intro;
    private String[] storyLines;
    /**
     * Index of the story line on show, kept within 0..storyLines.length-1 by handleKeys.
     */
    private static int lineIndex;
    public static int storyImageWidth;
    private static int oldWidth;
    /**
     * old.png holds two frames stacked vertically, so each frame is half the image height.
     */
    private static int oldFrameHeight;
    private static Image storyImage;
    private static Image oldImage;
    /**
     * Counts 0..99; animations step on multiples of 3, so ticks 99 and 0 step on consecutive
     * frames.
     */
    private int frameTick;
    private int charFrame;
    /**
     * 2 px per update while walking, 0 after arrival at x 752.
     */
    private int charSpeed;
    /**
     * Rows of Actor.spriteImage: mode 0 plays this four-step cycle and mode 1 the two-entry
     * runFrames.
     */
    private int[] walkFrames;
    private int[] runFrames;
    private int charX;
    private int charY;
    private int walkIndex;
    /**
     * Toggles between 0 and 1 to pick the old.png frame.
     */
    private int flagIndex;
    /**
     * Intro text position; it drops by 1 each update, so the text scrolls up through the fixed
     * text clip.
     */
    private int textY;
    private int textOffset;
    private int centerX;
    private int titleY;
    private int curtainHeight;
    /**
     * 0 while walking to x 752, 1 after arrival.
     */
    private int charMode;
    private String[] wrappedLines;
    /**
     * Eight images are loaded, but paint draws only entries 0 and 1 as portraits.
     */
    public static Image[] storyImages;
    public static int[] storyImageWidths;
    public static int[] storyImageHeights;
    /**
     * Width of each black closing panel; it grows 6 per update once finished.
     */
    private static int curtainWidth;
    private boolean finished;
    
    /**
     * Loads the cutscene images. The eight story images are created only on the first call, while
     * runstory.png and old.png are reloaded on each call.
     */
    public static void loadImages() {
        try {
            StoryScene.storyImage = Image.createImage("/runstory.png");
            StoryScene.storyImageWidth = StoryScene.storyImage.getWidth();
            StoryScene.oldImage = Image.createImage("/old.png");
            StoryScene.oldWidth = StoryScene.oldImage.getWidth();
            StoryScene.oldFrameHeight = StoryScene.oldImage.getHeight() / 2;
            if (StoryScene.storyImages == null) {
                StoryScene.storyImages = new Image[8];
                StoryScene.storyImageWidths = new int[8];
                StoryScene.storyImageHeights = new int[8];
                for (int i = 0; i < StoryScene.storyImages.length; ++i) {
                    // Loads files story0.png to story7.png and records each one's width and height
                    // for drawRegion.
                    StoryScene.storyImages[i] = Image.createImage("/story/story" + i + ".png");
                    StoryScene.storyImageWidths[i] = StoryScene.storyImages[i].getWidth();
                    StoryScene.storyImageHeights[i] = StoryScene.storyImages[i].getHeight();
                }
            }
        }
        catch (Exception ex) {
            // A failure at any image skips the rest, leaving their fields as they were.
            System.out.println("loi intro");
        }
    }
    
    public StoryScene() {
        this.intro = "Trước mắt Hoảng Tử là một cảnh đổ nát hoang tàn. Kinh thành không còn một ai, nhà cửa bị tàn phá. Hoàng Tử tự trấn an mình và cố gắng tìm kiếm những người còn sống sót trong thành, chàng muốn biết chuyện gì đã xảy ra trong thời gian mình đi xa.";
        this.storyLines = new String[] { "Hoàng Tử, Người đã về rồi đó ư ?", "Già ơi, có chuyện gì đã xảy ra vậy, dân trong thành đâu hết rồi, nhà cửa sao hoang tàn vậy Già", "Hu hu hu. Trong thời gian Người đi xa, bọn quái vật tàn bạo đã đến tàn phá nhà cửa, giết hại dân trong thành,người chết, người thì....", "...quá hoảng loạn bỏ đi nơi khác, chỉ còn mình Già ở đây. Vì tuổi già sức yếu, và cũng không muốn rời bỏ mảnh đất này hu hu", "Trời ơi! Ta đã về muộn quá rồi. Ta sẽ tìm bọn chúng và tiêu diệt hết để trả thù cho dân vô tội đã bị sát hại", "Hoàng Tử ơi, bọn chúng tàn ác lắm, một mình Người làm sao có thể đánh lại chúng.", "Già yên tâm đi, trong thời gian đi xa, Ta đã học được võ công rất lợi hại, gồm: sức mạnh của nước, lửa, đất và sét...", "...ta sẽ giành lại bình yên cho đất nước. Già hãy chỉ cho Ta con đường đến xào huyệt của chúng đi.", "Hoàng Tử hãy đi tới phía trước, cách đây 2 ngày đường, bọn quái vật đang ở đó.", "Cám ơn Già đã chỉ bảo, ta đi đây, Già hãy ở đây chờ tin vui của ta nhé. Chào Già", "Chào Hoàng Tử. Chúc người gặp nhiều may mắn" };
        this.charSpeed = 2;
        this.walkFrames = new int[] { 6, 7, 8, 7 };
        this.runFrames = new int[] { 0, 1 };
        // The static screen size, half width and tile window are shared by every instance, so each
        // construction overwrites them.
        StoryScene.screenHeight = GameCanvas.screenHeight;
        StoryScene.halfWidth = (StoryScene.screenWidth = GameCanvas.screenWidth) / 2;
        // Adds one spare column, plus another when the width is not a tile multiple, and two spare
        // rows. With 16-px tiles, a 220-px width gives 13+1+1=15 columns and a 320-px height gives
        // 22 rows.
        StoryScene.visibleTileCols = StoryScene.screenWidth / MapLoader.tileSize + 1;
        StoryScene.visibleTileRows = StoryScene.screenHeight / MapLoader.tileSize + 2;
        if (StoryScene.screenWidth % MapLoader.tileSize != 0) {
            ++StoryScene.visibleTileCols;
        }
        // Reduces to tileSize×mapWidth−screenWidth: for example, 50 tiles of 16 px on a 240-px
        // screen gives a maxScrollX of 560.
        StoryScene.maxScrollX = MapLoader.tileSize * (MapLoader.mapWidth - 1) - StoryScene.screenWidth + MapLoader.tileSize;
        StoryScene.maxScrollY = MapLoader.tileSize * (MapLoader.mapHeight - 1) - StoryScene.screenHeight + MapLoader.tileSize;
        // The camera starts at the top-left; the clamps keep 0 unless the map is smaller than the
        // screen, in which case maxScroll is negative and becomes the start.
        StoryScene.targetX = 0;
        StoryScene.scrollX = 0;
        StoryScene.targetY = 0;
        StoryScene.scrollY = 0;
        if (StoryScene.scrollX < 0) {
            StoryScene.scrollX = 0;
        }
        if (StoryScene.scrollX > StoryScene.maxScrollX) {
            StoryScene.scrollX = StoryScene.maxScrollX;
        }
        if (StoryScene.scrollY < 0) {
            StoryScene.scrollY = 0;
        }
        if (StoryScene.scrollY > StoryScene.maxScrollY) {
            StoryScene.scrollY = StoryScene.maxScrollY;
        }
        StoryScene.startTileX = StoryScene.scrollX / MapLoader.tileSize;
        StoryScene.startTileY = StoryScene.scrollY / MapLoader.tileSize;
        StoryScene.endTileX = StoryScene.startTileX + StoryScene.visibleTileCols;
        StoryScene.endTileRow = StoryScene.startTileY + StoryScene.visibleTileRows;
        MapLoader.loadMap("/map9");
        // The hero starts at x 128, y 64 (his bottom edge) and walks right until x 752.
        this.charX = 128;
        this.charY = 64;
        this.textY = 96;
        this.centerX = GameCanvas.screenWidth / 2;
        this.titleY = 8;
        this.wrappedLines = TextRenderer.font.wrap(this.intro, 180);
    }
    
    /**
     * Restarts the cutscene, walking again with the scroll closed.
     */
    public final void reset() {
        // Every per-run field returns to its start value: curtainWidth 0 reopens the panels,
        // finished false lets arrival open a dialog again, and lineIndex 0 restarts the story.
        MapLoader.loadMap("/map9");
        this.charX = 128;
        this.charY = 64;
        this.textY = 96;
        this.centerX = GameCanvas.screenWidth / 2;
        this.titleY = 8;
        this.wrappedLines = TextRenderer.font.wrap(this.intro, 180);
        StoryScene.lineIndex = 0;
        this.charSpeed = 2;
        this.textOffset = -1;
        StoryScene.curtainWidth = 0;
        this.finished = false;
        this.charMode = 0;
        this.curtainHeight = 0;
    }
    
    public final void update() {
        this.frameTick = (this.frameTick + 1) % 100;
        // The camera moves only when off target; targetY is always 0, so scrollY is compared with
        // 0 directly.
        if (StoryScene.scrollX != StoryScene.targetX || StoryScene.scrollY != 0) {
            // ease the camera toward the target, keeping the 4-bit fractional remainder
            StoryScene.velocityX = StoryScene.targetX - StoryScene.scrollX << 2;
            StoryScene.velocityY = 0 - StoryScene.scrollY << 2;
            // Each step covers a quarter of the gap: a gap of 10 gives velocity 40, a move of 2
            // and a remainder of 8. A gap of -10 gives accum -40, a move of -3 and a remainder of
            // 8, since the shift floors and the mask keeps 0..15.
            StoryScene.accumX += StoryScene.velocityX;
            StoryScene.scrollX += StoryScene.accumX >> 4;
            StoryScene.accumX &= 0xF;
            StoryScene.accumY += StoryScene.velocityY;
            StoryScene.scrollY += StoryScene.accumY >> 4;
            StoryScene.accumY &= 0xF;
            if (StoryScene.scrollX < 0) {
                StoryScene.scrollX = 0;
            }
            if (StoryScene.scrollX > StoryScene.maxScrollX) {
                StoryScene.scrollX = StoryScene.maxScrollX;
            }
            if (StoryScene.scrollY < 0) {
                StoryScene.scrollY = 0;
            }
            if (StoryScene.scrollY > StoryScene.maxScrollY) {
                StoryScene.scrollY = StoryScene.maxScrollY;
            }
            StoryScene.startTileX = StoryScene.scrollX / MapLoader.tileSize;
            StoryScene.startTileY = StoryScene.scrollY / MapLoader.tileSize;
            // The end indices are capped below, so tile loops never index past the map edge.
            if (StoryScene.startTileY < 0) {
                StoryScene.startTileY = 0;
            }
            StoryScene.endTileX = StoryScene.startTileX + StoryScene.visibleTileCols;
            StoryScene.endTileRow = StoryScene.startTileY + StoryScene.visibleTileRows;
            if (StoryScene.endTileRow > MapLoader.mapHeight) {
                StoryScene.endTileRow = MapLoader.mapHeight;
            }
            if (StoryScene.endTileX > MapLoader.mapWidth) {
                StoryScene.endTileX = MapLoader.mapWidth;
            }
        }
        // The target is set after the camera has moved, so the camera follows the hero one frame
        // late. An early negative target, such as 128−120, is held at 0 by the clamps.
        StoryScene.targetX = this.charX - StoryScene.halfWidth;
        StoryScene.targetY = 0;
        // Input is read before the hero moves, so a finish press starts the closing panels on this
        // same update.
        this.handleKeys();
        this.textOffset = -1;
        this.textY += this.textOffset;
        // Grows 8 per update, so the scroll is fully open after nine updates.
        if (this.curtainHeight < 72) {
            this.curtainHeight += 8;
        }
        else if (this.curtainHeight >= 72) {
            this.curtainHeight = 72;
        }
        // Every third tick swaps old.png's frame.
        if (this.frameTick % 3 == 0) {
            ++this.flagIndex;
            if (this.flagIndex > 1) {
                this.flagIndex = 0;
            }
        }
        if (this.charMode == 0) {
            if (this.frameTick % 3 == 0) {
                ++this.walkIndex;
                if (this.walkIndex > this.walkFrames.length - 1) {
                    this.walkIndex = 0;
                }
            }
            this.charFrame = this.walkFrames[this.walkIndex];
        }
        else if (this.charMode == 1) {
            if (this.frameTick % 3 == 0) {
                ++this.walkIndex;
                if (this.walkIndex > this.runFrames.length - 1) {
                    this.walkIndex = 0;
                }
            }
            this.charFrame = this.runFrames[this.walkIndex];
        }
        this.charX += this.charSpeed;
        if (this.charX >= 752) {
            this.charMode = 1;
            // This runs on every update after arrival, so mode 1 shows runFrames[1] only on ticks
            // that are multiples of 3 and runFrames[0] on all others. The reset also keeps a walk
            // index of 3 from overrunning the two-entry array.
            this.walkIndex = 0;
            this.charX = 752;
            this.charSpeed = 0;
            // One dialog is opened at the first arrival; once finished is set, none is made.
            if (this.dialog == null && !this.finished) {
                this.dialog = new Dialog();
                this.dialog.show(this.storyLines[StoryScene.lineIndex], null, null, null, 0);
            }
        }
        if (this.finished) {
            StoryScene.curtainWidth += 6;
            // On a 240-px screen the panels meet after 20 updates of 6 px.
            if (StoryScene.curtainWidth >= GameCanvas.screenWidth / 2) {
                StoryScene.curtainWidth = GameCanvas.screenWidth / 2;
                // reset runs first, so the next visit starts from a fresh walk.
                this.reset();
                GameLevel.instance.clearLevel();
                // Stored values are read by key, and each count is raised to its stored value only
                // when that value is larger, so these counts are never lowered here.
                final int savedLives = StorageHelper.readInt("mang");
                final int savedThunderSpells = StorageHelper.readInt("skillSet");
                final int savedEarthSpells = StorageHelper.readInt("skillDat");
                final int savedIceSpells = StorageHelper.readInt("skillBang");
                final int savedFireSpells = StorageHelper.readInt("skillLua");
                if (savedLives > Actor.lives) {
                    Actor.lives = savedLives;
                }
                if (savedThunderSpells > Actor.thunderSpellCount) {
                    Actor.thunderSpellCount = savedThunderSpells;
                }
                if (savedEarthSpells > Actor.earthSpellCount) {
                    Actor.earthSpellCount = savedEarthSpells;
                }
                if (savedIceSpells > Actor.iceSpellCount) {
                    Actor.iceSpellCount = savedIceSpells;
                }
                if (savedFireSpells > Actor.fireSpellCount) {
                    Actor.fireSpellCount = savedFireSpells;
                }
                // The map scene is activated and its map is loaded before levelIndex is set to 0
                // and slidingIn is set.
                GameCanvas.mapScene.activate();
                GameLevel.instance.loadMap();
                GameLevel.levelIndex = 0;
                GameCanvas.clearKeys();
                GameLevel.slidingIn = true;
                // The dialog is dropped so that the next arrival builds a fresh one.
                if (this.dialog != null) {
                    this.dialog = null;
                }
            }
        }
    }
    
    public final void paint(final Graphics graphics) {
        // Clears any translation left on the Graphics, then shifts by the camera, so the following
        // draws use map coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.translate(-StoryScene.scrollX, -StoryScene.scrollY);
        // Three parallax layers scroll at 1/4, 1/2 and full camera speed and repeat every 192, 216
        // and 96 px. Starting at the remainder and running to screen width plus one tile leaves no
        // gap at either edge.
        for (int i = StoryScene.scrollX / 4 % 192; i < GameCanvas.screenWidth + 192; i += 192) {
            // Adding scrollX cancels the camera shift, and the tiles are laid leftward from the
            // screen's right edge. Layer 0's bottom sits above layers 2 and 1 by their heights
            // plus 40 px, and layer 1's bottom sits 10 px below layer 2's top.
            graphics.drawImage(GameLevel.backgrounds[0], StoryScene.scrollX + GameCanvas.screenWidth - i, StoryScene.scrollY + GameCanvas.screenHeight - GameLevel.backgroundHeights[2] - GameLevel.backgroundHeights[1] + 40, Graphics.BOTTOM | Graphics.LEFT);
        }
        for (int j = StoryScene.scrollX / 2 % 216; j < GameCanvas.screenWidth + 216; j += 216) {
            graphics.drawImage(GameLevel.backgrounds[1], StoryScene.scrollX + GameCanvas.screenWidth - j, StoryScene.scrollY + GameCanvas.screenHeight - GameLevel.backgroundHeights[2] + 10, Graphics.BOTTOM | Graphics.LEFT);
        }
        for (int k = StoryScene.scrollX % 96; k < GameCanvas.screenWidth + 96; k += 96) {
            graphics.drawImage(GameLevel.backgrounds[2], StoryScene.scrollX + GameCanvas.screenWidth - k, StoryScene.scrollY + GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        }
        // The old.png sprite stands at map x 800, anchored at its bottom centre.
        graphics.drawRegion(StoryScene.oldImage, 0, this.flagIndex * StoryScene.oldFrameHeight, StoryScene.oldWidth, StoryScene.oldFrameHeight, 0, 800, this.charY, Graphics.BOTTOM | Graphics.HCENTER);
        // The hero is drawn mirrored and bottom-centred, and the trees and foreground trees are
        // drawn after him so they overlap him.
        graphics.drawRegion(Actor.spriteImage, 0, this.charFrame * Actor.frameHeight, Actor.frameWidth, Actor.frameHeight, 2, this.charX, this.charY, Graphics.BOTTOM | Graphics.HCENTER);
        for (int i = 0; i < GameLevel.trees.size(); ++i) {
            ((GameObject)GameLevel.trees.elementAt(i)).render(graphics);
        }
        for (int i = 0; i < GameLevel.foregroundTrees.size(); ++i) {
            ((GameObject)GameLevel.foregroundTrees.elementAt(i)).render(graphics);
        }
        // Removes the camera shift so the scroll, text and labels use screen coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(this.centerX - RunScene.images[0].getWidth() / 2, this.titleY, RunScene.images[0].getWidth(), 16 + this.curtainHeight);
        graphics.drawImage(RunScene.images[2], this.centerX, this.titleY, Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(RunScene.images[0], this.centerX, this.titleY, Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(RunScene.images[1], this.centerX, this.titleY + RunScene.images[0].getHeight() + this.curtainHeight, Graphics.TOP | Graphics.HCENTER);
        // The text clip is fixed at y 16 to 86. A line is drawn at textY+19, so the first line,
        // starting at 114, enters the clip after about 30 updates and later leaves above y 16.
        graphics.setClip(this.centerX - RunScene.images[0].getWidth() / 2, 16, RunScene.images[0].getWidth(), 70);
        for (int i = 0; i < this.wrappedLines.length; ++i) {
            TextRenderer.font.draw(graphics, this.wrappedLines[i], GameCanvas.screenWidth / 2, this.textY + 20 + this.textOffset + i * 20, 2);
        }
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (this.dialog != null) {
            this.dialog.paint(graphics);
        }
        if (GameCanvas.screenWidth > 208) {
            for (int line = 0; line < this.storyLines.length; ++line) {
                if (StoryScene.lineIndex == line && this.charX == 752) {
                    if (line == 0 || line == 2 || line == 3 || line == 5 || line == 8 || line == 10) {
                        graphics.drawRegion(StoryScene.storyImages[1], 0, 0, StoryScene.storyImageWidths[1], StoryScene.storyImageHeights[1], 0, this.centerX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[0] + 1, this.titleY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                    }
                    else {
                        graphics.drawRegion(StoryScene.storyImages[0], 0, 0, StoryScene.storyImageWidths[0], StoryScene.storyImageHeights[0], 2, this.centerX - RunScene.images[0].getWidth() / 2 + StoryScene.storyImageWidths[0] - 1, this.titleY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                    }
                }
            }
        }
        else {
            for (int line = 0; line < this.storyLines.length; ++line) {
                if (StoryScene.lineIndex == line && this.charX == 752) {
                    if (line == 0 || line == 2 || line == 3 || line == 5 || line == 8 || line == 10) {
                        graphics.drawRegion(StoryScene.storyImages[1], 0, 0, StoryScene.storyImageWidths[1], StoryScene.storyImageHeights[1], 0, this.centerX + RunScene.images[0].getWidth() / 2 - StoryScene.storyImageWidths[0] - 16, this.titleY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                    }
                    else {
                        graphics.drawRegion(StoryScene.storyImages[0], 0, 0, StoryScene.storyImageWidths[0], StoryScene.storyImageHeights[0], 2, this.centerX - RunScene.images[0].getWidth() / 2 + StoryScene.storyImageWidths[0] + 16, this.titleY + 80, Graphics.BOTTOM | Graphics.HCENTER);
                    }
                }
            }
        }
        // The close label is drawn centred at the bottom at all times, since key 5 works at any
        // moment.
        TextRenderer.font.draw(graphics, "Đóng", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 12 - TextRenderer.font.height() / 2, 2);
        // Paging labels appear only after arrival, the same condition under which handleKeys accepts
        // paging keys.
        if (this.charX >= 752) {
            TextRenderer.font.draw(graphics, "Tiếp theo", GameCanvas.screenWidth - 4, GameCanvas.screenHeight - 12 - TextRenderer.font.height() / 2, 1);
            TextRenderer.font.draw(graphics, "Quay lại", 4, GameCanvas.screenHeight - 12 - TextRenderer.font.height() / 2, 0);
        }
        // The closing panels are painted last so they cover the whole scene.
        graphics.setColor(0);
        graphics.fillRect(0, 0, StoryScene.curtainWidth, GameCanvas.screenHeight);
        graphics.fillRect(GameCanvas.screenWidth - StoryScene.curtainWidth, 0, GameCanvas.screenWidth / 2, GameCanvas.screenHeight);
    }
    
    /**
     * Per-frame input: keyPressedState[13] and [12] page forward and back once the character has
     * arrived and the dialog is up; [5] sets finished at any time. Pressed flags are cleared
     * afterwards so a press acts on one frame only.
     */
    public final void handleKeys() {
        // No dialog is made on an arrival after finished was set, so there is nothing to page.
        if (this.charX >= 752 && this.dialog != null) {
            if (GameCanvas.keyPressedState[13]) {
                // At the last line, index 10, a forward press gives 11, which is clamped back to
                // 10, and the dialog is not re-shown.
                ++StoryScene.lineIndex;
                if (StoryScene.lineIndex > this.storyLines.length - 1) {
                    StoryScene.lineIndex = this.storyLines.length - 1;
                }
                else {
                    this.dialog.show(this.storyLines[StoryScene.lineIndex], null, null, null, 0);
                }
            }
            if (GameCanvas.keyPressedState[12]) {
                --StoryScene.lineIndex;
                if (StoryScene.lineIndex < 0) {
                    StoryScene.lineIndex = 0;
                }
                else {
                    this.dialog.show(this.storyLines[StoryScene.lineIndex], null, null, null, 0);
                }
            }
        }
        if (GameCanvas.keyPressedState[5]) {
            this.finished = true;
        }
        GameCanvas.clearPressed();
    }
}
