package app.norvodex;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.NorvoDexFragment;

/**
 * HiltFragmentBase casts its generated component to this type to inject NorvoDexFragment once.
 */
public interface NorvoDexFragmentInjector {
    void inject(NorvoDexFragment fragment);
}
