package com.google.firebase.database;

import java.util.Map;

/**
 * Stand-in for an immutable copy of the data at one location of the local database tree.
 */
public final class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String part : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return new DataSnapshot(node);
    }

    /**
     * Converts the stored value to the requested class: a String, an Integer or the stored type.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType == String.class) {
            // Any stored value turns into its text here, while real Firebase throws a
            // DatabaseException when the value is not a string.
            return valueType.cast(String.valueOf(value));
        }
        if (valueType == Integer.class) {
            return valueType.cast(((Number) value).intValue());
        }
        return valueType.cast(value);
    }
}
