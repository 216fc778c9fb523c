/*
 * Rebuilds the pager each time a page count arrives. It installs an adapter sized to that count,
 * jumps to the view model's current page, sets a zoom page transform, and plays a flip animation
 * once when the view model requests it.
 */
package app.diary.write;

import android.animation.Animator;
import android.view.View;

import androidx.lifecycle.Observer;

import adapter.WriteDiaryPagerAdapter;

import android.animation.AnimatorInflater;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;

import app.viewpager.transform.ZoomPageTransformer;

public final class PagerSetupObserver implements Observer<Integer> {
    public final WriteDiaryFragment fragment;

    @Override
    public final void onChanged(Integer pageCount) {
        // A fresh adapter replaces any previous one, so every page is recreated for the new count.
        fragment.binding.viewPager.setAdapter(new WriteDiaryPagerAdapter(fragment, pageCount));
        // Moves to the current page without smooth scrolling.
        fragment.binding.viewPager.setCurrentItem(fragment.viewModel.currentPage, false);

        ZoomPageTransformer zoomPageTransformer = new ZoomPageTransformer();
        zoomPageTransformer.enabled = true;
        zoomPageTransformer.zoomFactor = 10.0F;
        fragment.binding.viewPager.setPageTransformer(zoomPageTransformer);
        if (fragment.viewModel.shouldFlip) {
            View viewPager = fragment.binding.viewPager;
            Animator flipAnimator = AnimatorInflater.loadAnimator(viewPager.getContext(), R.anim.card_flip);
            flipAnimator.setTarget(viewPager);
            flipAnimator.start();
            // Cleared after the flip starts, so later page-count updates do not replay the
            // animation.
            fragment.viewModel.shouldFlip = false;
        }
    }

    public PagerSetupObserver(WriteDiaryFragment fragment) {
        this.fragment = fragment;
    }
}
