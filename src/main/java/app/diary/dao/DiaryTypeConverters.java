/*
 * Turns stored diary column values back into objects: JSON strings through Gson and a millisecond
 * timestamp into a Calendar.
 */
package app.diary.dao;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import json.AttrMapper;
import model.Attribute;
import model.OtherAttribute;

/**
 * Reads the diary columns that are not plain values: date (millis), content (OtherAttribute JSON)
 * and attr (List of Attribute JSON). DiaryInsertAdapter writes them.
 */
public final class DiaryTypeConverters {

    public static List<Attribute> toAttrs(String json) {
        // No stored attributes yields a new empty list instead of null, so callers can iterate or
        // add to it.
        if (json == null) {
            return new ArrayList<>();
        }
        // attrsGson is built on first use.
        if (AttrMapper.attrsGson == null) {
            AttrMapper.initAttrsGson();
        }
        // The anonymous TypeToken keeps the List<Attribute> element type that erasure would
        // otherwise lose.
        return AttrMapper.attrsGson.fromJson(json, new TypeToken<List<Attribute>>() {}.getType());
    }

    public static Calendar toCalendar(long millis) {
        // The Calendar uses the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static OtherAttribute toContent(String json) {
        return AttrMapper.gson.fromJson(json, OtherAttribute.class);
    }
}
