/**
 * Saves fireSpellCount under the record key skillLua, then closes Dialog2.
 */
final class SkillLuaSaveAction implements Action {
    SkillLuaSaveAction(SmsSender2 owner) {
    }

    public final void perform() {
        GameLevel.saveRecord("skillLua", Actor.fireSpellCount);
        Dialog2.hide();
    }
}
