/*
 * Groups the write-diary screen's root, banner binding, toolbar and page pager, which are set in
 * one constructor call and read by field. Two fields are aliases: hintLayout is the same
 * AdsBinding as ads, and viewPager is the same ViewPager2 as pager.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for fragment_write_diary. The pager is also read as viewPager and the banner slot as
 * hintLayout.
 */
public final class FragmentWriteDiaryBinding implements ViewBinding {
    public final LinearLayout root;

    public final AdsBinding ads;

    public final AdsBinding hintLayout;

    public final MaterialToolbar toolbar;

    public final ViewPager2 pager;

    public final ViewPager2 viewPager;

    public FragmentWriteDiaryBinding(LinearLayout root, AdsBinding ads, MaterialToolbar toolbar, ViewPager2 pager) {
        this.root = root;
        this.ads = ads;
        // Because both fields are filled from the one parameter, changing the banner through
        // hintLayout also changes what ads shows.
        this.hintLayout = ads;
        this.toolbar = toolbar;
        this.pager = pager;
        this.viewPager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
