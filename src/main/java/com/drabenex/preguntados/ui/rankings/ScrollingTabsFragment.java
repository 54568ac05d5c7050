/*
 * Hosts tab pages in a view pager under a collapsing header that follows the vertical scroll of
 * the current page. A subclass supplies the pager, tab strip, header, parallax and fading views,
 * then calls setupPages with its pages. The adapter files each page's content under its tab index
 * so pager callbacks can line that page up with the header. Scroll reports from the current page
 * move the header and parallax view, fade the fading view and report progress to an optional
 * listener. Drags between pages and onDeselected suspend that tracking, and scrollY carries the
 * header's visible height between the two paths.
 */
package com.drabenex.preguntados.ui.rankings;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.dashboard.R;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.scrollingtabs.OnScrollListener;
import com.drabenex.gamescommon.scrollingtabs.PageStripViewPager;
import com.drabenex.gamescommon.scrollingtabs.TabHolderScrollingContent;
import com.drabenex.preguntados.widgets.legacy.slidingtab.SlidingTabLayout;
import com.drabenex.utils.Logger;

@SuppressWarnings("unused")
public abstract class ScrollingTabsFragment extends Fragment implements OnScrollListener, OnTabChangedListener {

    /**
     * Argument key under which addPage stores each page's zero-based tab index in the page
     * fragment's arguments.
     */
    public static final String TAB_INDEX_ARG = "scrollable_tab_index";

    private SlidingTabLayout mSlidingTab;
    private View mParallaxView, mHeader, mFadingView;
    private PageStripViewPager mViewPager;
    private Toolbar mToolbar;
    private ViewPagerAdapter adapter;
    /**
     * True from a drag start until the pager leaves the dragging state; list and scroll view
     * reports are ignored meanwhile.
     */
    private boolean isDragging;
    private IScrollingTabsListener mListener;
    /**
     * Header height still visible, in pixels, passed to adjustScroll so a page entering view lines
     * up with the header; it starts at the pager_height dimension.
     */
    private int scrollY;
    /**
     * Alpha the fading view was last animated to, so the next fade starts from there.
     */
    private float lastAlpha;

    /**
     * Page contents keyed by tab index, filled by addPage in the same order as the adapter's
     * pages.
     */
    private SparseArrayCompat<TabHolderScrollingContent> tabHolderScrollingContent = new SparseArrayCompat<>();

    /**
     * Set when a drag starts and cleared on the first positive page offset, so only that first
     * movement aligns the incoming page.
     */
    private boolean startedDragging;

    @Override
    public void onDeselected() {
        // While paused, both onScroll overloads return before touching any view.
        pauseScroll = true;
    }

    @Override
    public void onSelected() {
        pauseScroll = false;
    }

    public void setListener(IScrollingTabsListener listener) {
        mListener = listener;
    }

