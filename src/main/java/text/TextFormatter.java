/*
 * Converts resource HTML in legacy mode, where block elements such as paragraphs are set apart by
 * blank lines.
 */
package text;

import androidx.core.text.HtmlCompat;

/**
 * Turns a string with HTML tags (from a string resource) into styled text.
 */
public final class TextFormatter {

    public static CharSequence format(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
