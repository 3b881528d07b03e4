/**
 * An Action that hides the dialog.
 */
final class CloseAction3 implements Action {

	// Action constructor.
	CloseAction3(GameLevel owner) {
		
	}

	// Hides the dialog.
	public final void perform() {
		// The owner argument is ignored; only the shared dialog is hidden.
		Dialog2.hide();
	}
}
