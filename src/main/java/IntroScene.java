/*
 * Intro transition: black side panels slide apart, a scroll image unrolls by widening its clip,
 * and a mirrored actor sprite loops two frames. Once the panels are fully open, a dialog shows the
 * current GameLevel dialogue line. When the static closing flag is set, the panels slide shut, and
 * on full close control passes to the map scene with the level reset and its map reloaded. update
 * advances the state and paint draws from it.
 */
import javax.microedition.lcdui.Graphics;

public final class IntroScene extends Screen
{
    private int centerX;
    private int centerY;
    /**
     * Grows by 8 per update to a cap of 72, which takes nine updates; the scroll clip is 16 plus
     * this value tall.
     */
    private int curtainHeight;
    private int animIndex;
    private int animFrame;
    /**
     * Wraps at 100; because 100 is a multiple of 4, the every-fourth-tick animation step keeps an
     * even rhythm across the wrap.
     */
    private int tick;
    /**
     * Width of each black side panel; it starts at half the screen, so the screen begins fully
     * covered. On a 240-px screen it starts at 120 and opens in 20 updates at 6 px each.
     */
    private int slideOffset;
    private int[] frameSequence;
    /**
     * Static, so code outside this class can start the closing slide without holding the instance.
     */
    public static boolean closing;
    
    public IntroScene() {
        this.frameSequence = new int[] { 0, 1 };
        this.centerX = GameCanvas.screenWidth / 2;
        this.centerY = GameCanvas.screenHeight / 2;
        this.slideOffset = GameCanvas.screenWidth / 2;
    }
    
    public final void paint(final Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // The clip grows with curtainHeight so the scroll appears to unroll.
        graphics.setClip(this.centerX - RunScene.images[0].getWidth() / 2, this.centerY, RunScene.images[0].getWidth(), 16 + this.curtainHeight);
        graphics.drawImage(RunScene.images[2], this.centerX, this.centerY, Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(RunScene.images[0], this.centerX, this.centerY, Graphics.TOP | Graphics.HCENTER);
        // The bottom roller sits curtainHeight below the top image, so it travels down as the clip
        // opens.
        graphics.drawImage(RunScene.images[1], this.centerX, this.centerY + RunScene.images[0].getHeight() + this.curtainHeight, Graphics.TOP | Graphics.HCENTER);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Transform 2 is TRANS_MIRROR; the sprite sits 10 px from the left and bottom edges.
        graphics.drawRegion(Actor.spriteImage, 0, this.animFrame * Actor.frameHeight, Actor.frameWidth, Actor.frameHeight, 2, 10, GameCanvas.screenHeight - 10 - Actor.frameHeight, Graphics.TOP | Graphics.LEFT);
        if (this.dialog != null) {
            this.dialog.paint(graphics);
        }
        // The panels are painted last so they cover the scroll, the sprite and the dialog alike.
        graphics.fillRect(0, 0, this.slideOffset, GameCanvas.screenHeight);
        graphics.fillRect(GameCanvas.screenWidth - this.slideOffset, 0, GameCanvas.screenWidth / 2, GameCanvas.screenHeight);
    }
    
    public final void update() {
        if (this.dialog != null) {
            // Dialog input is handled first and the pressed flags are then cleared, so the same
            // press is not read again this frame.
            this.processDialog();
            GameCanvas.clearPressed();
        }
        this.tick = (this.tick + 1) % 100;
        // Keys are cleared on every update in which the panels are not fully open, so input during
        // either slide is dropped.
        if (this.slideOffset > 0) {
            GameCanvas.clearKeys();
        }
        if (!IntroScene.closing) {
            this.slideOffset -= 6;
            if (this.slideOffset <= 0) {
                this.slideOffset = 0;
            }
        }
        else {
            this.slideOffset += 6;
            // On full close the map scene is activated, the level is reset and its map is
            // reloaded, and keys are cleared so no press carries into the map.
            if (this.slideOffset > GameCanvas.screenWidth / 2) {
                this.slideOffset = GameCanvas.screenWidth / 2;
                GameLevel.slidingIn = true;
                GameCanvas.mapScene.activate();
                GameLevel.instance.resetState();
                GameLevel.instance.loadMap();
                GameCanvas.clearKeys();
            }
        }
        if (this.curtainHeight < 72) {
            this.curtainHeight += 8;
        }
        else if (this.curtainHeight >= 72) {
            this.curtainHeight = 72;
            // The dialog is made once but show is called on every update while the panels are
            // open, with two empty-label buttons and one close button.
            if (this.slideOffset <= 0) {
                if (this.dialog == null) {
                    this.dialog = new Dialog();
                }
                this.dialog.show(GameLevel.dialogues[GameLevel.dialogSet][GameLevel.dialogLine], new Button("", new NoopActionA(this)), new Button("", new NoOpAction(this)), new Button("Đóng", new ResumeAction2(this)), 0);
            }
        }
        if (this.tick % 4 == 0) {
            ++this.animIndex;
            // The sequence holds two entries, so the index alternates 0,1 and the frame swaps
            // every four ticks.
            if (this.animIndex > this.frameSequence.length - 1) {
                this.animIndex = 0;
            }
        }
        this.animFrame = this.frameSequence[this.animIndex];
    }
}
