final class ResumeAction implements Action {
    ResumeAction(SmsSender3 owner) {
        
    }

    public void perform() {

        // Saves the current lives under the "mang" key before the dialog closes.
        GameLevel.saveRecord("mang", Actor.lives);
        Dialog2.hide();
    }
}
