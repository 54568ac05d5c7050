/*
 * Moves a shared header and content area in response to scroll callbacks from list or scroll-view
 * pages. Each onScroll drops events while the fragment is deselected, when they come from a page
 * other than the pager's current item, or while scrollLocked is set. Otherwise it compares the
 * page's scroll position with the collapsible height, which is the header minus the tab strip and
 * toolbar. Past that height the header is pinned collapsed. Below it, processScroll2 moves the
 * header and content in proportion and fades the overlay, and the listener receives the same
 * alpha.
 */
package com.drabenex.gamescommon.scrollingtabs;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import androidx.collection.SparseArrayCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.utils.Logger;
import com.drabenex.preguntados.widgets.legacy.slidingtab.SlidingTabLayout;

/**
 * Base for a fragment with a collapsing header above a sliding tab strip and a pager. Pages report
 * scrolls here, and only the current page of a selected fragment moves the header. The subclass
 * binds viewPager, tabLayout, headerView, overlayView and contentView once its views exist.
 */
public abstract class ScrollingTabsFragment<T> extends NavigationFragment<T> implements OnTabChangedListener,
        OnScrollListener {
    public static final String TAB_INDEX_ARG = "scrollable_tab_index";

    SparseArrayCompat<TabHolderScrollingContent> tabHolders = new SparseArrayCompat<TabHolderScrollingContent>();
    protected PageStripViewPager viewPager;
    private float overlayAlpha;
    /**
     * Visible header height recorded by the last scroll handling.
     */
    private int scrollOffset;
    private Toolbar toolbar;
    private boolean isDeselected;
    protected View overlayView;
    protected SlidingTabLayout tabLayout;
    protected View headerView;
    private ScrollingTabsFragment$IScrollingTabsListener listener;
    protected View contentView;
    /**
     * While true, both onScroll handlers leave the header where it is.
     */
    private boolean scrollLocked;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass supplies getToolbarId. If the view has no such toolbar this stays null, and
        // its height counts as zero in the offset maths.
        toolbar = (Toolbar) view.findViewById(getToolbarId());
    }

    public void setListener(ScrollingTabsFragment$IScrollingTabsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDeselected() {
        isDeselected = true;
    }

    @Override
    public void onSelected() {
        isDeselected = false;
    }

    private void notifyHeaderScrolled(float alpha) {
        if (listener != null) {
            listener.onHeaderScrolled(alpha);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, boolean visibleItems, int page) {
        // Scroll events are ignored while deselected, so a hidden tab cannot move the shared
        // header.
        if (isDeselected) return;
        if (page == viewPager.getCurrentItem() && !scrollLocked) {
            // Collapsible distance. Example: header 500, tabs 100 and toolbar 100 give an offset
            // of 300; with no toolbar it would be 400.
            int offset = headerView.getHeight() - tabLayout.getHeight() - (toolbar != null ? toolbar.getHeight() : 0);
            int scrollY = getScrollY(view);
            // Past the collapsible distance the header jumps to y = -offset, leaving only the tabs
            // and toolbar visible, and the overlay turns fully opaque at once.
            if (scrollY > offset) {
                animateTranslationY(headerView, -offset, 0);
                scrollOffset = tabLayout.getHeight() + (toolbar != null ? toolbar.getHeight() : 0);
                animateOverlayAlpha(1, 0);
                notifyHeaderScrolled(1);
            } else {
                View firstChild = view.getChildAt(firstVisibleItem);
                // With no child at that index there is nothing to measure, so the event is
                // dropped.
                if (firstChild == null) return;
                processScroll2(scrollY, offset, visibleItems);
            }
        }
    }

    @Override
    public void onScroll(ScrollView view, boolean visibleItems, int page) {
        if (isDeselected) return;
        if (page == viewPager.getCurrentItem() && !scrollLocked) {
            int offset = headerView.getHeight() - tabLayout.getHeight() - (toolbar != null ? toolbar.getHeight() : 0);
            // A ScrollView reports its own scroll offset, so it needs no row-based estimate as
            // lists do.
            int scrollY = view.getScrollY();
            if (scrollY > offset) {
                animateTranslationY(headerView, -offset, 0);
                scrollOffset = tabLayout.getHeight() + (toolbar != null ? toolbar.getHeight() : 0);
                animateOverlayAlpha(1, 0);
                notifyHeaderScrolled(1);
            } else {
                View firstChild = view.getChildAt(0);
                if (firstChild == null) return;
                processScroll2(view.getScrollY(), offset, visibleItems);
            }
        }
    }

    private void processScroll2(int scrollY, int offset, boolean animated) {
        Logger.d("ScrollingTabs", "processScroll(" + scrollY + ", " + offset + ", " + animated + ")");
        // Height of header still on screen. With header 500 and scrollY 150 this is 350, which is
        // at least a 100-tall tab strip, so the proportional branch runs.
        int visibleTabAreaY = headerView.getHeight() - scrollY;
        if (visibleTabAreaY >= tabLayout.getHeight()) {
            scrollOffset = visibleTabAreaY;

            float alpha;
            int duration = 200;

            // Content moves at half the scroll speed: scrollY 150 puts contentView's y at 75.
            int translationY = scrollY / 2;

            float top = (float) headerView.getTop();
            float expectedHeight = offset + top;
            float position = expectedHeight - scrollY;
            // Because top cancels out, this reduces to scrollY / offset. Example: scrollY 150 and
            // offset 300 give alpha 0.5, rising to 1 as the header reaches its collapsed position.
            alpha = (expectedHeight - position) / (expectedHeight - top);
            Logger.d("ScrollingTabs", "firstChildY = " + scrollY);
            Logger.d("ScrollingTabs", alpha + " = (" + expectedHeight + " - " + position + ") / (" + expectedHeight + " - " + top
                    + ")");
            notifyHeaderScrolled(alpha);

            // The page's boolean chooses a 200 ms animation or an immediate move. The header's y
            // becomes scrollOffset minus its height, so 350 - 500 = -150.
            if (animated) {
                animateTranslationY(contentView, translationY, duration);
                animateTranslationY(headerView, -headerView.getHeight() + scrollOffset, duration);
                animateOverlayAlpha(alpha, duration);
            } else {
                animateTranslationY(contentView, translationY, 0);
                animateTranslationY(headerView, -headerView.getHeight() + scrollOffset, 0);
                animateOverlayAlpha(alpha, 0);
            }
        } else {
            // Too little header is left to keep the tab strip whole, so the header is pinned
            // collapsed and the content and overlay are left untouched.
            scrollOffset = tabLayout.getHeight();
            animateTranslationY(headerView, -offset, 0);
        }
    }

    private void animateTranslationY(View layout, int translation, long duration) {
        // Animates the absolute y property rather than translationY, so the value is a position
        // within the parent. A zero duration moves the view at once.
        ObjectAnimator translationAnimation = ObjectAnimator.ofFloat(layout, "y", (float) translation);
        translationAnimation.setDuration(duration);
        translationAnimation.start();
    }

    private void animateOverlayAlpha(float alpha, int duration) {
        if (overlayView != null) {
            // The background is set to the primary color before each fade, and the alpha animation
            // then decides how visible it is.
            overlayView.setBackgroundColor(getActivity().getResources().getColor(R.color.primary));
            // The fade starts from the last stored target rather than from the view's current
            // state. fillAfter keeps the final alpha after the animation ends.
            AlphaAnimation alphaAnim = new AlphaAnimation(overlayAlpha, alpha);
            alphaAnim.setFillAfter(true);
            alphaAnim.setDuration(duration);
            overlayAlpha = alpha;
            overlayView.startAnimation(alphaAnim);
        }
    }

    /**
     * Estimates how far a list has scrolled from its first visible row, assuming all rows share
     * that row's height. Example: position 2, row height 80, row top -30 and header 500 give 30 +
     * 160 + 500 = 690. The header height is added only from position 1 onward.
     */
    public int getScrollY(AbsListView view) {
        View firstChild = view.getChildAt(0);
        if (firstChild == null) {
            // An empty list counts as not scrolled.
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = firstChild.getTop();

        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = headerView.getHeight();
        }
        return -top + firstVisiblePosition * firstChild.getHeight() + headerHeight;
    }
}
