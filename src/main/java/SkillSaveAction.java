final class SkillSaveAction implements Action
{
    SkillSaveAction(final SmsSendTask task) {
    }
    
    /**
     * Saves Actor.iceSpellCount under the key "skillBang" before closing the dialog.
     */
    public final void perform() {
        GameLevel.saveRecord("skillBang", Actor.iceSpellCount);
        Dialog2.hide();
    }
}
