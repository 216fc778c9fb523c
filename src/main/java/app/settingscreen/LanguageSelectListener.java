/*
 * Handles a language picked in the language dialog. It applies the locale through Lingver and
 * stores the choice, then shows a confirm dialog whose confirmation relaunches the app from the
 * splash screen.
 */
package app.settingscreen;

import app.dialog.ChangeLanguageDialog;
import app.dialog.ConfirmDialog;
import app.diary.AppLanguage;
import app.locale.Lingver;
import app.ui.BaseActivity;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;

import java.util.Locale;
import java.util.Objects;

public final class LanguageSelectListener implements ChangeLanguageDialog.OnLanguageSelectedListener {

    public final SettingFragment fragment;

    public LanguageSelectListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLanguageSelected(AppLanguage language) {
        BaseActivity activity = (BaseActivity) fragment.requireActivity();
        Objects.requireNonNull(activity);
        Lingver lingver = Lingver.instance;
        // Lingver must be initialized before any language is chosen; otherwise this throws.
        if (lingver == null) {
            throw new IllegalStateException("Lingver should be initialized first");
        }
        Locale locale = language.getLocate();
        lingver.store.disableFollowSystemLocale();
        lingver.persistAndApply(activity, locale);

        // The enum ordinal is what gets stored, so reordering the AppLanguage constants would
        // change which language a saved value means.
        activity.sharePref.putInt("prefLang", language.ordinal());

        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(fragment.requireContext());
        builder.title = fragment.getString(R.string.confirm);
        builder.message = fragment.getString(R.string.change_language_message);
        builder.callback = new RestartAppListener(fragment);
        builder.build().show(fragment.getChildFragmentManager());
    }
}
