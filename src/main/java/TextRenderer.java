import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the game's text in a MIDP system font. align 0 is left, 1 right and 2 centre, with y at
 * the top of the text; any other value is used as a Graphics anchor as it is.
 */
public final class TextRenderer {

	public static TextRenderer font = new TextRenderer(Font.SIZE_MEDIUM);

	/**
	 * A smaller size for the floating score texts.
	 */
	public static TextRenderer smallFont = new TextRenderer(Font.SIZE_SMALL);

	private Font systemFont;

	private TextRenderer(int size) {
		systemFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
	}

	/**
	 * The colour is set here because callers draw text right after filling the screen black.
	 */
	public final void draw(Graphics g, String text, int x, int y, int align) {
		int anchor = align;
		if (align == 0) {
			anchor = Graphics.TOP | Graphics.LEFT;
		} else if (align == 1) {
			anchor = Graphics.TOP | Graphics.RIGHT;
		} else if (align == 2) {
			anchor = Graphics.TOP | Graphics.HCENTER;
		}
		g.setColor(0xFFFFFF);
		g.setFont(systemFont);
		g.drawString(text, x, y, anchor);
	}

	/**
	 * Breaks the text at spaces so that each line fits the width. A single word wider than the
	 * width keeps a line of its own.
	 */
	public final String[] wrap(String text, int width) {
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			if (line.length() > 0 && systemFont.stringWidth(line.toString() + " " + word) > width) {
				lines.addElement(line.toString());
				line.setLength(0);
			}
			if (line.length() > 0) {
				line.append(' ');
			}
			line.append(word);
			start = end + 1;
		}
		if (line.length() > 0 || lines.size() == 0) {
			lines.addElement(line.toString());
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public final int height() {
		return systemFont.getHeight();
	}
}
