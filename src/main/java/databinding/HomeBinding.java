package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.StateView;

import app.ui.binding.AdsBinding;

/**
 * Binding of fragment_home (bound by HomeFragment.createBinding). flatButton is the floating
 * button the calendar sheet grows from.
 */
public final class HomeBinding implements ViewBinding {
    public final LinearLayout root;
    public final AdsBinding ads;
    public final ImageView backButton;
    public final FloatingActionButton flatButton;
    public final RecyclerView recyclerView;
    public final StateView stateView;
    public final MaterialToolbar toolbar;
    public final MaterialTextView tvTitle;

    public HomeBinding(LinearLayout root, AdsBinding ads, ImageView backButton, FloatingActionButton flatButton,
                       RecyclerView recyclerView, StateView stateView, MaterialToolbar toolbar, MaterialTextView tvTitle) {
        this.root = root;
        this.ads = ads;
        this.backButton = backButton;
        this.flatButton = flatButton;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
