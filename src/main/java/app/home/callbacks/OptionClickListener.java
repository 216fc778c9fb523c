/*
 * One click listener serves two screens, chosen by index. Index 0 turns on search mode on a
 * HomeFragment, and any other index opens the language dialog on a SettingFragment.
 */
package app.home.callbacks;

import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;

import java.util.Locale;

import app.dialog.ChangeLanguageDialog;
import app.settingscreen.LanguageSelectListener;
import app.ui.BaseActivity;
import app.ui.BaseFragment;
import app.diary.AppLanguage;

public final class OptionClickListener implements View.OnClickListener {
   public final BaseFragment fragment;
   public final int index;

   public OptionClickListener(BaseFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // The fragment must match the index, or the cast throws ClassCastException.
      switch(this.index) {
      case 0:
         HomeFragment homeFragment = (HomeFragment)this.fragment;
         homeFragment.setSearchMode(true);
         break;
      default:
         SettingFragment settingFragment = (SettingFragment)this.fragment;
         // The stored ordinal indexes AppLanguage.values() and defaults to ENGLISH; a stored value
         // outside the enum's range throws ArrayIndexOutOfBoundsException.
         int languageIndex = ((BaseActivity)settingFragment.requireActivity()).sharePref.getInt("prefLang", AppLanguage.ENGLISH.ordinal());
         Locale locale = AppLanguage.values()[languageIndex].getLocate();
         ChangeLanguageDialog dialog = new ChangeLanguageDialog();
         // The dialog starts with the current locale selected and gets a listener bound to the
         // settings fragment before it is shown in the child fragment manager.
         dialog.currentLocale = locale;
         LanguageSelectListener listener = new LanguageSelectListener(settingFragment);
         dialog.listener = listener;
         dialog.show(settingFragment.getChildFragmentManager());
      }

   }
}
