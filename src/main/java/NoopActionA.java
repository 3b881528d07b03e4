/** 
 * An Action that does nothing.
 */
final class NoopActionA implements Action {

	/**
	 * The owner is ignored, and perform changes no state at all.
	 */
	NoopActionA(IntroScene owner) {
	}

	public final void perform() {
	}
}
