/*
 * A text label drawn with the small font that rises each frame by its speed, gaining one pixel per
 * frame of upward speed until it flags itself removed.
 */
import javax.microedition.lcdui.Graphics;

public final class FloatingText extends GameObject
{
    private String text;
    
    public FloatingText(final int x, final int y, final int speedY, final String text) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.speedY = speedY;
    }
    
    public final void render(final Graphics graphics) {
        TextRenderer.smallFont.draw(graphics, this.text, this.x, this.y, 2);
    }
    
    @Override
    public final void update() {
        this.y += this.speedY;
        if (this.speedY <= -10) {
            return;
        }
        // Example: starting at speed 0, the updates run with speeds 0, -1 … -9; on the tenth the
        // decrement reaches -10, so removed is set and speed is zeroed.
        --this.speedY;
        if (this.speedY <= -10) {
            this.removed = true;
            this.speedY = 0;
        }
    }
}
