/*
 * Background save of a write page: call takes the entry held in the view model's live data, sets
 * its content and last-update time, writes it through the diary DAO and returns it with the row id
 * set.
 */
package app.diary.write2;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import java.util.concurrent.Callable;

import model.DiaryEntry;
import model.OtherAttribute;

/**
 * Kind 0 (the only one): saves the page's entry with text as its content, inserting a new row or
 * replacing the row with its id, and returns it with its row id.
 */
public final class DiaryCallable implements Callable<DiaryEntry> {
    public final LoadItemTask task;
    public final String text;
    public final int kind;

    public DiaryCallable(LoadItemTask task, String text, int kind) {
        this.task = task;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final DiaryEntry call() {
        ItemDiaryViewModel viewModel = task.viewModel;
        DiaryEntry entry = viewModel.diaryLiveData.getValue();
        // The live entry itself is changed, not a copy, so the page's observed object carries the
        // new text.
        entry.setContent(new OtherAttribute(text));
        // lastUpdate is wall-clock millis at save time.
        entry.setLastUpdate(System.currentTimeMillis());
        // The insert replaces an existing row; id 0 gets a new one.
        entry.setId(viewModel.repository.database.diaryDao().insert(entry));
        return entry;
    }
}
