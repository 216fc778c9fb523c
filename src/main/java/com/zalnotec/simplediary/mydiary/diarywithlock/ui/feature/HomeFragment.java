/*
 * Runs the diary list screen. It binds the views of fragment_home, wires the toolbar, search box,
 * back button, add button and system back press to callback objects, and observes six LiveData
 * streams of HomeViewModel. Each time the view is ready, it resets paging, starts the list load
 * with retry, clears the month cache and loads the current month. Search state lives in
 * isSearching on the fragment and is applied to the toolbar again whenever the view is rebuilt.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.StateView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import recycler.ImageModel;
import ui.backpress.BackPressHelper;
import ui.backpress.RunnableAction;
import app.ui.binding.AdsBinding;
import databinding.HomeBinding;
import app.dialog.PickDateRangeDialog;
import app.home.callbacks.ActionClickListener;
import app.home.callbacks.ExitDialogRunnable;
import app.home.callbacks.HiltFragment;
import app.home.callbacks.HomeListObserver;
import app.home.callbacks.HomeLoadTask;
import app.home.callbacks.ListUpdateObserver;
import app.home.callbacks.NewEntryClickListener;
import app.home.callbacks.OptionClickListener;
import app.home.callbacks.PageListObserver;
import app.home.callbacks.ResultListObserver;
import app.home.callbacks.ResultObserver;
import app.home.callbacks.SearchCloseListener;
import app.home.callbacks.SearchTextListener;
import app.home.callbacks.StateObserver;
import app.home.callbacks.ToolbarActionHandler;
import ui.adapter.BaseAdapter2;
import app.ads.AdsHelper;
import viewmodel.ViewModels;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import model.DiaryEntry;

public class HomeFragment extends HiltFragment {

    /**
     * Kept on the fragment rather than on the view, so it survives view recreation, and
     * onViewReady applies it again.
     */
    public boolean isSearching;

    /**
     * Found inside the toolbar under menuSearch in onViewReady, and the assignment fails with
     * ClassCastException if that view is not an appcompat SearchView.
     */
    public SearchView searchView;
    public PickDateRangeDialog pickDateDialog;
    public ImageModel<BaseAdapter2<?>> searchAdapter;
    public ImageModel<BaseAdapter2<?>> monthAdapter;
    /**
     * Null until onViewReady assigns it.
     */
    public HomeViewModel viewModel;
    public static final int DEFAULT_INDEX = 0;

    // The diary entries
    public List<DiaryEntry> diaryItems = new ArrayList<>();

    /**
     * While searching, the back button replaces the title; otherwise the title shows and the back
     * button is GONE, so it takes no layout space.
     */
    public final void setSearchMode(boolean searchMode) {
        this.isSearching = searchMode;
        ((HomeBinding) binding).backButton.setVisibility(isSearching ? View.VISIBLE : View.GONE);
        ((HomeBinding) binding).tvTitle.setVisibility(isSearching ? View.GONE : View.VISIBLE);
    }

    @Override
    public final ViewBinding createBinding() {
        // requireView throws IllegalStateException if this runs before the fragment's view exists.
        View view = requireView();
        // id always holds the view being looked up next, so when a lookup returns null the message
        // names that view. For example, a missing flatView gives "Missing required view with ID: "
        // followed by the flatView resource name.
        int id = R.id.ads;
        View adsView = ViewBindings.findChildViewById(view, R.id.ads);
        if (adsView != null) {
            AdsBinding adsBinding = AdsBinding.bind(adsView);
            id = R.id.btnBack;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.btnBack);
            if (backButton != null) {
                id = R.id.flatView;
                FloatingActionButton flatButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.flatView);
                if (flatButton != null) {
                    id = R.id.rcvDiary;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rcvDiary);
                    if (recyclerView != null) {
                        id = R.id.stateView;
                        StateView stateView = (StateView) ViewBindings.findChildViewById(view, R.id.stateView);
                        if (stateView != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                id = R.id.tvTitle;
                                MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                if (titleView != null) {
                                    // Reached only when all seven child views exist, and the root
                                    // must be a LinearLayout for this cast.
                                    return new HomeBinding((LinearLayout) view, adsBinding, backButton, flatButton, recyclerView, stateView, toolbar, titleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady() {
        Context context = requireContext();
        AdsBinding adsBinding = ((HomeBinding) binding).ads;
        // The banner goes into the container of the included ads layout.
        AdsHelper.showBanner(context, adsBinding.container, adsBinding.adsGroup);

        // Init the view model
        viewModel = ViewModels.get(this, HomeViewModel.class);

        // Apply the current search mode
        setSearchMode(isSearching);

        // Menu actions
        ((HomeBinding) binding).toolbar.setOnMenuItemClickListener(new ToolbarActionHandler(this));

        // Implement the search listener
        searchView = ((HomeBinding) binding).toolbar.findViewById(R.id.menuSearch);
        searchView.setOnQueryTextListener(new SearchTextListener(this));
        searchView.setOnCloseListener(new SearchCloseListener(this));
        searchView.setOnSearchClickListener(new OptionClickListener(this, 0));
        ((HomeBinding) binding).backButton.setOnClickListener(new ActionClickListener(this, 0));

        // Using click listener for this fab button using the callback
        ((HomeBinding) binding).flatButton.setOnClickListener(new NewEntryClickListener(this));
        // Handle the back press
        Runnable backPressRunnable = new ExitDialogRunnable(this);
        BackPressHelper.addBackPressCallback(this, new RunnableAction(backPressRunnable));

        // Observe the changes on the view model
        observe(viewModel.stateLiveData, new StateObserver(this, 0));
        observe(viewModel.itemsLive, new ResultObserver(this, 0));
        observe(viewModel.searchItemsLive, new HomeListObserver(this));
        observe(viewModel.monthItemsLive, new PageListObserver(this));
        observe(viewModel.dayItemsLive, new ListUpdateObserver(this));
        observe(viewModel.diaryLive, new ResultListObserver(this));

        // Reset the offset and load the diaries through the view model
        viewModel.pageOffset = 0;
        // pageOffset was set to 0 just above, and queryDiaries uses it as the SQL offset, so the
        // list starts again from its first page of 100 rows.
        viewModel.subscribeWithRetry(new HomeLoadTask(viewModel));

        // The view model outlives the view, so month lists cached before may miss entries added since.
        viewModel.cache.clear();
        // Create a calendar for getting current time
        Calendar calendar = Calendar.getInstance();
        // Today's date selects the current calendar month, and loadMonth publishes that month's
        // entries to diaryLive, which ResultListObserver receives.
        viewModel.loadMonth(calendar.getTime());
    }

    /**
     * fragment_home needs a LinearLayout root and every view that createBinding looks up, or
     * binding throws.
     */
    public HomeFragment() {
        super(R.layout.fragment_home);
    }

}
