/*
 * Handles a moving bubble that bounces around the camera view, animates while its life counts
 * down, then plays a pop and flags itself removed. Each update adds speed to position and runs the
 * state step: state 5 loops and counts down, and state 10 pops. It then checks the bounce bounds.
 * Drawing and the four box getters all use the size of WeaponSprite image 5, with x, y as the
 * bottom centre.
 */
import javax.microedition.lcdui.Graphics;

public final class Bubble extends GameObject {
    private int life;

    private int frameIndex;

    /**
     * Sheet rows shown while floating. sequenceIndex picks one of them.
     */
    private int[] loopFrames = new int[]{0, 1};

    /**
     * Sheet rows shown while popping, after life reaches zero.
     */
    private int[] popFrames = new int[]{2, 3};

    private int sequenceIndex;

    /**
     * The state passed in decides the start. 5 floats and 10 pops at once. Any other value only
     * moves and bounces.
     */
    public Bubble(int x, int y, int speedX, int speedY, int life, int ownerTag, int state) {
        super();
        this.x = x;
        this.y = y;
        this.speedX = speedX;
        this.speedY = speedY;
        this.life = life;
        this.ownerTag = ownerTag;
        this.state = state;
    }

    public final void render(Graphics g) {
        g.drawRegion(WeaponSprite.images[5], 0, frameIndex * WeaponSprite.frameHeights[5], WeaponSprite.widths[5], WeaponSprite.frameHeights[5], transform, x, y, Graphics.HCENTER | Graphics.BOTTOM);
    }

    public final void update() {
        this.x += this.speedX;
        this.y += this.speedY;

        try {
            switch (state) {
                case 5:
                    if (GameLevel.frameCounter % 4 == 0) {
                        ++sequenceIndex;
                        // Every fourth frame sequenceIndex goes 0, 1, 0, so the two loop rows
                        // alternate.
                        if (sequenceIndex > 1) {
                            sequenceIndex = 0;
                        }
                    }
                    frameIndex = loopFrames[this.sequenceIndex];
                    // Life drops by one per update. For example, life 3 reaches 0 on the third
                    // update and switches to the pop. Life 0 or less at start never pops.
                    if (life > 0) {
                        life--;
                        if (life <= 0) {
                            life = 0;
                            this.state = 10;
                            // Resetting sequenceIndex makes the pop start at popFrames[0].
                            this.sequenceIndex = 0;
                        }
                    }
                    break;
                case 10:
                    try {
                        if (GameLevel.frameCounter % 4 == 0) {
                            ++sequenceIndex;
                            // Clamping at 1 keeps popFrames[1] valid on the update that sets
                            // removed.
                            if (sequenceIndex > 1) {
                                sequenceIndex = 1;
                                removed = true;
                            }
                        }
                        frameIndex = popFrames[this.sequenceIndex];
                    } catch (Exception e) {
                        System.out.println("loi ne bong bong:  ");
                        e.printStackTrace();
                    }
                    break;
            }

            // Each bounce returns at once, so at most one speed flips per update.
            if (this.x + WeaponSprite.widths[5] / 2 >= GameCanvas.screenWidth + GameLevel.cameraX) {
                this.speedX = -this.speedX;
                return;
            }

            if (this.x - WeaponSprite.widths[5] / 2 <= GameLevel.cameraX) {
                this.speedX = -this.speedX;
                return;
            }

            if (this.y >= GameLevel.cameraY + GameCanvas.screenHeight) {
                this.speedY = -this.speedY;
                return;
            }

            // Vertical speed flips when y is at or above any of the four thresholds built from
            // background layer heights.
            if (!(this.y > GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[3] + WeaponSprite.frameHeights[5]) ||
                    !(this.y > GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[2] + WeaponSprite.frameHeights[5]) ||
                    !(this.y > GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[4] + WeaponSprite.frameHeights[5]) ||
                    !(this.y > GameLevel.cameraY + GameCanvas.screenHeight - GameLevel.backgroundHeights[7] + WeaponSprite.frameHeights[5])) {
                this.speedY = -this.speedY;
            }
        } catch (Exception e) {
            System.out.println("loi bong bong up date");
            e.printStackTrace();
        }
    }

    /**
     * For example, with image width 20 and x 50, the left edge is 40 and the right edge is 60.
     */
    public final int getX() {
        return x - WeaponSprite.widths[5] / 2;
    }

    public final int getRight() {
        return x + WeaponSprite.widths[5] / 2;
    }

    /**
     * The top edge is one frame height above the bottom-anchored y.
     */
    public final int getY() {
        return y - WeaponSprite.frameHeights[5];
    }

    public final int getBottom() {
        return y;
    }
}
