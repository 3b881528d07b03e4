/** 
 * An Action that shows the previous dialogue line.
 */
final class PrevItemAction implements Action {
	private GameLevel owner;

	// Action constructor.
	PrevItemAction(GameLevel owner) {
		this.owner = owner;
	}

	// Steps back to the previous line of the current dialogue.
	public final void perform() {
		// Decrements first. At line 0 the index stays at 0 and nothing is redrawn.
		if (--GameLevel.dialogLine < 0) {
			GameLevel.dialogLine = 0;
		} else
			owner.dialog.showText(GameLevel.dialogues[GameLevel.dialogSet][GameLevel.dialogLine], 0);
	}
}
