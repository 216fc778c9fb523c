/*
 * Lets the user choose an app language from every AppLanguage value, preselecting the one that
 * matches currentLocale. bindViews resolves the cancel button, save button and list, fills the
 * list and wires three handlers. A row tap selects the row through MoodOrLocaleSelectListener kind
 * 0. Cancel dismisses through SetQuestionClickListener kind 0. Save dismisses and reports the
 * first selected language to the OnLanguageSelectedListener through PolicyClickListener kind 0.
 * Until save is pressed, the choice lives only in languageAdapter.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import recycler.ImageModel;
import base.BaseBindingDialogFragment;
import app.ui.binding.ChangeLanguageBinding;
import ui.adapter.LanguageAdapter;
import app.diary.AppLanguage;
import androidx.viewbinding.ViewBindings;

public class ChangeLanguageDialog extends
    BaseBindingDialogFragment<ChangeLanguageDialog.OnLanguageSelectedListener> {

  public ChangeLanguageBinding binding;
  /**
   * Must be set before bindViews, which calls toString on it once for each AppLanguage.
   */
  public Locale currentLocale;
  public ImageModel<LanguageAdapter> languageAdapter;

  @Override
  public final void bindViews() {
    final View bindingView = requireView();
    // missingId tracks the view about to be looked up, so the final exception names the first
    // required view that is absent.
    int missingId = R.id.buttonCancel;
    final MaterialButton cancelButton =
        (MaterialButton) ViewBindings.findChildViewById(bindingView, R.id.buttonCancel);
    if (cancelButton != null) {
      missingId = R.id.buttonSave;
      final MaterialButton saveButton =
          (MaterialButton) ViewBindings.findChildViewById(bindingView, R.id.buttonSave);
      if (saveButton != null) {
        missingId = R.id.recyclerView;
        final RecyclerView recyclerView =
            (RecyclerView) ViewBindings.findChildViewById(bindingView, R.id.recyclerView);
        if (recyclerView != null) {
          binding = new ChangeLanguageBinding((FrameLayout) bindingView, cancelButton, saveButton,
              recyclerView);
          final List<LanguageAdapter> adapters = new ArrayList<>();
          final AppLanguage[] values = AppLanguage.values();
          int selectedIndex = -1;
          for (int i = 0, valuesLength = values.length; i < valuesLength; i++) {
            final AppLanguage appLanguage = values[i];
            adapters.add(new LanguageAdapter(appLanguage));
            // Locales match by their string form, so a language whose locale prints as en_US is
            // not preselected when currentLocale prints as en.
            if (appLanguage.getLocate().toString().equals(currentLocale.toString())) {
              selectedIndex = i;
            }
          }
          final ImageModel<LanguageAdapter> adapter = new ImageModel<>(adapters, false);
          adapter.mode = 1;
          adapter.addListener(new MoodOrLocaleSelectListener(this, 0));
          // Stored in the field because the row-tap and save handlers read languageAdapter back
          // from this dialog.
          languageAdapter = adapter;
          if (selectedIndex != -1) {
            adapter.addSelection(selectedIndex);
          }
          binding.recyclerView.setAdapter(languageAdapter);
          binding.buttonCancel.setOnClickListener(new SetQuestionClickListener(this, 0));
          binding.buttonSave.setOnClickListener(new PolicyClickListener(this, 0));
          return;
        }
      }
    }
    final String resourceName = bindingView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public ChangeLanguageDialog() {
    super(R.layout.dialog_change_language);
  }

  @Override
  public final void onStart() {
    super.onStart();
    final Dialog dialog = getDialog();
    if (dialog != null) {
      // Full width, with height taken from the content; this is done after super.onStart, once the
      // dialog exists.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  public interface OnLanguageSelectedListener {

    void onLanguageSelected(final AppLanguage language);
  }
}
