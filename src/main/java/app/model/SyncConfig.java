/*
 * The no-argument constructor leaves lastTime at -1; Gson uses it when reading, so a file without
 * the field also keeps -1.
 */
package app.model;

/**
 * configSync.json on Drive: when the data file was last written. A config that was not found on
 * Drive has no time (-1), so it never matches prefLastSync and the first sync runs.
 */
public class SyncConfig {
    public long lastTime = -1;

    public SyncConfig() {
    }

    public SyncConfig(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getLastTime() {
        return lastTime;
    }
}
