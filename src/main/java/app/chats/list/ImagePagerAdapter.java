package app.chats.list;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages of the chat image viewer. The current image sits in the middle (position 32768) so the
 * viewer can move either way; each position keeps its one page.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Pages are cached by position, so getItem returns the same fragment for a position every
     * time. Entries are never removed.
     */
    private final SparseArray<ImagePageFragment> pages = new SparseArray<>();

    public ImagePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        ImagePageFragment page = pages.get(position);
        if (page == null) {
            page = new ImagePageFragment();
            pages.put(position, page);
        }
        return page;
    }

    @Override
    public int getCount() {
        // 65536 positions, leaving 32768 on each side of the start.
        return 65536;
    }
}
