/**
 * Sets GameLevel.slidingIn to false when performed; the owner argument is not kept.
 */
final class ClearFlagAction implements Action {
    ClearFlagAction(Actor owner) {
        
    }

    public void perform() {
       GameLevel.slidingIn = false;
    }
    
}
