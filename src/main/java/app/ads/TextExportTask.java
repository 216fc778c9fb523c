package app.ads;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

import u3.DiaryEntry;

/**
 * Type 0 turns a List of DiaryEntry into plain export text. Any other type hands data to
 * DefaultHeartBeatController.
 */
public final class TextExportTask implements Callable {
    public final int type;
    public final Object data;

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.type) {
            case 0:
            // An empty list yields an empty string.
            List entries = (List) data;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < entries.size(); i++) {
                DiaryEntry entry = (DiaryEntry) entries.get(i);
                StringBuilder sb = new StringBuilder();
                // Each block starts with the weekday, day, month and year, then two spaces and the
                // 12-hour time with its AM/PM marker, then a blank line.
                sb.append(DateFormatter.format(entry.getDate(), "EEE dd MMM yyyy  hh:mm aaa")).append("\n\n");
                // An entry with no content still shows its date header.
                if (entry.getContent() != null) {
                    sb.append(entry.getContent().getText());
                    sb.append("\n");
                }
                builder.append(sb.toString());
                // The dashed separator goes only between entries, never after the last one.
                if (i < entries.size() - 1) {
                    builder.append("------------------------------------------\n");
                }
            }
            return builder.toString();
            default:
            return DefaultHeartBeatController.c((DefaultHeartBeatController) data);
        }
    }

    public TextExportTask(Object data, int type) {
        this.type = type;
        this.data = data;
    }
}
