package app.diary.write;

import android.animation.Animator;
import android.view.View;

import androidx.lifecycle.Observer;

import adapter.WriteDiaryPagerAdapter;

import anim.AnimatorLoader;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;

import app.viewpager.transform.ZoomPageTransformer;

public final class PagerSetupObserver implements Observer<Integer> {
    public final WriteDiaryFragment fragment;

    @Override
    public final void onChanged(Integer pageCount) {
        // Each count change installs a new adapter that rebuilds every page, so the position must
        // be set again afterwards.
        fragment.viewModel.viewPager.setAdapter(new WriteDiaryPagerAdapter(fragment, pageCount));
        // Moves to the current page without smooth scrolling.
        fragment.viewModel.viewPager.d(fragment.viewModel5.currentPage, false);

        ZoomPageTransformer zoomPageTransformer = new ZoomPageTransformer();
        zoomPageTransformer.enabled = true;
        zoomPageTransformer.zoomFactor = 10.0F;
        fragment.viewModel.viewPager.setPageTransformer(zoomPageTransformer);
        // One-shot flag set by the load and save subscribers. Clearing it here stops later count
        // changes from replaying the flip.
        if (fragment.viewModel5.shouldFlip) {
            View viewPager = fragment.viewModel.viewPager;
            Animator flipAnimator = AnimatorLoader.load(viewPager.getContext(), R.anim.card_flip);
            flipAnimator.setTarget(viewPager);
            flipAnimator.start();
            fragment.viewModel5.shouldFlip = false;
        }
    }

    public PagerSetupObserver(WriteDiaryFragment fragment) {
        this.fragment = fragment;
    }
}
