package model;

import java.util.ArrayList;
import java.util.List;

/**
 * All diaries plus the deleted items; the data file that sync writes to and reads from Drive.
 */
public class DataSnapshot {
    public List<DiaryEntry> diaries = new ArrayList<>();
    public List<DeletedItem> deletedItems = new ArrayList<>();

    public DataSnapshot() {
    }

    public DataSnapshot(List<DiaryEntry> diaries, List<DeletedItem> deletedItems) {
        this.diaries = diaries;
        this.deletedItems = deletedItems;
    }

    public List<DiaryEntry> getDiaries() {
        return diaries;
    }

    public List<DeletedItem> getDeletedItems() {
        return deletedItems;
    }
}
