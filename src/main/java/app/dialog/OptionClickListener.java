/*
 * This click handler uses actionType to pick the fragment kind. A value of 0 confirms a
 * PickDateRangeDialog's calendar, 1 opens a ChangeDateRangeDialog from an ExportFragment, and any
 * other value opens the app's Facebook URL from a SettingFragment. Each branch casts the fragment,
 * so a mismatch throws ClassCastException.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ads.AppUtils;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;

import export.ExportTypeListener;
import model.DateRangeItem;

import java.util.Calendar;

public final class OptionClickListener implements View.OnClickListener {

    public final int actionType;
    public final Fragment fragment;

    public OptionClickListener(Fragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                PickDateRangeDialog dialog = (PickDateRangeDialog) this.fragment;
                // Only a calendar not after the current instant is accepted; a calendar set to
                // tomorrow compares positive, so the dialog stays open and no one is notified.
                if (dialog.calendar.compareTo(Calendar.getInstance()) <= 0) {
                    dialog.dismissAllowingStateLoss();
                    dialog.listener.onCalendarChanged(dialog.calendar);
                }
            } break;
            case 1: {
                ExportFragment fragment = (ExportFragment) this.fragment;
                DateRangeItem dateRangeItem = fragment.exportViewModel.dateRange.getValue();
                ChangeDateRangeDialog dialog = new ChangeDateRangeDialog();
                // The dialog starts from the export view model's current range, and its choice
                // returns through ExportTypeListener.
                dialog.selectedRange = dateRangeItem;
                dialog.listener = new ExportTypeListener(fragment);
                dialog.show(fragment.getChildFragmentManager());
            } break;
            default: {
                SettingFragment settingFragment = (SettingFragment) this.fragment;
                Context context = settingFragment.requireContext();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets the start work from any Context; any failure, such as no app
                    // for the URL, is printed and ignored.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(AppUtils.getFacebookUrl(context)));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
        }
    }
}
