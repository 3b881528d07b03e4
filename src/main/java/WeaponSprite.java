/*
 * Moves and animates a projectile or weapon effect of eight types, drawn from shared sheets that
 * loadImages fills once. Each update moves by speed, accelerates horizontally except for types 1
 * and 7, and lets type 1 fall with capped gravity. It then steps the frame by a per-type rule,
 * sets the mirror from horizontal speed, and marks the sprite removed when it leaves the camera
 * view or reaches groundY. Types 3 and 6 add further effects through GameLevel. The bound getters
 * give a fixed small box, except for type 4, whose box is its full frame.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The weapon type, 0 to 7, indexes every per-type array.
 * direction is the travel direction (2, 3 or 4).
 */
public final class WeaponSprite extends GameObject {
    public static Image[] images;
    public static int[] widths;
    public static int[] frameHeights;
    private int frameIndex;
    /**
     * Position in the active frame list for types 1, 2 and 7. frameIndex then takes the frame
     * stored at that position.
     */
    private int sequenceIndex;
    /**
     * Landing line for direction 2, checked against y.
     */
    private int groundY;
    /**
     * Frames per sheet, by type. Frame height is the image height divided by this count, so types
     * 0 and 6 are single images.
     */
    private static int[] frameCounts = {1, 2, 6, 4, 2, 4, 1, 2};
    private int[] forwardFrames;
    private int[] loopFrames;
    private int[] blinkFrames;

    public static void loadImages() {
        try {
            if (WeaponSprite.images == null) {
                images = new Image[8];
                widths = new int[8];
                frameHeights = new int[8];
                for (int i = 0; i < WeaponSprite.images.length; i++) {
                    WeaponSprite.images[i] = Image.createImage("/vu_khi/vu_khi" + i + ".png");
                    widths[i] = WeaponSprite.images[i].getWidth();
                    frameHeights[i] = WeaponSprite.images[i].getHeight() / frameCounts[i];
                }
            }
        } catch (Exception e) {
            System.out.println("loi ne vu khi load");
            e.printStackTrace();
        }
    }

    /**
     * direction goes into frame. groundY is the landing line used by direction 2.
     */
    public WeaponSprite(int posX, int posY, int velX, int velY, int type, int ownerTag, int direction, int groundY) {
        // Frame order for type 2, played once.
        forwardFrames = new int[]{
                0, 1, 2, 3, 4, 5
        };
        // Frame order for type 7, cycled.
        loopFrames = new int[]{
                0, 1
        };
        // Type 1 alternates frames 0 and 1. With one step every second tick, the ten entries
        // repeat every 20 ticks.
        blinkFrames = new int[]{
                0, 1, 0, 1, 0, 1, 0, 1, 0, 1
        };
        x = posX;
        y = posY;
        speedX = velX;
        speedY = velY;
        this.type = type;
        this.ownerTag = ownerTag;
        this.direction = direction;
        this.groundY = groundY;
    }

