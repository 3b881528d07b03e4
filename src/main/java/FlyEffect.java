import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drifting slash effect. The effect type picks the image, frame count and timing.
 */
public final class FlyEffect extends GameObject {
    private static Image[] frames;        // Mảng hình ảnh hiệu ứng bay
    /**
     * Indexed by effect type. Each image is split into this many frames of equal height.
     */
    private static int[] frameCounts = new int[]{3, 5, 2, 3, 3};// Số khung trong từng hiệu ứng bay

    private int frameIndex;                    // Frame hiện tại đang vẽ

    private int[] loopFrames4;            // Chuỗi frame lặp cho loại 4
    private int[] loopFrames3;            // Chuỗi frame lặp cho loại 3

    private int seqIndex;                 // Chỉ số trong chuỗi frame lặp

    private static int[] frameWidths;     // Chiều rộng từng loại hiệu ứng
    private static int[] frameHeights;

    public static void loadImages() {// Tải hình ảnh
        try {
            // Images load only once. If a load throws, frames is already non-null, so a later call
            // does not retry.
            if (frames == null) {
                frames = new Image[frameCounts.length];
                frameHeights = new int[frameCounts.length];
                frameWidths = new int[frameCounts.length];
                for (int i = 0; i < frames.length; i++) {
                    frames[i] = Image.createImage("/hieu_ung_bay/chem" + i + ".png");
                    frameWidths[i] = frames[i].getWidth();
                    // Frame height is sheet height divided by frame count, e.g. a 60 px sheet with
                    // 3 frames gives 20 px frames.
                    frameHeights[i] = frames[i].getHeight() / frameCounts[i];// chia trung binh ra
                }
            }
        } catch (Exception e) {
            System.out.println("loi hieu ung bayy");
            e.printStackTrace();
        }

    }

    public FlyEffect(int x, int y, int type) {
        // Frames 0 and 1 alternate, then the sequence ends on frame 2. That frame stays shown
        // until the index runs past the end.
        this.loopFrames4 = new int[]{0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 2};
        this.loopFrames3 = new int[]{0, 1, 0, 1, 0, 1, 2};
        this.x = x;
        this.y = y;
        // render and update use the type as the index into the per-type tables.
        this.type = type;
    }

    public final void render(Graphics g) {// ve
        try {
            // Frames are stacked vertically, so frame 2 of 20 px frames starts at y = 40.
            int regionY = frameHeights[type] * frameIndex;
            // x, y is the bottom centre of the frame.
            g.drawRegion(frames[type], 0, regionY, frameWidths[type], frameHeights[type], transform, x, y, Graphics.BOTTOM | Graphics.HCENTER);
        } catch (Exception e) {
            System.out.println("loi ham paint hieu ung bayyyyyy");
            e.printStackTrace();
        }

    }

    public final void update() {
        // Type 0 advances every 2nd tick and is removed after its last frame, which stays shown.
        if (this.type == 0) {
            if (GameLevel.frameCounter % 2 == 0) {
                ++frameIndex;
                if (frameIndex > frameCounts[0] - 1) {
                    frameIndex = frameCounts[0] - 1;
                    removed = true;
                }
            }
        } else if (this.type == 2) {
            if (GameLevel.frameCounter % 2 == 0) {
                ++frameIndex;
                if (frameIndex > frameCounts[2] - 1) {
                    frameIndex = 0;
                }
            }
        } else if (this.type == 1) {
            if (GameLevel.frameCounter % 4 == 0) {
                ++frameIndex;
                if (frameIndex > frameCounts[1] - 1) {
                    frameIndex = frameCounts[1] - 1;
                    removed = true;
                }
            }
        } else if (this.type == 4) {
            if (GameLevel.frameCounter % 4 == 0) {
                ++seqIndex;
                if (seqIndex > loopFrames4.length - 1) {
                    seqIndex = loopFrames4.length - 1;
                    removed = true;
                }
            }

            frameIndex = loopFrames4[seqIndex];
        } else if (this.type == 3) {
            if (GameLevel.frameCounter % 4 == 0) {
                ++seqIndex;
                if (seqIndex > loopFrames3.length - 1) {
                    seqIndex = loopFrames3.length - 1;
                    removed = true;
                }
            }

            frameIndex = loopFrames3[seqIndex];
        }

    }
}
