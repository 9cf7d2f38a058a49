/*
 * Feeds a ViewPager with fragments. It keeps each live fragment in a position-keyed cache and
 * keeps each removed fragment's saved state so that the page can be rebuilt as it was. Adds and
 * removes from instantiateItem and destroyItem share one lazily begun transaction that
 * finishUpdate commits, so each pager update pass ends in a single commit. saveState and
 * restoreState carry the cache and the saved states across a rebuild of the pager.
 */
package app.pager;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Iterator;

public abstract class PagerFragmentAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;
    public FragmentTransaction currentTransaction = null;
    public SparseArray<Fragment.SavedState> savedStates = new SparseArray();
    /**
     * Holds live fragments by pager position; an entry exists from instantiateItem or restoreState
     * until destroyItem.
     */
    public SparseArray<Fragment> fragments = new SparseArray();
    public Fragment currentFragment = null;

    public PagerFragmentAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cached fragment is returned as is, with no transaction, so a fragment restored by
        // restoreState is reused instead of being added twice.
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        fragment = getOrderListFragment(position);

        Fragment.SavedState fss = savedStates.get(position);
        if (fss != null) {
            // Applied before the add, so a page scrolled away and back returns with the state
            // captured in destroyItem.
            fragment.setInitialSavedState(fss);
        }
        // New pages start hidden from the menu and the user; setPrimaryItem turns both on for the
        // current page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.put(position, fragment);
        this.currentTransaction.add(container.getId(), fragment);
        return fragment;
    }

    protected abstract Fragment getOrderListFragment(int position) ;

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        Fragment fragment = (Fragment) view;
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        // The state must be captured before the removal so that instantiateItem can hand it back
        // when the position returns.
        savedStates.put(position, this.fragmentManager.saveFragmentInstanceState(fragment));
        fragments.remove(position);
        this.currentTransaction.remove(fragment);
    }



    @Override
    public void finishUpdate(ViewGroup container) {
        if (this.currentTransaction != null) {
            // Allowing state loss lets the commit run even after the host has saved its state.
            // Executing pending work right away gives added fragments their views, which
            // isViewFromObject compares against.
            this.currentTransaction.commitAllowingStateLoss();
            this.currentTransaction = null;
            this.fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // Returns null when there is nothing to keep. Saved states go under "states", and each
        // added fragment goes under "f" plus its position; for example, page 4 is stored as "f4".
        Bundle state = null;
        if (savedStates.size() > 0) {
            state = new Bundle();
            state.putSparseParcelableArray("states", savedStates.clone());
        }
        int position;
        for (int i = 0, count = fragments.size(); i < count; i++) {
            position = fragments.keyAt(i);
            Fragment f = fragments.valueAt(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                String key = "f" + position;
                fragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            savedStates.clear();
            fragments.clear();
            if (bundle.containsKey("states")) {
                savedStates = bundle.getSparseParcelableArray("states");
            }
            Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.startsWith("f")) {
                    // A key like "f4" maps back to position 4. Restored fragments stay hidden from
                    // the menu until setPrimaryItem picks one.
                    int position = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        f.setMenuVisibility(false);
                        fragments.put(position, f);
                    }
                }
            }
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Flags change only when the page changes: the old primary loses menu visibility and the
        // visible hint, and the new one gains them.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }
}
