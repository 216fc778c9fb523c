package model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One diary entry, a row of the diary table. otherDay and edit are screen state only: they are not
 * stored and not synced.
 */
public class DiaryEntry {
    public long id;
    public Calendar date;
    public long createdAt;
    public long lastUpdate;
    public Mood mood;
    public OtherAttribute content;
    public List<Attribute> attrs = new ArrayList<>();
    public boolean stared;
    public transient boolean otherDay;
    public transient boolean edit;

    /** A new, unsaved entry (id 0) dated time, with normal mood, empty text and no attachments. */
    public static DiaryEntry createDefault(Context context, long time) {
        DiaryEntry entry = new DiaryEntry();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        entry.date = date;
        entry.createdAt = System.currentTimeMillis();
        entry.lastUpdate = entry.createdAt;
        entry.mood = Mood.NORMAL;
        entry.content = new OtherAttribute("");
        return entry;
    }

    /** Path of the first file attachment, or null when there is none. */
    public String getFirstImagePath() {
        if (attrs != null) {
            for (Attribute attribute : attrs) {
                if (attribute instanceof FileAttribute) {
                    return ((FileAttribute) attribute).getPath();
                }
            }
        }
        return null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public Mood getMood() {
        return mood;
    }

    public void setMood(Mood mood) {
        this.mood = mood;
    }

    public OtherAttribute getContent() {
        return content;
    }

    public void setContent(OtherAttribute content) {
        this.content = content;
    }

    public List<Attribute> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<Attribute> attrs) {
        this.attrs = attrs;
    }

    public boolean isStared() {
        return stared;
    }

    public void setStared(boolean stared) {
        this.stared = stared;
    }

    public boolean isOtherDay() {
        return otherDay;
    }

    public void setOtherDay(boolean otherDay) {
        this.otherDay = otherDay;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