    protected void setupPages(PageItem... items) {
        // Set before any page scrolls, so the first adjustScroll call gets a defined offset.
        scrollY = getResources().getDimensionPixelOffset(com.drabenex.preguntados.R.dimen.pager_height);

        mViewPager = getViewPager();
        mSlidingTab = getSlidingTab();
        mParallaxView = getParallaxView();
        mHeader = getHeaderView();
        mFadingView = getFadingView();

        adapter = new ViewPagerAdapter(getChildFragmentManager());

        for (PageItem item : items) adapter.addPage(item);

        mViewPager.setAdapter(adapter);

        // A limit equal to the page count keeps every page attached, so each filed content stays
        // live while swiping.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mSlidingTab.setViewPager(mViewPager);


        mSlidingTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager's dragging state; the current page is only aligned when
                // scrollY exceeds the tab strip height, meaning the header is not fully collapsed.
                if (state == 1) {
                    isDragging = true;
                    startedDragging = true;
                    if (scrollY > mSlidingTab.getHeight()) {
                        tabHolderScrollingContent.valueAt(mViewPager.getCurrentItem())
                                .adjustScroll(scrollY);
                    }
                } else {
                    isDragging = false;
                    // State 0 is idle; other non-dragging states only clear isDragging.
                    if (state == 0) {
                        tabHolderScrollingContent.valueAt(mViewPager.getCurrentItem())
                                .triggerScroll();
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                if (positionOffsetPixels > 0 && startedDragging) {

                    startedDragging = false;

                    TabHolderScrollingContent nextF;
                    // Going right, the incoming page sits at position + 1; otherwise the pager
                    // reports the incoming page itself as position.
                    if (mViewPager.getState() == PageStripViewPager.State.GOING_RIGHT) {
                        nextF = tabHolderScrollingContent.valueAt(position + 1);
                    } else {
                        nextF = tabHolderScrollingContent.valueAt(position);
                    }
                    nextF.adjustScroll(scrollY);

                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Aligns the newly selected page with the header before the listener hears of the
                // change.
                tabHolderScrollingContent.valueAt(position).adjustScroll(scrollY);
                notifyPageSelected(position);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar may be absent; scroll limits then count its height as zero.
        mToolbar = view.findViewById(R.id.toolbar);
    }

    protected abstract SlidingTabLayout getSlidingTab();

    protected abstract PageStripViewPager getViewPager();

    protected abstract View getParallaxView();

    protected abstract View getHeaderView();

    protected abstract View getFadingView();

    /**
     * Set by onDeselected and cleared by onSelected.
     */
    private boolean pauseScroll;

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, boolean visibleItemCount, int currentFragId) {
        if (pauseScroll) return;
        if (currentFragId != mViewPager.getCurrentItem()) {
            return;
        }

        if (isDragging) {
            return;
        }

        // Scroll distance at which the header is fully collapsed: with a 600 px header, 100 px
        // tabs and a 150 px toolbar the limit is 350.
        int scrollLimit = mHeader.getHeight() - mSlidingTab.getHeight() - (mToolbar != null ? mToolbar.getHeight() : 0);
        if (getScrollY(listView) > scrollLimit) {
            // Beyond the limit the header is pinned at -scrollLimit with no animation, the fading
            // view is made opaque and progress 1 is reported.
            animateY(mHeader, -scrollLimit, 0l);
            scrollY = mSlidingTab.getHeight() + (mToolbar != null ? mToolbar.getHeight() : 0);
            setFadingAlpha(1, 0);
            notifyHeaderScrolled(1);
            return;
        }

        if (listView.getChildAt(firstVisibleItem) == null) return;
        // The boolean third argument is used as the animate flag.
        processScroll2(getScrollY(listView), scrollLimit, visibleItemCount);

    }

    @Override
    public void onScroll(ScrollView scrollView, boolean visibleItemCount, int currentFragId) {
        if (pauseScroll)
            return;
        if (currentFragId != mViewPager.getCurrentItem()) {
            return;
        }

        if (isDragging) {
            return;
        }

        int scrollLimit = mHeader.getHeight() - mSlidingTab.getHeight() - (mToolbar != null ? mToolbar.getHeight() : 0);
        // Same collapse rule as the list overload, measured from the scroll view's own offset.
        if (scrollView.getScrollY() > scrollLimit) {
            animateY(mHeader, -scrollLimit, 0l);
            scrollY = mSlidingTab.getHeight() + (mToolbar != null ? mToolbar.getHeight() : 0);
            setFadingAlpha(1, 0);
            notifyHeaderScrolled(1);
            return;
        }

        if (scrollView.getChildAt(0) == null) return;
        processScroll2(scrollView.getScrollY(), scrollLimit, visibleItemCount);

    }

    private void notifyHeaderScrolled(float amountOfScroll) {
        if (mListener != null)
            mListener.onHeaderScrolled(amountOfScroll);
    }

    private void notifyPageSelected(int selectedPage) {
        if (mListener != null)
            mListener.onPageSelected(selectedPage);
    }

    private void processScroll2(int firstChildY, int fullScroll, boolean animate) {

        // firstChildY is the content scroll distance and fullScroll the collapse limit.
        Logger.d("ScrollingTabs", "processScroll(" + firstChildY + ", " + fullScroll + ", " + animate + ")");
        // Header height still on screen; with a 600 px header scrolled 200 px this is 400.
        int yOffset = (mHeader.getHeight() - firstChildY);

        if (yOffset >= mSlidingTab.getHeight()) {
            scrollY = yOffset;
            // The parallax view moves half as fast as the content: 200 px of scroll places it at y
            // 100.
            int scrollHeader = firstChildY / 2;

            float top = mHeader.getTop();
            float initialWeight = (fullScroll + top);
            float finalWeight = initialWeight - firstChildY;
            // With a header top of 0 and limit 350, initial is 350 and final is 150, so progress
            // is 200 / 350, about 0.57.
            float result = (initialWeight - finalWeight) / (initialWeight - top);

            Logger.d("ScrollingTabs", "firstChildY = " + firstChildY);
            Logger.d("ScrollingTabs", result + " = (" + initialWeight + " - " + finalWeight + ") / (" + initialWeight + " - " + top + ")");

            notifyHeaderScrolled(result);

            if (animate) {
                animateY(mParallaxView, scrollHeader, 200l);
                // Places the header so only scrollY pixels remain visible: 400 visible puts it at
                // y -200.
                animateY(mHeader, -mHeader.getHeight() + scrollY, 200l);
                setFadingAlpha(result, 200);
            } else {
                animateY(mParallaxView, scrollHeader, 0l);
                animateY(mHeader, -mHeader.getHeight() + scrollY, 0l);
                setFadingAlpha(result, 0);
            }

        } else {
            // Leaves just the tab strip visible for the next page alignment, with the header held
            // at the collapse limit.
            scrollY = mSlidingTab.getHeight();
            animateY(mHeader, -fullScroll, 0l);
        }

    }

    private void animateY(View view, int y, long duration) {
        // Animates the view's y property to an absolute position; a zero duration jumps there
        // directly.
        ObjectAnimator o = ObjectAnimator.ofFloat(view, "y", y);
        o.setDuration(duration);
        o.start();
    }

    /**
     * Estimates the list's scroll distance from its first child, assuming rows share that child's
     * height.
     */
    public int getScrollY(AbsListView listView) {
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();

        int headerHeight = 0;
        // Past the first row, the header height is added to the estimate.
        if (firstVisiblePosition >= 1) {
            headerHeight = mHeader.getHeight();
        }

        // First visible row 3, rows of 80 px, child top -20 and a 600 px header give 20 + 240 +
        // 600 = 860.
        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    private void setFadingAlpha(float alpha, int duration) {
        if (mFadingView != null) {
            // The fading view's background is set to the primary color on every call, then faded
            // in by the animation below.
            mFadingView.setBackgroundColor(getActivity().getResources().getColor(com.drabenex.preguntados.R.color.primary));
            AlphaAnimation alphaAnimation = new AlphaAnimation(lastAlpha, alpha);
            // Keeps the end alpha after the animation finishes instead of snapping back.
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(duration);
            lastAlpha = alpha;
            mFadingView.startAnimation(alphaAnimation);
        }
    }

    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private int count = 0;
        private SparseArrayCompat<PageItem> mItems = new SparseArrayCompat<PageItem>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addPage(PageItem item) {
            // Only content implementing TabHolderScrollingContent can be added, since the pager
            // callbacks drive it through that type.
            if (!(item.content instanceof TabHolderScrollingContent)) {
                throw new IllegalStateException("El fragment debe implementar TabHolderScrollingContent");
            }

            // Reuses the fragment's existing arguments when present, so values set before adding
            // survive.
            Bundle args = item.content.getArguments();
            if (args == null) {
                args = new Bundle();
                item.content.setArguments(args);
            }

            args.putInt(TAB_INDEX_ARG, count);

            tabHolderScrollingContent.put(count, (TabHolderScrollingContent) item.content);
            // The index increments only after both maps use it, so pages are numbered 0, 1, 2 in
            // the order added.
            mItems.put(count++, item);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            return mItems.get(position).content;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mItems.get(position).title;
        }

        @Override
        public Parcelable saveState() {
            // Returning null gives the adapter no saved state of its own.
            return null;
        }

    }

    public class PageItem {
        private String title;
        private Fragment content;

        public PageItem(String title, Fragment content) {
            this.title = title;
            this.content = content;
        }

        public Fragment getContent() {
            return content;
        }

        @SuppressWarnings("unused")
        public String getTitle() {
            return title;
        }
    }

    public interface IScrollingTabsListener {
        /**
         * Gets values from 0 at the header's start toward 1 at full collapse.
         */
        void onHeaderScrolled(float percentDone);

        void onPageSelected(int currentItem);
    }
}
