/**
 * Closes the Dialog2 box when performed. The constructor ignores its GameLevel owner.
 */
final class ClearAction implements Action {
    ClearAction(GameLevel owner) {
    }

    public final void perform() {
        Dialog2.hide();
    }
}
