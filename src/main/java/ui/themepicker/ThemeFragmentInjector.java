package ui.themepicker;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.theme.ThemeFragment;

/**
 * Implemented by the component that HiltFragmentBase.generatedComponent() returns. inject() casts that component to
 * this type.
 */
public interface ThemeFragmentInjector {
    void inject(ThemeFragment themeFragment);
}
