/**
 * Performing it only sets GameLevel.dialogOpen to false and changes nothing else.
 */
final class ClearFlagAction2 implements Action {

    ClearFlagAction2(GameLevel level) {
    }

    public final void perform() {
        GameLevel.dialogOpen = false;
    }
}
