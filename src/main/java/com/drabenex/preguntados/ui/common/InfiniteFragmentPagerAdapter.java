package com.drabenex.preguntados.ui.common;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Implementation of {@link PagerAdapter} that
 * represents a circular or infinite scroll
 */
@SuppressWarnings("unused")
public abstract class InfiniteFragmentPagerAdapter extends PagerAdapter {

    /**
     * Debug tag
     */
    private static final String TAG = "CircularFragmentPagerAdapter";

    /**
     * Saved states restored from a previous instance
     */
    private ArrayList<Bundle> mSavedState = new ArrayList<>();
    /**
     * Fragment list with their positions
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Pending transaction, committed in finishUpdate
     */
    private FragmentTransaction mCurTransaction = null;
    /**
     * Fragment Manager reference
     */
    private final FragmentManager mFragmentManager;

    /**
     * Current fragment
     */
    private Fragment mCurrentPrimaryItem = null;

    /**
     * Create a new circular adapter for fragments.
     *
     * @param fm Your app fragment manager reference
     */
    public InfiniteFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * Return a tag that is associated on each {@link androidx.viewpager.widget.ViewPager} item
     * @param viewId View counter id
     * @param position Position in the {@link androidx.viewpager.widget.ViewPager}
     * @return String with the tag name
     */
    public static String getFragmentTag(int viewId, int position) {
        return "android:switcher:" + viewId + ":" + position;
    }

    /**
     * Return the {@link androidx.fragment.app.Fragment} associated on the position given
     * @param position Position in the {@link androidx.viewpager.widget.ViewPager} to locate
     *                 a {@link androidx.fragment.app.Fragment}
     * @return A new {@link androidx.fragment.app.Fragment} instance
     */
    public abstract Fragment getItem(int position);

    /**
     * Destroy the {@link androidx.fragment.app.Fragment} that is displayed on the
     * {@link androidx.viewpager.widget.ViewPager}
     * @param container Parent layout
     * @param position Position of the {@link androidx.fragment.app.Fragment} inside the parent layout
     * @param object {@link androidx.fragment.app.Fragment} to remove
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // One transaction collects all removals and additions of an update pass, until
        // finishUpdate commits them together.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.remove(fragment);
    }

    /**
     * Finish being added to the {@link androidx.viewpager.widget.ViewPager}
     * @param container Parent layout
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // commitAllowingStateLoss still commits after the host has saved its state, instead of
            // throwing. The field is cleared so the next pass begins a fresh transaction.
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            // Runs the commit now, so added fragments have views before isViewFromObject compares
            // them.
            mFragmentManager.executePendingTransactions();
        }
    }

    /**
     * Return the number of items present, 5000 when there is any real item
     * You can do this because you must compute your position fragment
     * @return 5000 value, or 0 when there are no real items
     */
    @Override
    public int getCount() {
        // Simulate infinite pages by returning an arbitrary large number
        if (getRealCount() > 0)
            return 5000;
        else
            return 0;
    }

    /**
     * Return the real count of items
     * @return Real count of items
     */
    public abstract int getRealCount();

    /**
     * Check if the {@link androidx.fragment.app.Fragment} must be updated or not
     * @param fragment Fragment to evaluate if it is update or not
     * @return True if the Fragment must be updated, false otherwise
     */
    public abstract boolean needUpdate(Fragment fragment);

    /**
     * Return pager object position
     * @param object {@link androidx.fragment.app.Fragment} to evaluate position
     * @return Always POSITION_NONE
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and
        // re-instantiate all pages. The detach/attach, committed separately from mCurTransaction,
        // first rebuilds the view of a fragment that needUpdate selects.
        Fragment fragment = (Fragment) object;
        if (needUpdate(fragment)) {
            mFragmentManager.beginTransaction().detach(fragment).attach(fragment).commit();
        }
        return POSITION_NONE;
    }

    /**
     * Instantiate fragment on {@link androidx.viewpager.widget.ViewPager}
     * @param container Layout for this {@link androidx.viewpager.widget.ViewPager}
     * @param position Position to locate the {@link androidx.fragment.app.Fragment}
     * @return Instance of {@link androidx.fragment.app.Fragment} that is returned by getItem()
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // Maps the virtual pager position onto a real item, so real items repeat in order. With 3
        // real items, position 4999 gives 4999 % 3 = 1. A real count of 0 would throw
        // ArithmeticException here. getCount returns 0 in that case, so the pager requests no
        // items.
        Fragment fragment = getItem(position % getRealCount());

        // Every new page starts hidden. Only setPrimaryItem turns menu and visibility on for the
        // current page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);

        // The tag is built from the virtual position, so two pages showing the same real item
        // still get distinct tags. For example, container id 7 and position 12 give
        // "android:switcher:7:12".
        String name = getFragmentTag(container.getId(), position);

        // A page left under the same tag by a previous instance is removed before the new one is
        // added, so only one fragment holds the tag.
        Fragment stale = mFragmentManager.findFragmentByTag(name);
        if (stale != null) {
            mCurTransaction.remove(stale);
        }

        // Only queued here. The fragment is attached, and its view created, when finishUpdate
        // commits the shared transaction.
        mCurTransaction.add(container.getId(), fragment, name);
        return fragment;
    }

    /**
     * Check if the {@link androidx.viewpager.widget.ViewPager}'s view is comes from a fragment
     * @param view Current instantiate {@link androidx.viewpager.widget.ViewPager}'s view
     * @param object Object to check its view
     * @return True if it is an view form fragment, false otherwise
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by view identity. A fragment whose view has not been created yet matches no
        // view.
        return ((Fragment) object).getView() == view;
    }

    /**
     * Restore fragments states
     * @param state Actual saved state
     * @param loader Class loader
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are replaced, not merged, with the restored contents.
            mSavedState.clear();
            mFragments.clear();
            if (fss != null) {
                for (int i=0; i<fss.length; i++)
                    mSavedState.add((Bundle)fss[i]);
            }
            // Reads keys in the "f<index>" form written by saveState. "f3" fills slot 3, and
            // missing lower slots are padded with null. Any other key that starts with "f" but has
            // no digits after it makes parseInt throw.
            Iterable<String> keys = bundle.keySet();
            for (String key: keys) {
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = mFragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (mFragments.size() <= index) {
                            mFragments.add(null);
                        }
                        // Restored fragments start with their menu hidden, like new pages.
                        f.setMenuVisibility(false);
                        mFragments.set(index, f);
                    }
                }
            }
        }
    }

    /**
     * Save state for saving running fragments on the {@link androidx.viewpager.widget.ViewPager}
     * @return Parcelable instance to save current Fragment
     */
    @Override
    public Parcelable saveState() {
        // Returns null when there are neither saved states nor fragments to store.
        Bundle state = null;
        if (mSavedState.size() > 0) {
            state = new Bundle();
            Bundle[] fss = new Bundle[mSavedState.size()];
            mSavedState.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i=0; i< mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (f != null) {
                if (state == null) {
                    state = new Bundle();
                }
                String key = "f"+i;
                mFragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    /**
     * Start updating on {@link androidx.viewpager.widget.ViewPager}
     * @param container Parent layout
     */
    @Override
    public void startUpdate(ViewGroup container) {

    }

    /**
     * Set a {@link androidx.fragment.app.Fragment} on focus
     * @param container Parent layout
     * @param position Position of the Fragment in the {@link androidx.viewpager.widget.ViewPager}
     * @param object Current Fragment as an object
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Only acts when the primary page changes. The previous fragment is hidden and the new
        // one, if non-null, is shown. A null object only hides the previous page.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }
}
