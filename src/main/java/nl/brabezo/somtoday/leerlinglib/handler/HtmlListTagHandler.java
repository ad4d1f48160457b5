package nl.brabezo.somtoday.leerlinglib.handler;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Renders list items for Html.fromHtml as a tab, a bullet and a tab, since the framework's own tag
 * set gives "li" no bullet.
 */
public class HtmlListTagHandler implements Html.TagHandler {

	// toggled on every "li" tag, so only every other call (the opening tag) adds a bullet
	boolean isInitial = true;

	@Override
	public void handleTag(boolean initial, String tag, Editable editable,
			XMLReader xmlReader) {
		if (tag.equals("li")) {
			// Zero stands in for "no previous character" on an empty buffer, so the first item
			// starts on a fresh line.
			final char lastChar = editable.length() > 0 ? editable
					.charAt(editable.length() - 1) : 0;
			if (isInitial) {
				// Text already ending in a newline gets no extra one, which avoids a blank line
				// between items.
				if (lastChar == '\n') {
					editable.append("\t" + "\u2022 \t");
				} else {
					editable.append("\n\t" + "\u2022 \t");
				}
				isInitial = false;
			} else {
				isInitial = true;
			}
		}
	}
}
