/*
 * Backs the write screen's ViewPager2 with a fixed number of pages, count, set once in the
 * constructor.
 */
package adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.diary.write2.WriteDiaryFragment2;

/**
 * The write screen's pages: count pages, each a WriteDiaryFragment2 told its position through
 * "extrasPosition".
 */
public final class WriteDiaryPagerAdapter extends FragmentStateAdapter {
    public final int count;

    public WriteDiaryPagerAdapter(Fragment fragment, int count) {
        super(fragment);
        this.count = count;
    }

    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter calls this whenever a page is needed; the position goes into the
        // fragment's arguments rather than a constructor parameter, so it survives the fragment
        // being recreated.
        WriteDiaryFragment2 page = new WriteDiaryFragment2();
        Bundle args = new Bundle();
        args.putInt("extrasPosition", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
