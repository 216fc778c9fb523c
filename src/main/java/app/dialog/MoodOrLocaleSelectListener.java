/*
 * Row-tap handler for two lists, chosen by kind. Kind 0 highlights a language in
 * ChangeLanguageDialog. Kind 1 or any other value picks a mood style in ChangeMoodStyleFragment.
 * In both lists, a tap on a row that is already selected is ignored.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood.ChangeMoodStyleFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;

import recycler.ImageModel;
import ui.adapter.MoodSelectAdapter;
import listener.DeleteListener;
import purchase.PurchaseFlow;

public final class MoodOrLocaleSelectListener implements DeleteListener {

  public final int kind;
  public final Fragment fragment;

  public MoodOrLocaleSelectListener(final Fragment fragment, final int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(final ImageModel adapter, final int position) {
    switch (kind) {
      default:
      case 1:
        final ChangeMoodStyleFragment moodFragment = (ChangeMoodStyleFragment) fragment;
        if (!moodFragment.adapter.isSelected(position)) {
          final MoodSelectAdapter selected = moodFragment.adapter.getItem(position);
          if (selected != null) {
            // A premium style, when no purchase exists, opens PremiumActivity and leaves both the
            // stored preference and the highlight unchanged.
            if (selected.premium && !PurchaseFlow.hasAnyPurchase()) {
              PremiumActivity.start(moodFragment.requireContext());
            } else {
              // The chosen style's id is saved under prefMood before the highlight moves.
              moodFragment.prefs.put("prefMood", selected.moodItem.getId());
              moodFragment.adapter.toggleSelection(position);
            }
          }
        }
        break;
      case 0:
        final ChangeLanguageDialog dialog = (ChangeLanguageDialog) fragment;
        if (!dialog.languageAdapter.isSelected(position)) {
          // Only the highlight changes here; the language is reported later, when save is pressed.
          dialog.languageAdapter.toggleSelection(position);
        }
        break;
    }
  }
}
