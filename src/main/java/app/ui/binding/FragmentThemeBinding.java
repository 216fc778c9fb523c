/*
 * Holds the views of the theme screen so callers reach them by field instead of by lookup, and
 * getRoot hands back the LinearLayout root that the owner attaches. The preview pager is stored
 * twice, so reads through pager and viewPager always reach the same ViewPager2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_theme: the theme list, the toolbar (with the apply menu) and the preview
 * pager, read both as pager and as viewPager.
 */
public final class FragmentThemeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final ViewPager2 pager;
    public final ViewPager2 viewPager;

    public FragmentThemeBinding(LinearLayout rootView, RecyclerView recyclerView, MaterialToolbar toolbar, ViewPager2 pager) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.pager = pager;
        // There is no separate view behind viewPager, so anything set on one name is seen through
        // the other.
        this.viewPager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
