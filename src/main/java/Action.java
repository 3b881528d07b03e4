/**
 * Single no-argument callback that screens run for dialog buttons and keys.
 */
public interface Action {

	void perform();

}
