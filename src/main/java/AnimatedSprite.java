import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The sheet and frame sizes are static and must be set before render.
 */
public final class AnimatedSprite extends GameObject {// anh chop chop
    public static Image sheet;                // Spritesheet ảnh chứa toàn bộ frame hoạt ảnh
    public static int frameWidth;             // Chiều rộng từng frame
    public static int frameHeight;            // Chiều cao từng frame
    private int frameIndex;                        // Chỉ số frame hiện tại (0 → 9)
    // Phương thức render: vẽ sprite tại vị trí x, y trên màn hình
    public final void render(Graphics g) {
        // Frames are stacked vertically, so frame 3 starts at 3 × frameHeight.
        g.drawRegion(sheet, 0, frameIndex * frameHeight,
                frameWidth, frameHeight, 0,
                this.x, this.y,
                Graphics.HCENTER | Graphics.BOTTOM
        );
    }

    // Phương thức cập nhật logic (chuyển frame nếu cần)
    public final void update() {
        // One frame every 4th tick makes the 10-frame loop repeat every 40 ticks.
        if (GameLevel.frameCounter % 4 == 0) {
            ++frameIndex;

            // Nếu vượt quá frame 9 → quay lại frame 0
            if (frameIndex > 9) {
                frameIndex = 0;
            }
        }
    }
}
