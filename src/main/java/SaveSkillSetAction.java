/** 
 * An Action that updates the saved skill set param with the current thunderSpellCount value.
 */
final class SaveSkillSetAction implements Action {

	SaveSkillSetAction(SmsSender owner) {
	}

	/** 
	 * Performs the save operation then hides the dialog.
	 */
	public final void perform() {
		// The count is saved before the dialog closes, so the stored value matches the current
		// count.
		GameLevel.saveRecord("skillSet", Actor.thunderSpellCount);
		Dialog2.hide();
	}
}
