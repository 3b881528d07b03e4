final class ReturnAction2 implements Action {
    ReturnAction2(SmsSender2 owner) {
        
    }

    /**
     * Only closes the shared dialog.
     */
    public void perform() {
        Dialog2.hide();
    }
}
