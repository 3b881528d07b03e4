/**
 * Hides Dialog2, then reactivates the map scene; the constructor argument is ignored.
 */
final class CloseAction2 implements Action
{
    CloseAction2(final SmsSendTask task) {
    }
    
    public final void perform() {
        Dialog2.hide();
        GameCanvas.mapScene.activate();
    }
}
