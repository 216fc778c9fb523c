/*
 * Builds the export screen. createBinding looks up each required child of the inflated layout.
 * onViewReady then fetches ExportViewModel, shows a banner, attaches listener objects (each given
 * this fragment) to the toolbar, date, order and export buttons, observes the view model's
 * LiveData, and seeds the range, sort and dates. The fragment makes exportViewModel,
 * showDatePicker and requestStoragePermission public. showDatePicker edits the Calendar already
 * held in startDate or endDate and pushes it back. createBinding needs an inflated view, and
 * onViewReady must run before anything that reads exportViewModel.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.callbacks.ToolbarActionHandler;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import databinding.MoodListFragment;

import app.dialog.DatePickerClickListener;
import app.dialog.DialogClickListener;
import app.dialog.OptionClickListener;
import app.dialog.SettingsActionListener;
import app.dialog.SettingsClickListener;

import export.BaseHiltFragment;
import export.DateRangeObserver;
import export.ExportClickListener;
import export.ExportResultObserver;
import export.ExportTypeObserver;
import export.MenuClickListener;
import export.SortLabelObserver;
import export.ToastObserver;

import model.DateRangeItem;
import model.ExportData;
import model.SortType;

import permission.DeniedActionCallback;
import permission.PermissionRequest2;

import app.ui.LiveDataObserver;

import app.ads.AdsHelper;
import app.ads.DateFormatter;

import viewmodel.ViewModels;

import androidx.viewbinding.ViewBindings;

import java.util.Calendar;

public class ExportFragment extends BaseHiltFragment<MoodListFragment> {

    /**
     * Null until onViewReady assigns it; showDatePicker uses it directly, so it may only run after
     * onViewReady.
     */
    public ExportViewModel exportViewModel;

    /**
     * Mode value handed to MenuClickListener for the TXT export button.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Gives the base class the layout to inflate; createBinding later reaches the inflated root
     * through requireView, which throws IllegalStateException if no view exists yet.
     */
    public ExportFragment() {
        super(R.layout.fragment_export);
    }

    /**
     * Each lookup first stores its ID in id, so when the chain stops at a null the exception names
     * exactly that view. For example, if tvOrder is absent, id still holds R.id.tvOrder when
     * control reaches the throw. All thirteen children are required.
     */
    @Override
    public final MoodListFragment createBinding() {
        View view = requireView();
        // 逐个查找布局中的视图，缺失时报出其资源名
        int id = R.id.adsContainer;
        // A view of another type under this ID would throw ClassCastException here instead of the
        // missing-view error.
        FrameLayout adsContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adsContainer);
        if (adsContainer != null) {
            id = R.id.adsGroup;
            FrameLayout adsGroup = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adsGroup);
            if (adsGroup != null) {
                id = R.id.buttonDateRange;
                LinearLayout buttonDateRange = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonDateRange);
                if (buttonDateRange != null) {
                    id = R.id.buttonEndDate;
                    LinearLayout buttonEndDate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonEndDate);
                    if (buttonEndDate != null) {
                        id = R.id.buttonExportPDF;
                        MaterialButton buttonExportPdf = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonExportPDF);
                        if (buttonExportPdf != null) {
                            id = R.id.buttonExportTxT;
                            MaterialButton buttonExportTxt = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonExportTxT);
                            if (buttonExportTxt != null) {
                                id = R.id.buttonOrder;
                                LinearLayout buttonOrder = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonOrder);
                                if (buttonOrder != null) {
                                    id = R.id.buttonStartDate;
                                    LinearLayout buttonStartDate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonStartDate);
                                    if (buttonStartDate != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null) {
                                            id = R.id.tvDateRange;
                                            TextView tvDateRange = (TextView) ViewBindings.findChildViewById(view, R.id.tvDateRange);
                                            if (tvDateRange != null) {
                                                id = R.id.tvEndDate;
                                                TextView tvEndDate = (TextView) ViewBindings.findChildViewById(view, R.id.tvEndDate);
                                                if (tvEndDate != null) {
                                                    id = R.id.tvOrder;
                                                    TextView tvOrder = (TextView) ViewBindings.findChildViewById(view, R.id.tvOrder);
                                                    if (tvOrder != null) {
                                                        id = R.id.tvStartDate;
                                                        TextView tvStartDate = (TextView) ViewBindings.findChildViewById(view, R.id.tvStartDate);
                                                        if (tvStartDate != null) {
                                                            // The root itself is cast to LinearLayout, and the
                                                            // arguments follow the binding constructor's
                                                            // parameter order, so adding a view means adding
                                                            // both a lookup level and a constructor argument in
                                                            // the matching position.
                                                            return new MoodListFragment((LinearLayout) view, adsContainer, adsGroup,
                                                                    buttonDateRange, buttonEndDate, buttonExportPdf, buttonExportTxt,
                                                                    buttonOrder, buttonStartDate, toolbar, tvDateRange, tvEndDate,
                                                                    tvOrder, tvStartDate);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the full
        // package:type/entry name of the ID stored last.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady() {

        exportViewModel = ViewModels.get(this, ExportViewModel.class);

        observeLoading(exportViewModel.loadingLiveData);

        // 显示广告
        Context context = requireContext();
        // The inherited binding field holds the binding built in createBinding.
        MoodListFragment binding = this.binding;
        AdsHelper.showBanner(context, binding.adsContainer, binding.adsGroup);

        // 设置按钮点击事件
        binding.toolbar.setNavigationOnClickListener(new SettingsActionListener(this, 1));
        binding.buttonDateRange.setOnClickListener(new OptionClickListener(this, 1));
        binding.buttonStartDate.setOnClickListener(new DialogClickListener(this, 1));
        binding.buttonEndDate.setOnClickListener(new DatePickerClickListener(this, 1));
        binding.buttonOrder.setOnClickListener(new SettingsClickListener(this, 1));
        // Only this button's listener takes DEFAULT_MODE (0); the PDF button's listener takes just
        // the fragment.
        binding.buttonExportTxt.setOnClickListener(new MenuClickListener(this, DEFAULT_MODE));
        binding.buttonExportPdf.setOnClickListener(new ExportClickListener(this));

        // 观察数据
        observe(exportViewModel.dateRange, new ExportTypeObserver(this));
        observe(exportViewModel.sortOrder, new SortLabelObserver(this));
        observe(exportViewModel.startDate, new DateRangeObserver(this));
        observe(exportViewModel.endDate, new LiveDataObserver(this, 1));
        observe(exportViewModel.errorMessage, new ToastObserver(this));
        // Like the others, exportedFile is observed for the view's lifetime, so a recreated view
        // does not add a second observer.
        observe(exportViewModel.exportedFile, new ExportResultObserver(this));

        // 设置默认值
        Calendar startDate = DateFormatter.today();
        // If today() falls on the 10th, start becomes the 3rd; Calendar.add rolls across months,
        // so March 2 of a non-leap year becomes February 23.
        startDate.add(Calendar.DATE, -7);
        Calendar endDate = DateFormatter.today();
        // Today plus one day; on December 31 this rolls into January 1 of the next year.
        endDate.add(Calendar.DATE, 1);
        exportViewModel.dateRange.setValue(DateRangeItem.LAST_7);
        exportViewModel.sortOrder.setValue(new ExportData(SortType.TITLE, false));
        exportViewModel.startDate.setValue(startDate);
        exportViewModel.endDate.setValue(endDate);
    }

    /**
     * Below API 29 asks for WRITE_EXTERNAL_STORAGE; granted runs only once it is given. On denial,
     * the handler built from this fragment runs instead. Both callbacks are set before start().
     */
    public final void requestStoragePermission(Runnable granted) {
        // Q is API 29; from there on, granted runs at once on the calling thread and no permission
        // is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { granted.run(); return; }
        PermissionRequest2 request = PermissionRequest2.create(this);
        request.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        request.grantedCallback = new PermissionRequest2.PermissionCallback(granted);
        request.deniedCallback = new DeniedActionCallback(new ToolbarActionHandler(this));
        request.start();
    }

    /**
     * isStart chooses which LiveData supplies the starting date and receives the picked one; that
     * value must be non-null, which the seeding in onViewReady provides.
     */
    public final void showDatePicker(boolean isStart) {
        // getValue returns the Calendar object the LiveData holds, so the callback mutates it in
        // place before setValue publishes it again.
        Calendar calendar = isStart ? exportViewModel.startDate.getValue() : exportViewModel.endDate.getValue();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
            // Only the date fields change; hour, minute and second keep their previous values.
            // DatePickerDialog months are zero-based like Calendar.MONTH, so month passes through
            // unchanged.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // setValue dispatches even with the same instance, so observers of the field still
            // receive the picked date.
            if (isStart) {
                exportViewModel.startDate.setValue(calendar);
            } else {
                exportViewModel.endDate.setValue(calendar);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // The picker opens on the date currently held, and nothing is written if it is dismissed
        // without a choice.
        dialog.show();
    }
}
