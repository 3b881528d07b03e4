/**
 * Hides Dialog2 when performed; the owner passed in is not kept.
 */
final class CloseAction implements Action {
    CloseAction(Actor owner) {
        
    }

    public void perform() {
        Dialog2.hide();
    }
}
