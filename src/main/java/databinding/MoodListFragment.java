package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.zalnotec.simplediary.mydiary.diarywithlock.R;

/**
 * Binding of fragment_export (the export screen). customRange holds the start and end rows and
 * customRangeDivider is the line above them.
 */
public final class MoodListFragment implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout adsContainer;
    public final FrameLayout adsGroup;
    public final LinearLayout buttonDateRange;
    public final LinearLayout buttonEndDate;
    public final MaterialButton buttonExportPdf;
    public final MaterialButton buttonExportTxt;
    public final LinearLayout buttonOrder;
    public final LinearLayout buttonStartDate;
    public final MaterialToolbar toolbar;
    public final TextView tvDateRange;
    public final TextView tvEndDate;
    public final TextView tvOrder;
    public final TextView tvStartDate;
    public final View customRange;
    public final View customRangeDivider;

    public MoodListFragment(LinearLayout rootView, FrameLayout adsContainer, FrameLayout adsGroup,
            LinearLayout buttonDateRange, LinearLayout buttonEndDate, MaterialButton buttonExportPdf,
            MaterialButton buttonExportTxt, LinearLayout buttonOrder, LinearLayout buttonStartDate,
            MaterialToolbar toolbar, TextView tvDateRange, TextView tvEndDate, TextView tvOrder,
            TextView tvStartDate) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.adsGroup = adsGroup;
        this.buttonDateRange = buttonDateRange;
        this.buttonEndDate = buttonEndDate;
        this.buttonExportPdf = buttonExportPdf;
        this.buttonExportTxt = buttonExportTxt;
        this.buttonOrder = buttonOrder;
        this.buttonStartDate = buttonStartDate;
        this.toolbar = toolbar;
        this.tvDateRange = tvDateRange;
        this.tvEndDate = tvEndDate;
        this.tvOrder = tvOrder;
        this.tvStartDate = tvStartDate;
        this.customRange = ViewBindings.findChildViewById(rootView, R.id.customRange);
        this.customRangeDivider = ViewBindings.findChildViewById(rootView, R.id.customRangeDivider);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
