/*
 * Maps the parsed pack list; nothing here initializes items, so it stays null until the JSON fills
 * it.
 */
package model;

import java.util.List;

/**
 * The mood packs listed in assets/json/mood.json: {"items": [{"id", "name", "lock"}]}. id is the
 * pack's folder under assets/mood/, name its title, lock marks a premium pack.
 */
public final class MoodConfig {
    public List<MoodConfigItem> items;

    public List<MoodConfigItem> getItems() {
        return items;
    }

    public static final class MoodConfigItem {
        public String id;
        public String name;
        /**
         * A boolean starts as false, so a pack is unlocked unless lock is set to true.
         */
        public boolean lock;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isLock() {
            return lock;
        }
    }
}
