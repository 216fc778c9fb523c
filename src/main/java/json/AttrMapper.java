package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Calendar;

import model.Attribute;
import model.DiaryEntry;
import model.FileAttribute;
import model.OtherAttribute;

/**
 * The app's Gson instances and entry copies. Both Gsons write an Attribute with a "type" field
 * ("file" or "text"), so a List of attributes reads back as FileAttribute / OtherAttribute.
 */
public final class AttrMapper {
    public static Gson gson = create();
    public static Gson attrsGson;

    public static void init() {
        gson = create();
    }

    public static void initAttrsGson() {
        attrsGson = create();
    }

    // HTML characters are written as they are, so search can match the stored text.
    static Gson create() {
        return new GsonBuilder().registerTypeHierarchyAdapter(Attribute.class, new AttributeAdapter()).disableHtmlEscaping().create();
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** A deep copy of entry, e.g. the snapshot an edit is compared with. */
    public static DiaryEntry copy(DiaryEntry entry) {
        DiaryEntry copy = gson.fromJson(gson.toJson(entry), DiaryEntry.class);
        // Gson keeps a Calendar only to the second, so the date is cloned to keep the millis.
        copy.setDate(entry.getDate() == null ? null : (Calendar) entry.getDate().clone());
        return copy;
    }

    public static DiaryEntry map(DiaryEntry entry) {
        return copy(entry);
    }

    // Used for every Attribute subclass, also where the declared type is the subclass or Object
    // (a list handed to toJson as a plain object). The fields themselves go through a plain Gson.
    static final class AttributeAdapter implements JsonSerializer<Attribute>, JsonDeserializer<Attribute> {
        static final Gson PLAIN = new Gson();

        @Override
        public JsonElement serialize(Attribute src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject json = PLAIN.toJsonTree(src).getAsJsonObject();
            json.addProperty("type", src instanceof FileAttribute ? "file" : "text");
            return json;
        }

        @Override
        public Attribute deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonElement type = json.getAsJsonObject().get("type");
            boolean file = type != null && "file".equals(type.getAsString());
            return PLAIN.fromJson(json, file ? FileAttribute.class : OtherAttribute.class);
        }
    }
}
