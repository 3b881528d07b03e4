/**
 * Gives callers a non-null Action whose perform has no effect.
 */
final class NoOpAction implements Action {

    // Lớp ẩn danh triển khai interface Action dùng trong IntroScene
    NoOpAction(IntroScene scene) {
        // Không làm gì cả, trống
    }

    // Phương thức được gọi khi hành động được thực thi
    public final void perform() {
        // Không làm gì cả
    }
}
