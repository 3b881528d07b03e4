/**
 * Closes the Dialog2 box when performed. The constructor ignores its ItemSmsSender owner.
 */
final class EmptyAction implements Action {
    EmptyAction(ItemSmsSender owner) {
    }

    public final void perform() {
        Dialog2.hide();
    }
}
