/** An Action that starts the alternative purchase SMS request. */
final class BuySmsAltAction implements Action {

	// Action constructor.
	BuySmsAltAction(Actor owner) {
		
	}
	// Starts the request with the purchase message and address.
	public final void perform() {
		// Uses the same message and address as BuySmsAction2; only the task started differs.
		Actor.startFetchTask("GO BUY HOANGTUBATU", "sms://6555");
	}
}
