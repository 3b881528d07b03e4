/** 
 * An Action that shows the next dialogue line.
 */
final class NextItemAction implements Action  {
	private GameLevel owner;

	// Action constructor.
	NextItemAction(GameLevel owner) {
		this.owner = owner;
	}

	// Advances to the next line of the current dialogue.
	public final void perform() {
		// Increments first. Past the last line, the index is pinned to the last entry and nothing
		// is shown again.
		if (++GameLevel.dialogLine > GameLevel.dialogues[GameLevel.dialogSet].length - 1) {
			GameLevel.dialogLine = GameLevel.dialogues[GameLevel.dialogSet].length - 1;
		} else
			owner.dialog.showText(GameLevel.dialogues[GameLevel.dialogSet][GameLevel.dialogLine], 0);
	}
}
