/*
 * Callable that builds the plain-text export. Each entry becomes its formatted date, a blank line,
 * and then its text and a newline when it has content. A dashed separator line goes between
 * entries.
 */
package app.ads;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

import model.DiaryEntry;

/**
 * Type 0 turns a List of DiaryEntry into plain export text.
 */
public final class TextExportTask implements Callable {
    public final int type;
    public final Object data;

    @Override
    public final Object call() throws IOException, JSONException {
            // data has to be a List of DiaryEntry; an empty list gives "".
            List entries = (List) data;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < entries.size(); i++) {
                DiaryEntry entry = (DiaryEntry) entries.get(i);
                StringBuilder sb = new StringBuilder();
                sb.append(DateFormatter.format(entry.getDate(), "EEE dd MMM yyyy  hh:mm aaa")).append("\n\n");
                // An entry with no content gives only its date line and blank line.
                if (entry.getContent() != null) {
                    sb.append(entry.getContent().getText());
                    sb.append("\n");
                }
                builder.append(sb.toString());
                // The separator goes only between entries, so three entries get two separators and
                // none follows the last.
                if (i < entries.size() - 1) {
                    builder.append("------------------------------------------\n");
                }
            }
            return builder.toString();
    }

    public TextExportTask(Object data, int type) {
        this.type = type;
        this.data = data;
    }
}
