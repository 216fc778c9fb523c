package app.settingscreen;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;

/**
 * Implemented by the generated component to inject a {@link SettingFragment}.
 */
public interface SettingFragmentInjector {

  /**
   * Called from onAttach at most once per fragment, guarded by its injected flag.
   */
  void injectFragment(SettingFragment fragment);
}
