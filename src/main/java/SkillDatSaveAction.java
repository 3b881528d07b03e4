/**
 * Saves earthSpellCount under the record key skillDat, then closes Dialog2.
 */
final class SkillDatSaveAction implements Action {
    SkillDatSaveAction(ItemSmsSender owner) {
    }

    public final void perform() {
        GameLevel.saveRecord("skillDat", Actor.earthSpellCount);
        Dialog2.hide();
    }
}
