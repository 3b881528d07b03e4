/**
 * Performing it hides Dialog2, which clears its three key actions and pressed keys.
 */
final class CloseDialogAction2 implements Action {

    CloseDialogAction2(Actor actor) {
    }

    public final void perform() {
        Dialog2.hide();
    }
}
