/*
 * Holds the wrapped text and up to three soft-button labels of a dialog. show or showText wrap the
 * text and set its starting row, and paint draws it each frame. Screen.processDialog reads the
 * same buttons to run their actions.
 */
import javax.microedition.lcdui.Graphics;

public final class Dialog {
	/**
	 * Text wrapped to the story image width minus 30 pixels; paint draws one entry per row, 20
	 * pixels apart.
	 */
	public String[] lines;
	public int lineY;
	/**
	 * Both show methods reset this to 0, and paint draws the text only while it is 0.
	 */
	public int scrollOffset;
	public Button leftButton;
	public Button rightButton;
    public Button centerButton;

	public final void paint(Graphics g) {
		
            if (scrollOffset == 0) {
                        for (int i = 0; i < lines.length; i++) {
                            TextRenderer.font.draw(	g, lines[i], GameCanvas.screenWidth / 2, lineY + i * 20, 2);
                        }
            } 
            
            

            // On dialog set 24 the left and right labels are not drawn, but the center label still
            // is.
            if (GameLevel.dialogSet != 24){
                if (leftButton != null){
                    TextRenderer.font.draw(	g, leftButton.label, 4, GameCanvas.screenHeight - 12 - TextRenderer.font.height() / 2, 0);
                }                

                if (rightButton != null){
                    TextRenderer.font.draw(g, rightButton.label, GameCanvas.screenWidth - 4, GameCanvas.screenHeight - 12 - TextRenderer.font.height()/2, 1);
                }
            }
            
            if (centerButton != null)
            TextRenderer.font.draw(g, centerButton.label,
                                    GameCanvas.screenWidth / 2,
                                    GameCanvas.screenHeight
                                            - 12 - TextRenderer.font.height() / 2, 2);
            
	}

	public final void show(String text, Button left, Button right, Button center, int duration) {
		lines = TextRenderer.font.wrap(text, StoryScene.storyImageWidth - 30);
		// One line is centered on y 32. For n lines the start moves up 5 pixels per line, e.g. 3
		// lines give 32 - 15 + 2 = 19.
		if (lines.length == 1)
			lineY = 32 - TextRenderer.font.height() / 2;
		else
			lineY = 32 - lines.length * 10 / 2 + 2;
		leftButton = left;
		rightButton = right;
		centerButton = center;
		scrollOffset = 0;
	}

	/**
	 * Changes only the text; the buttons set by the last show call stay in place.
	 */
	public final void showText(String text, int duration) {
		lines = TextRenderer.font.wrap(text, StoryScene.storyImageWidth - 30);
		if (lines.length == 1)
			lineY = 32 - TextRenderer.font.height() / 2;
		else
			lineY = 32 - lines.length * 10 / 2 + 2;		
		scrollOffset = 0;
	}
}
