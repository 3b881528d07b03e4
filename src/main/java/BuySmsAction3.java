/**
 * Performing it passes a purchase label and an SMS address to Actor.startGetTask.
 */
final class BuySmsAction3 implements Action {

    BuySmsAction3(Actor actor) {
    }

    public final void perform() {
        Actor.startGetTask("GO BUY HOANGTUBATU", "sms://5550");
    }
}
