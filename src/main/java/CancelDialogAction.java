/**
 * Performing it hides Dialog2, which drops its key actions and unpauses the screen.
 */
final class CancelDialogAction implements Action {

    CancelDialogAction(SmsSender3 sender) {
    }

    public final void perform() {
        Dialog2.hide();// an hop thoai
    }
}
