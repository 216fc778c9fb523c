/*
 * Shows the list of mood styles to choose from. It binds fragment_change_mood, sets up a
 * MoodSelectAdapter list with a selection listener, routes the toolbar navigation click and the
 * back press to callback objects, and pushes moodsLive values into the list through
 * SwitchingObserver. The view model is fetched first, and the mood load starts last, after the
 * list and its observer are in place.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.appbar.MaterialToolbar;

import ui.backpress.BackPressHelper;
import ui.backpress.RunnableAction;
import databinding.ChangeMoodBinding;
import app.dialog.ChangeMoodClickListener;
import app.dialog.MoodOrLocaleSelectListener;
import ui.adapter.MoodSelectAdapter;
import app.mood.ui.HiltBaseFragment;
import app.mood.ui.MoodLoadSubscriber;
import app.mood.ui.MoodRefreshRunnable;
import app.mood.ui.SwitchingObserver;
import viewmodel.ViewModels;

import recycler.ImageModel;

import prefs.PrefsManager;

public class ChangeMoodStyleFragment extends HiltBaseFragment {

    public static final int DEFAULT_INDEX = 0;

    public ChangeMoodStyleViewModel viewModel;

    /**
     * Created once with the fragment instance and attached to the RecyclerView in onViewReady.
     */
    public ImageModel<MoodSelectAdapter> adapter = new ImageModel<>();

    public PrefsManager prefs;

    @Override
    public final ViewBinding createBinding() {
        View view = requireView();
        // id follows the lookup in progress, so the exception names the first missing view,
        // checking recyclerView before toolbar.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                // The root must be a LinearLayout or this cast throws ClassCastException.
                return new ChangeMoodBinding((LinearLayout) view, recyclerView, toolbar);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady() {

        // Fetched before anything else, because every step below reads viewModel.
        this.viewModel = ViewModels.get(this, ChangeMoodStyleViewModel.class);

        // The navigation click is handled by ChangeMoodClickListener
        ((ChangeMoodBinding) binding).toolbar.
                setNavigationOnClickListener(new ChangeMoodClickListener(this, 1));

        // Set up the mood list
        final ImageModel<MoodSelectAdapter> adapter = this.adapter;
        adapter.mode = 1;

        adapter.addListener(new MoodOrLocaleSelectListener(this, 1));
        ((ChangeMoodBinding) binding).recyclerView.setAdapter(adapter);

        // The device back button runs MoodRefreshRunnable
        Runnable backPressRunnable = new MoodRefreshRunnable(this);
        BackPressHelper.addBackPressCallback(this, new RunnableAction(backPressRunnable));

        // Push the loaded moods to the list
        this.viewModel.moodsLive.observe(this, new SwitchingObserver(this, 0));

        // Load the moods
        this.viewModel.subscribeWithRetry(new MoodLoadSubscriber(this.viewModel));
    }

    /**
     * fragment_change_mood needs a LinearLayout root containing recyclerView and toolbar, or
     * createBinding throws.
     */
    public ChangeMoodStyleFragment() {
        super(R.layout.fragment_change_mood);
    }

}
