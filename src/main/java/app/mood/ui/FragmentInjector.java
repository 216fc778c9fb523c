package app.mood.ui;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood.ChangeMoodStyleFragment;

/**
 * Injects the members of a {@link ChangeMoodStyleFragment}.
 */
public interface FragmentInjector {
    /**
     * HiltBaseFragment calls this only once per fragment, on first attach.
     */
    void inject(ChangeMoodStyleFragment fragment);
}
