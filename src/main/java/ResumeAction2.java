/** An Action that marks the intro scene as closing. */
final class ResumeAction2 implements Action {

	// Action constructor.
	ResumeAction2(IntroScene owner) {
		
	}

	// Sets the flag to begin closing the scene and increments the dialog count.
	public final void perform() {
		// Each perform adds one to dialogCount, so repeated performs count more than once.
		IntroScene.closing = true;
		GameLevel.dialogCount++;
	}
}
