/*
 * Reduces HTML to its plain text with Html.fromHtml and passes null through.
 */
package nl.brabezo.somtoday.leerlinglib.util;

import android.text.Html;

public class HtmlUtil {
    public static String stripHtml(String html) {
        return (html != null)? Html.fromHtml(html).toString() : null;
    }
}
