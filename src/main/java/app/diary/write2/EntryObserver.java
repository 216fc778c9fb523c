/*
 * Refreshes the page's views from each newly posted diary entry: date, mood, text and attachment
 * row, then edit state, mood tooltip and navigation buttons.
 */
package app.diary.write2;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.ImageAdapter;
import model.Attribute;
import model.DiaryEntry;

public final class EntryObserver implements Observer {
    public final WriteDiaryFragment2 fragment;

    @Override
    public final void onChanged(Object value) {
        DiaryEntry diaryEntry = (DiaryEntry) value;
        // The content watcher is detached while setText runs and reattached at the end, so filling
        // the field from a loaded entry does not call publishChanges as typing would.
        fragment.binding.editContent.removeTextChangedListener(fragment.contentWatcher);
        fragment.bindDate(diaryEntry);
        fragment.binding.moodView.setData(diaryEntry.getMood());
        fragment.binding.editContent.setText(diaryEntry.getContent().getText());
        List<Attribute> attrs = diaryEntry.getAttrs();
        // attrAdapter is assigned in onViewCreated before this observer is registered, so the
        // check only skips the attachment refill if that order changes.
        if (fragment.attrAdapter != null) {
            ArrayList items = new ArrayList();
            for (Attribute attribute : attrs) {
                items.add(new ImageAdapter(attribute));
            }
            fragment.attrAdapter.setItems(items);
        }
        fragment.applyEditState();
        fragment.maybeShowMoodTooltip();
        fragment.updateNavButtons();
        fragment.binding.editContent.addTextChangedListener(fragment.contentWatcher);
    }

    public EntryObserver(WriteDiaryFragment2 writeDiaryFragment2) {
        this.fragment = writeDiaryFragment2;
    }
}
