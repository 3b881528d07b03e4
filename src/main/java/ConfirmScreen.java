import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ConfirmScreen extends Screen {

    public static Image titleImage;     // Ảnh nền hiển thị ở giữa màn hình

    // Phương thức cập nhật logic màn hình
    public final void update() {
        // Runs the key check every update.
        handleKeys(); // Kiểm tra và xử lý thoát màn hình
    }

    // Phương thức vẽ giao diện màn hình xác nhận
    public final void paint(Graphics g) {
        g.setColor(0);  // Đổ nền màu đen
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        // Vẽ ảnh nền ở giữa màn hình
        g.drawImage(titleImage, GameCanvas.screenWidth / 2,
                GameCanvas.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        // Vẽ nút "Không" ở góc phải dưới
        TextRenderer.font.draw(g, "Không", GameCanvas.screenWidth - 4,
                GameCanvas.screenHeight - 12 - TextRenderer.font.height() / 2, 1);

        // Vẽ nút "Có" ở góc trái dưới
        TextRenderer.font.draw(g, "Có", 4,
                GameCanvas.screenHeight - 12 - TextRenderer.font.height() / 2, 0);
    }

    // Phương thức xử lý khi người dùng bấm phím trong màn hình xác nhận
    public final void handleKeys() {
        // Key 12 turns music on and plays /m0 before returning to the menu. Key 13 returns without
        // changing music.
        if (GameCanvas.keyPressedState[12]) {
            MusicPlayer.enabled = true;         // Bật lại âm thanh
            MusicPlayer.play("/m0");         // Phát nhạc
            GameCanvas.menuScene.activate();          // Quay về menu chính
        } else if (GameCanvas.keyPressedState[13]) {
            GameCanvas.menuScene.activate();          // Chọn "Không" → quay về menu
        }

        // Keys are cleared on every update, so a press is seen for a single update only.
        GameCanvas.clearKeys();                   // Xoá trạng thái phím bấm
    }
}