    public final void render(Graphics g) {
        try {
            // Drawn from the bottom centre, mirrored by transform. Type 4 draws only for directions 3
            // and 4: anchored bottom-right, or bottom-left with the image always mirrored.
            if (type != 4) {
                g.drawRegion(WeaponSprite.images[type], 0, frameIndex * frameHeights[type], widths[type], frameHeights[type], transform, x, y, Graphics.BOTTOM | Graphics.HCENTER);
                return;
            }
            if (direction == 3) {
                g.drawRegion(WeaponSprite.images[type], 0, frameIndex * frameHeights[type], widths[type], frameHeights[type], transform, x, y, Graphics.BOTTOM | Graphics.RIGHT);
            } else if (direction == 4) {
                g.drawRegion(WeaponSprite.images[type], 0, frameIndex * frameHeights[type], widths[type], frameHeights[type], 2, x, y, Graphics.BOTTOM | Graphics.LEFT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void update() {
        x += speedX;
        y += speedY;
        // Horizontal speed grows by one in magnitude each tick, except for types 1 and 7. Starting
        // at 3, x moves 3, 7, 12 and 18 in total over four ticks. A speed of 0 stays 0.
        if ((type != 1) && (type != 7)) {
            if (speedX > 0) {
                speedX++;
            } else if (speedX < 0) {
                speedX--;
            }
        }
        // Type 1 gains one unit of downward speed per tick until it reaches 10, then falls at that
        // speed.
        if ((type == 1) && (speedY < 10)) {
            speedY++;
        }
        if (type == 7) {
            if (GameLevel.frameCounter % 2 == 0) {
                sequenceIndex++;
                if (sequenceIndex > loopFrames.length - 1) {
                    sequenceIndex = 0;
                }
            }
            frameIndex = loopFrames[sequenceIndex];
        } else if (type == 1) {
            if (GameLevel.frameCounter % 2 == 0) {
                sequenceIndex++;
                if (sequenceIndex > blinkFrames.length - 1) {
                    sequenceIndex = 0;
                }
            }
            frameIndex = blinkFrames[sequenceIndex];
        } else if (type == 2) {
            // Type 2 steps every fourth tick. Stepping past its sixth frame holds the last frame
            // and sets removed.
            if (GameLevel.frameCounter % 4 == 0) {
                sequenceIndex++;
                if (sequenceIndex > forwardFrames.length - 1) {
                    sequenceIndex = forwardFrames.length - 1;
                    removed = true;
                }
            }
            frameIndex = forwardFrames[sequenceIndex];
        } else if (type == 3) {
            if (GameLevel.frameCounter % 4 == 0) {
                // Type 3 adds five type-3 effects stacked upward, one effect frame height apart,
                // as soon as it reaches frame 1. It is removed on the step after frame 3.
                frameIndex += 1;
                if (frameIndex == 1) {
                    for (int i = 0; i < 5; i++) {
                        GameLevel.addEffect(x, y - (i * EffectSprite.frameHeights[3]), 0, 0, 3, 0);
                    }
                }
                if (frameIndex > frameCounts[3] - 1) {
                    frameIndex = frameCounts[3] - 1;
                    removed = true;
                }
            }
        } else if (type == 0) {
            if (GameLevel.frameCounter % 4 == 0) {
                frameIndex++;
                if (frameIndex > frameCounts[0] - 1) {
                    // Types 0 and 4 loop. Type 0 has a single frame, so it stays at 0.
                    frameIndex = 0;
                }
            }
        } else if (type == 5) {
            // Type 5 plays once and holds its last frame, but is not removed here.
            if (GameLevel.frameCounter % 4 == 0) {
                frameIndex++;
                if (frameIndex > frameCounts[5] - 1) {
                    frameIndex = frameCounts[5] - 1;
                }
            }
        } else if (type == 4) {
            if (GameLevel.frameCounter % 4 == 0) {
                frameIndex++;
                if (frameIndex > frameCounts[4] - 1) {
                    frameIndex = 0;
                }
            }
        }
        // A horizontal speed of 0 keeps the previous transform.
        if (speedX > 0) {
            transform = 0;
        }
        if (speedX < 0) {
            transform = 2;
        }
        // Type 4 skips these checks. Direction 4 is removed once its left edge passes the right
        // side of the view, and direction 3 once its right edge passes cameraX.
        if (type != 4) {
            if (direction == 4) {
                if (x - widths[type] / 2 > GameLevel.cameraX + GameCanvas.screenWidth) {
                    removed = true;
                }
            } else if (direction == 3) {
                if (x + widths[type] / 2 < GameLevel.cameraX) {
                    removed = true;
                }
            } else if (direction == 2) {
                // Direction 2 ends at groundY, adding a type-0 effect there, or a flash for type
                // 6. While type 6 is still above the line, it adds a type-4 effect at groundY
                // every tick.
                if (y >= groundY) {
                    removed = true;
                    if (type != 6) {
                        GameLevel.addEffect(x, y, 0, 0, 0, 0);
                    } else {
                        GameLevel.addFlash(x, y, 1);
                    }
                } else if (type == 6) {
                    GameLevel.addEffect(x, groundY, 0, 0, 4, 0);
                }
            }
        }
    }

    public final int getX() {
        if (type != 4) {
            // Every type except 4 uses a fixed box 20 wide and 8 tall, ending 2 pixels above y. At
            // (50, 100) it spans x 40 to 60 and y 90 to 98.
            return x - 10;
        }
        return x - widths[type] / 2;
    }

    public final int getRight() {
        if (type != 4) {
            return x + 10;
        }
        return x + widths[4] / 2;
    }

    public final int getY() {
        if (type != 4) {
            return y - 10;
        }
        return y - frameHeights[4];
    }

    public final int getBottom() {
        if (type != 4) {
            return y - 2;
        }
        return y;
    }
}
