/**
 * An Action that hides the confirmation dialog and returns the player to the main map screen.
 */
final class RestartAction implements Action {
	
	// Action constructor.
	RestartAction(SmsSender2 owner) {
		
	}
	
	// Hides the dialog and activates the main map scene.
	public final void perform() {
		// The owner argument is not kept; only static dialog and scene state are used.
		Dialog2.hide();
		GameCanvas.mapScene.activate();
	}
}
