/**
 * An Action that starts the purchase SMS request.
 */
final class BuySmsAction2 implements Action {

	// Action constructor.
	BuySmsAction2(Actor owner) {
	}

	// Starts the request with the purchase message and address.
	public final void perform() {
		// Uses the same message and address as BuySmsAltAction; only the task started differs.
		Actor.startPostTask("GO BUY HOANGTUBATU", "sms://6555");
	}
}
