/**
 * Performing it hides Dialog2, sets MenuScreen.closing, then activates the menu scene, in that
 * order.
 */
final class ResumeGameAction implements Action {

    ResumeGameAction(SmsSender3 sender) {
    }

    public final void perform() {
        Dialog2.hide();
        MenuScreen.closing = true;
        GameCanvas.menuScene.activate();
    }
}
