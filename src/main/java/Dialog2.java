import javax.microedition.lcdui.Graphics;

// Lớp hiển thị hộp thoại giữa màn hình
public final class Dialog2 {

    private static String[] messageLines;   // Các dòng thông báo hiển thị
    public static Action leftAction;        // Hành động gán với phím trái (Có)
    public static Action rightAction;       // Hành động gán với phím phải (Không)
    public static Action centerAction;      // Hành động gán với phím giữa (OK)

    private static int state;               // Trạng thái hiện tại của dialog (0: hiển thị, ...)
    private static int textY;               // Vị trí Y bắt đầu để vẽ dòng chữ

    // Vẽ dialog và các nút xử lý
    public static void paint(Graphics g) {
        // show must have run first, because messageLines is only set there.
        if (state == 0) {

            // Vẽ khung nền của hộp thoại ở chính giữa màn hình
            g.drawImage(RunScene.images[2], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

            // Vẽ từng dòng chữ thông báo
            for (int i = 0; i < messageLines.length; ++i) {
                // Lines are 20 px apart, starting at textY.
                TextRenderer.font.draw(g, messageLines[i], GameCanvas.screenWidth / 2, textY + i * 20, 2);
            }
        }

        // Nếu có hành động chọn bên trái (Có)
        if (leftAction != null) {
            TextRenderer.font.draw(g, "Có", 20, GameCanvas.screenHeight - 18, 0);
        }

        // Nếu có hành động chọn bên phải (Không)
        if (rightAction != null) {
            TextRenderer.font.draw(g, "Không", GameCanvas.screenWidth - 45, GameCanvas.screenHeight - 18, 0);
        }

        // Nếu có hành động ở giữa (OK)
        if (centerAction != null) {
            TextRenderer.font.draw(g, "OK", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 2);
        }
    }

    // Hiển thị hộp thoại với nội dung và các lựa chọn
    public static void show(String message, Action left, Action right, Action center, int type) {
        // hide is what sets paused back to false.
        Screen.paused = true; // Tạm dừng game khi hiển thị hộp thoại

        // Tách dòng chuỗi thông điệp vừa vào chiều rộng 190 px
        messageLines = TextRenderer.font.wrap(message, 190);

        // Nếu chỉ có 1 dòng, canh giữa theo chiều cao
        if (messageLines.length == 1) {
            textY = GameCanvas.screenHeight / 2 - TextRenderer.font.height() / 2;
        }
        // Nếu nhiều dòng, canh giữa bằng cách tính vị trí bắt đầu đủ rộng
        else {
            // E.g. 3 lines on a 320 px screen gives 160 - 30 + 2 = 132, so lines are at 132, 152
            // and 172.
            textY = GameCanvas.screenHeight / 2 - messageLines.length * 20 / 2 + 2;
        }

        // Gán hành động cho các phím
        leftAction = left;
        // A null action draws no label for that key.
        rightAction = right;
        centerAction = center;

        state = 0; // Trạng thái hiển thị hộp thoại
    }

    // Ẩn hộp thoại và xoá dữ liệu
    public static void hide() {
        leftAction = null;
        rightAction = null;
        centerAction = null;
        Screen.paused = false;
        // Clears pressed keys so the key that closed the dialog is not handled again by the game.
        GameCanvas.clearPressed(); // Xoá trạng thái phím để tránh xử lý lặp
    }
}
