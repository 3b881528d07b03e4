import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One skill icon orbiting a shared centre. The icon at 270 degrees is the selected one.
 */
public final class SkillWheel {

    private static Image[] skillImages;    // Mảng ảnh icon từng kỹ năng
    private static int[] skillWidths;
    private static int[] skillHeights;
    /**
     * Radius is static and shared by every wheel, so each wheel's update call moves it by 4.
     */
    private static int radius;             // Bán kính quỹ đạo quay
    private static Image khungImage;       // Ảnh khung nền
    private static int khungWidth;
    private static int khungHalfHeight;

    private int offsetX;
    private int offsetY;
    private int angle;                    // Góc hiện tại
    private int dx;                       // Toạ độ X hiện tại quanh quỹ đạo
    private int dy;                       // Toạ độ Y hiện tại quanh quỹ đạo
    private int targetAngle;             // Góc đích khi quay xong
    private int angleStep;               // Tốc độ quay mỗi frame
    private int skillIndex;              // Ảnh kỹ năng đang dùng
    private int frameIndex;              // Dùng cho hiệu ứng khung

    public static int[] rotateAngles = new int[]{0, 90, 180, 270};
    public static boolean closing = false; // Cờ báo hiệu đang đóng tròn kỹ năng

    static {
        try {
            if (skillImages == null) {
                skillImages = new Image[4];
                skillWidths = new int[4];
                skillHeights = new int[4];
                int i;
                for (i = 0; i < skillImages.length; ++i) {
                    skillImages[i] = Image.createImage("/ki_nang/ki_nang" + i + ".png");
                    skillWidths[i] = skillImages[i].getWidth();
                    skillHeights[i] = skillImages[i].getHeight();
                }

                khungImage = Image.createImage("/khung.png");
                khungWidth = khungImage.getWidth();
                // The frame image holds two stacked frames, and frameIndex picks the top or bottom
                // half.
                khungHalfHeight = khungImage.getHeight() / 2;
            }
        } catch (Exception e) {
            System.out.println("loi ham try skill");
            e.printStackTrace();
        }
    }

    public SkillWheel(int angle, int offsetX, int offsetY, int skillIndex) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.angle = angle;
        this.skillIndex = skillIndex;
        this.targetAngle = this.angle;

    }

    public final void update() {
        // The frame highlight toggles between its two halves every 2nd tick.
        if(GameLevel.frameCounter % 2 == 0 ) {
            ++this.frameIndex;
            if(this.frameIndex > 1) {
                this.frameIndex = 0;
            }
        }

        // ⬇️ Phần xử lý quay
        angle += angleStep;
        // Wraps a negative angle during a left turn. E.g. from 0 toward 270: 0, -15 becomes 345,
        // then 330 … 270.
        if (angle < 0 && targetAngle != 0) {
            angle += 360;
        }
        // && binds before ||, so the angle snaps to the target once it reaches or passes it in the
        // direction of travel.
        if (angle >= targetAngle && angleStep > 0 || angle <= targetAngle && angleStep < 0) {
            angle = targetAngle;
            angleStep = 0;
            // A full right turn ending at 360 is normalised back to 0.
            if (angle >= 360) {
                angle = 0;
                targetAngle = 0;
                angleStep = 0;
            }
        }

        // Results are divided by 1024 to bring the scaled Trig value back to pixels.
        dx = Trig.cos(angle) * radius / 1024;
        dy = Trig.sin(angle) * radius / 1024;
        // While locked and not closing, the radius opens by 4 per call up to 34.
        if (Actor.locked && !closing) {// neu bat dau khoa khong cho di chuyen va dung menu ki nang
            radius += 4;
            if (radius >= 34) {
                radius = 34;
            }
        }
        // Closing shrinks the radius. At 0 it clears the wheel icons and releases Actor.locked,
        // which ends the wheel.
        if (closing) {
            radius -= 4;
            if (radius <= 0) {
                radius = 0;
                GameLevel.wheelIcons.removeAllElements();
                closing = false;
                Actor.locked = false;
            }
        }

        // ⬇️ Xử lý phím quay sang trái/phải
        // Keys are only read when no turn is running, so a press during a turn is ignored.
        if (angleStep == 0) {
            if (GameCanvas.keyPressedState[6]) {
                startRotate(1);
                if (targetAngle > 360) {
                    targetAngle = 0;
                    return;
                }
            } else if (GameCanvas.keyPressedState[4]) {
                startRotate(-1);
                if (targetAngle < 0) {
                    // A left turn from 0 aims at 270 instead of -90, which works with the wrap
                    // above.
                    targetAngle = 270;
                }
            }
        }
    }

    private void startRotate(int direction) {
        // A quarter turn of 90 degrees at 15 per update takes 6 updates.
        angleStep = direction * 15; // Tốc độ quay
        targetAngle = angle + direction * 90; // Góc đích
    }

    public final void paint(Graphics g) {
        g.drawImage(skillImages[skillIndex], dx + offsetX, dy + offsetY, Graphics.HCENTER | Graphics.VCENTER);

        // Only the icon at 270 degrees draws the count and the highlight frame.
        if (this.angle == 270) {
            try {
                int quantity = 0;
                if(GameLevel.instance.selectedIndex == 0) {
                    quantity = Actor.iceSpellCount;
                } else if(GameLevel.instance.selectedIndex == 1) {
                    quantity = Actor.fireSpellCount;
                } else if(GameLevel.instance.selectedIndex == 2) {
                    quantity = Actor.earthSpellCount;
                } else if(GameLevel.instance.selectedIndex == 3) {
                    quantity = Actor.thunderSpellCount;
                }

                try {
                    // The count sits above the icon by 1.5 times the selected icon's height, e.g.
                    // 30 px for a 20 px icon.
                    TextRenderer.font.draw(g, "x" + quantity, this.dx + this.offsetX - 5, this.dy + this.offsetY - skillHeights[GameLevel.instance.selectedIndex] - skillHeights[GameLevel.instance.selectedIndex] / 2, 0);
                } catch (Exception e1) {
                    System.out.println(" loi gi ky nang paint");
                    e1.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            int regionY = this.frameIndex * khungHalfHeight;
            g.drawRegion(khungImage, 0, regionY, khungWidth, khungHalfHeight, 0, this.dx + this.offsetX, this.dy + this.offsetY, Graphics.HCENTER | Graphics.VCENTER);
        }

    }


}
