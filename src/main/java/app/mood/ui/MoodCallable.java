package app.mood.ui;

import android.util.Pair;

import com.zalnotec.simplediary.mydiary.diarywithlock.App;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.ads.AppUtils;
import app.config.MoodConfig;
import app.json.AttrMapper;
import ui.adapter.MoodSelectAdapter;

/**
 * The type decides how source is cast. Type 0 needs a MoodLoadSubscriber, and any other type needs
 * FirebaseInstallations. A wrong pairing throws ClassCastException.
 */
public final class MoodCallable implements Callable {
    public final Object source;
    public final int type;

    public MoodCallable(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object call() throws FirebaseInstallationsException {
        switch (type) {
            case 0:
                return loadMoods((MoodLoadSubscriber) source);
            default:
                return FirebaseInstallations.d((FirebaseInstallations) source);
        }
    }

    // Builds the mood list and the index of the stored mood (-1 when none matches).
    private static Pair<Integer, List<MoodSelectAdapter>> loadMoods(MoodLoadSubscriber moodLoadSubscriber) {
        final ArrayList<MoodSelectAdapter> items = new ArrayList<>();

        // read config.
        String config = AppUtils.readAssetText(App.instance, "json/mood.json");
        // The asset is read and parsed again on every call. Nothing is cached.
        MoodConfig moodConfig = AttrMapper.fromJson(config, MoodConfig.class);

        // mood select
        int currentIndex = -1;
        // Falls back to "emoji" when no mood is stored.
        final String value = moodLoadSubscriber.viewModel.preferences.get("prefMood", "emoji", String.class);

        for (int i = 0; i < moodConfig.getItems().size(); i++) {
            MoodConfig.MoodConfigItem item = (MoodConfig.MoodConfigItem) moodConfig.getItems().get(i);
            // Nothing stops the loop at a match, so if several ids match, the last one gives the
            // index.
            if (item.getId().equals(value)) {
                currentIndex = i;
            }
            // Locked items are listed too. Only the lock flag goes to the adapter.
            MoodSelectAdapter MoodSelectAdapter = new MoodSelectAdapter(item, item.isLock());
            // add item
            items.add(MoodSelectAdapter);
        }

        return Pair.create(currentIndex, items);
    }
}
