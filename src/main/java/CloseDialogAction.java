/**
 * Hides Dialog2 when performed; the owner passed in is not kept.
 */
final class CloseDialogAction implements Action {
    CloseDialogAction(Actor owner) {
        
    }

    public void perform() {      
        Dialog2.hide();
    }
}
