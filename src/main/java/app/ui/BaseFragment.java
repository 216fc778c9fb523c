package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.LayoutBinding;
import app.dialog.ProgressDialog;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

/**
 * Creates the view model once the view exists, and provides navigation and LiveData helpers.
 */
public abstract class BaseFragment<VM extends LayoutBinding> extends Fragment {

    public VM viewModel;

    public ProgressDialog progressDialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflates the layout id given to the constructor. The no-argument constructor produces no
        // view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created in onViewCreated, so viewModel is null until the view exists. Subclasses should
        // use it from onViewReady onward.
        viewModel = createViewModel();
        onViewReady();
    }

    public void onViewReady() {}

    public abstract VM createViewModel();

    public BaseFragment() {
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final boolean navigateUp() {
        return NavHostFragment.findNavController(this).f();
    }

    public final boolean navigateTo(int id) {
        return androidx.navigation.fragment.b_2.h(NavHostFragment.findNavController(this), id, new Bundle(), navOptions());
    }

    public final boolean navigateWithBundle(Bundle bundle) {
        return androidx.navigation.fragment.b_2.h(NavHostFragment.findNavController(this), R.id.toMoveWriteDiary, bundle, navOptions());
    }

    /**
     * Not singleTop and no popUpTo target (-1). The same slide pair is used for both navigating
     * forward and popping.
     */
    public final NavOptions navOptions() {
        return new NavOptions(false, -1, false, R.anim.slide_bottom_to_top, R.anim.slide_top_to_bottom, R.anim.slide_bottom_to_top, R.anim.slide_top_to_bottom);
    }

    /**
     * Each flag goes through observeSingleEvent, so a value is handled once and then replaced with
     * null. All flags share this fragment's single progressDialog.
     */
    public final void observeLoading(MutableLiveData<Boolean>... liveDataArr) {
        for (MutableLiveData<Boolean> liveData : liveDataArr) {
            this.observeSingleEvent(liveData, new LiveDataObserver(this, 0));
        }
    }

    public final <T> void observe(MutableLiveData<T> liveData, Observer<? super T> observer) {
        // Bound to the view lifecycle, so observers stop when the view is destroyed. This may only
        // be called after the view is created.
        liveData.observe(this.getViewLifecycleOwner(), observer);
    }

    public final <T> void observeSingleEvent(MutableLiveData<T> liveData, Observer<? super T> observer) {
        liveData.observe(this.getViewLifecycleOwner(), new SingleEventObserver(observer, liveData));
    }
}
