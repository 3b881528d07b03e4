/**
 * Calls Actor.startSendTask with a fixed text and sms URL; ignores its argument.
 */
final class BuySmsAction implements Action {
    BuySmsAction(Actor supa) {
        
    }

    public void perform() {
        Actor.startSendTask("GO BUY HOANGTUBATU", "sms://0000");
    }
}
