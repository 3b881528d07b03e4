/**
 * Closes the Dialog2 box when performed. The constructor ignores its Actor owner.
 */
final class ResetAction implements Action {
    ResetAction(Actor owner) {
    }

    public final void perform() {
        Dialog2.hide();
    }
}
