final class ReturnAction implements Action {
    ReturnAction(SmsSendTask owner) {
        
    }

    /**
     * Only closes the shared dialog.
     */
    public void perform() {
        Dialog2.hide();
    }
}
