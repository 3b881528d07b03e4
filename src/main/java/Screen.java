/*
 * Base class for scenes. Subclasses override update, paint, handleKeys and reset, and activate
 * makes a scene the one that GameCanvas runs. Screen also turns soft key presses into dialog
 * actions, both for the shared Dialog2 and for this scene's own Dialog. Each key flag is cleared
 * before the action runs, so one press fires only once.
 */
import javax.microedition.lcdui.Graphics;

public class Screen {

    public Dialog dialog = null;
    public static boolean paused;

    public void update() {
    }

    public void reset() {
    }

    public void paint(Graphics g) {
    }

    public void handleKeys() {
    }

    public static void processPending() {
        // Key slots 12, 13 and 5 each run the matching Dialog2 action, then hide Dialog2 after the
        // action returns.
        if (Dialog2.leftAction != null && GameCanvas.keyPressedState[12]) {
            GameCanvas.keyPressedState[12] = false;
            Dialog2.leftAction.perform();
            Dialog2.hide();
        }

        if (Dialog2.rightAction != null && GameCanvas.keyPressedState[13]) {
            GameCanvas.keyPressedState[13] = false;
            Dialog2.rightAction.perform();
            Dialog2.hide();
        }

        if (Dialog2.centerAction != null && GameCanvas.keyPressedState[5]) {
            GameCanvas.keyPressedState[5] = false;
            Dialog2.centerAction.perform();
            Dialog2.hide();
        }
    }

    public final void processDialog() {
        if (dialog != null) {
            // While dialog set 23 is active, only the center button responds.
            if (GameLevel.dialogSet != 23) {

                if (dialog.leftButton != null && GameCanvas.keyPressedState[12]) {
                    GameCanvas.keyPressedState[12] = false;
                    dialog.leftButton.action.perform();
                }

                if (dialog.rightButton != null && GameCanvas.keyPressedState[13]) {
                    GameCanvas.keyPressedState[13] = false;
                    dialog.rightButton.action.perform();
                }
            }
            if (dialog.centerButton != null && GameCanvas.keyPressedState[5]) {
                        GameCanvas.keyPressedState[5] = false;
                        dialog.centerButton.action.perform();
                        // The action may have cleared the dialog, so it is read again.
                        if (dialog != null) {
                            this.dialog = null;
                            GameLevel.lastDialogSet = GameLevel.dialogSet;
                            // dialogSet stops at 24. For example, finishing set 23 moves it to 24,
                            // which sends the game to the menu below.
                            if (GameLevel.dialogSet < 24) {
                                GameLevel.dialogSet++;
                            }
                            GameLevel.dialogCount++;
                        }
                        
                        // This check runs even when the action has already cleared the dialog, so
                        // reaching set 24 by either path opens the menu.
                        if (GameLevel.dialogSet == 24) {
                            GameCanvas.menuScene.activate();
                            MenuScreen.canContinue = false;
                            MenuScreen.closing = false;
                        }
                    }
        }

    }

    public void activate() {
        GameCanvas.currentScene = this;
    }
}
