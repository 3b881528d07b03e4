/**
 * Calls GameLevel.startTask with a fixed text and sms URL; ignores its argument.
 */
final class BuyAction implements Action {
    BuyAction(Actor supa) {
        
    }

    public void perform() {
        GameLevel.startTask("GO BUY HOANGTUBATU", "sms://0000");
    }
}
