/*
 * Base fragment that builds its view binding once the view is created and then calls onViewReady
 * for subclasses. Its navigation helpers use the fragment's NavController with shared slide
 * animations and return false instead of failing. The observe helpers tie LiveData to the view
 * lifecycle. observeLoading shows or dismisses progressDialog on each non-null loading flag and
 * then clears the flag.
 */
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

import androidx.navigation.NavController;
import androidx.viewbinding.ViewBinding;

import app.dialog.ProgressDialog;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

/**
 * Creates the binding once the view exists, and provides navigation and LiveData helpers.
 */
public abstract class BaseFragment<VM extends ViewBinding> extends Fragment {

    public VM binding;

    /**
     * Kept so the loading observer can dismiss the dialog it showed before it shows a new one.
     */
    public ProgressDialog progressDialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns Fragment's default view, which inflates the layout id given to the second
        // constructor. Because this method is final, subclasses set their layout through that
        // constructor.
        setHasOptionsMenu(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created in onViewCreated, so binding is null until the view exists. Subclasses should
        // use it from onViewReady onward.
        binding = createBinding();
        onViewReady();
    }

    public void onViewReady() {}

    public abstract VM createBinding();

    public BaseFragment() {
    }

    /**
     * Fragment's default onCreateView inflates this layout id; with the no-argument constructor it
     * returns null.
     */
    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Returns false when there is no earlier destination to go back to.
     */
    public final boolean navigateUp() {
        return NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Navigates with an empty Bundle as arguments and the shared animations.
     */
    public final boolean navigateTo(int id) {
        return navigate(NavHostFragment.findNavController(this), id, new Bundle(), navOptions());
    }

    public final boolean navigateWithBundle(Bundle bundle) {
        // Always uses the toMoveWriteDiary action, so this works only from destinations that offer
        // that action.
        return navigate(NavHostFragment.findNavController(this), R.id.toMoveWriteDiary, bundle, navOptions());
    }

    /**
     * Navigates unless the action is not reachable from the current destination (for example after
     * a double tap already left it), which returns false instead of throwing.
     */
    public static boolean navigate(NavController controller, int id, Bundle args, NavOptions options) {
        try {
            controller.navigate(id, args, options);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public final NavOptions navOptions() {
        // Enter and pop-enter share one animation, and exit and pop-exit share the other, so
        // forward and back transitions look the same.
        return new NavOptions.Builder().setEnterAnim(R.anim.slide_bottom_to_top).setExitAnim(R.anim.slide_top_to_bottom)
                .setPopEnterAnim(R.anim.slide_bottom_to_top).setPopExitAnim(R.anim.slide_top_to_bottom).build();
    }

    public final void observeLoading(MutableLiveData<Boolean>... loadingFlags) {
        for (MutableLiveData<Boolean> liveData : loadingFlags) {
            // SingleEventObserver resets the flag to null after each non-null value. A view
            // observing again later therefore receives null, which is ignored, instead of the old
            // loading state.
            this.observeSingleEvent(liveData, new LiveDataObserver(this, 0));
        }
    }

    public final <T> void observe(MutableLiveData<T> liveData, Observer<? super T> observer) {
        // getViewLifecycleOwner requires an existing view, so call this from onViewCreated onward;
        // observation stops when the view is destroyed.
        liveData.observe(this.getViewLifecycleOwner(), observer);
    }

    public final <T> void observeSingleEvent(MutableLiveData<T> liveData, Observer<? super T> observer) {
        liveData.observe(this.getViewLifecycleOwner(), new SingleEventObserver(observer, liveData));
    }
}
