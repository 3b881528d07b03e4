/*
 * MIDlet entry point that stores itself in a static field and shows a new GameCanvas each time
 * startApp runs.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {

    public static Midlet instance;
    public Midlet() {
        instance = this;
    }

	protected void startApp() {		
		Display.getDisplay(this).setCurrent(new GameCanvas());
	}

	protected void pauseApp() {}

	protected void destroyApp(boolean unconditional) {}
}
