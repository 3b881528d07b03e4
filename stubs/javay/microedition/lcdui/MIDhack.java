/*
 * Stand-in for the phone vendor's MIDlet base class that Midlet extends and that MenuScreen casts
 * to for notifyDestroyed. It adds nothing to the standard MIDlet.
 */
package javay.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public abstract class MIDhack extends MIDlet {
}
