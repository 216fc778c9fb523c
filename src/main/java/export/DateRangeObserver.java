/*
 * Shows each start date from the observed Calendar in the start-date label, in the
 * day/abbreviated-month/four-digit-year pattern.
 */
package export;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;

import app.ads.DateFormatter;

import java.util.Calendar;

public final class DateRangeObserver implements Observer {
    public final ExportFragment fragment;

    public DateRangeObserver(ExportFragment exportFragment) {
        this.fragment = exportFragment;
    }

    @Override
    public final void onChanged(Object value) {
        Calendar calendar = (Calendar) value;
        fragment.binding.tvStartDate.setText(DateFormatter.format(calendar, "dd/MMM/yyyy"));
    }
}
