package app.diary.write2;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.MoodDisplayBinding;
import ui.adapter.ImageAdapter;
import model.Attribute;
import model.DiaryEntry;

/**
 * Pushes each emitted diary entry into the date, mood, content and attribute views of the
 * fragment.
 */
public final class EntryObserver implements Observer {
    public final WriteDiaryFragment2 fragment;

    @Override
    public final void onChanged(Object value) {
        WriteDiaryFragment2 writeDiaryFragment2 = this.fragment;
        DiaryEntry diaryEntry = (DiaryEntry) value;
        ((MoodDisplayBinding) writeDiaryFragment2.binding).editContent.removeTextChangedListener(writeDiaryFragment2.contentWatcher);
        writeDiaryFragment2.bindDate(diaryEntry);
        ((MoodDisplayBinding) writeDiaryFragment2.binding).moodView.setData(diaryEntry.getMood());
        ((MoodDisplayBinding) writeDiaryFragment2.binding).editContent.setText(diaryEntry.getContent().getText());
        List<Attribute> attrs = diaryEntry.getAttrs();
        // Until onViewCreated sets attrAdapter, the attribute list is not refreshed here.
        if (writeDiaryFragment2.attrAdapter != null) {
            ArrayList items = new ArrayList();
            for (Attribute attribute : attrs) {
                items.add(new ImageAdapter(attribute));
            }
            writeDiaryFragment2.attrAdapter.setItems(items);
        }
        writeDiaryFragment2.applyEditState();
        writeDiaryFragment2.maybeShowMoodTooltip();
        writeDiaryFragment2.updateNavButtons();
        ((MoodDisplayBinding) writeDiaryFragment2.binding).editContent.addTextChangedListener(writeDiaryFragment2.contentWatcher);
    }

    public EntryObserver(WriteDiaryFragment2 writeDiaryFragment2) {
        this.fragment = writeDiaryFragment2;
    }
}
