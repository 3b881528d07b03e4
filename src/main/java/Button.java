/**
 * Mutable pair of a display label and its Action, both public fields.
 */
public final class Button
{
    public String label;
    public Action action;
    
    public Button(final String label, final Action action) {
        this.label = label;
        this.action = action;
    }
}
