final class ReturnToMenuAction implements Action {
    ReturnToMenuAction(ItemSmsSender owner) {
        
    }

    /**
     * Closes the dialog before the map scene becomes current.
     */
    public void perform() {
        Dialog2.hide();
                GameCanvas.mapScene.activate();
    }
}
