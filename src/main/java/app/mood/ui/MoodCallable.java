/*
 * Produces the result for a Single. The type field selects the work, but every type, 0 or any
 * other, loads moods for the MoodLoadSubscriber passed as source. Loading reads json/mood.json
 * from the assets and maps it to MoodConfig. It then wraps each item in a MoodSelectAdapter that
 * keeps the item's lock flag. It also finds the item whose id equals the stored "prefMood"
 * preference, which defaults to "emoji".
 */
package app.mood.ui;

import android.util.Pair;

import com.zalnotec.simplediary.mydiary.diarywithlock.App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.ads.AppUtils;
import model.MoodConfig;
import json.AttrMapper;
import ui.adapter.MoodSelectAdapter;

/**
 * Loads the mood packs for a MoodLoadSubscriber (type 0).
 */
public final class MoodCallable implements Callable {
    public final Object source;
    public final int type;

    public MoodCallable(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0:
            default:
                // The source must be a MoodLoadSubscriber, or the cast throws.
                return loadMoods((MoodLoadSubscriber) source);
        }
    }

    // Builds the mood list and the index of the stored mood (-1 when none matches).
    private static Pair<Integer, List<MoodSelectAdapter>> loadMoods(MoodLoadSubscriber moodLoadSubscriber) {
        final ArrayList<MoodSelectAdapter> items = new ArrayList<>();

        // read config.
        String config = AppUtils.readAssetText(App.instance, "json/mood.json");
        MoodConfig moodConfig = AttrMapper.fromJson(config, MoodConfig.class);

        // mood select
        int currentIndex = -1;
        final String value = moodLoadSubscriber.viewModel.prefs.get("prefMood", "emoji", String.class);

        // If several items share the stored id, the last one wins. For example, with ids a, emoji,
        // b and a stored "emoji", the index is 1.
        for (int i = 0; i < moodConfig.getItems().size(); i++) {
            MoodConfig.MoodConfigItem item = moodConfig.getItems().get(i);
            if (item.getId().equals(value)) {
                currentIndex = i;
            }
            MoodSelectAdapter adapter = new MoodSelectAdapter(item, item.isLock());
            // add item
            items.add(adapter);
        }

        return Pair.create(currentIndex, items);
    }
}
