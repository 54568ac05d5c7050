/*
 * Keeps a sliding tab strip and the pager's page fragments in step. Each time a page is selected,
 * it hides the soft keyboard, then goes through every tab. For each tab it tells the matching page
 * fragment whether that page was selected or deselected, and sets the tab view's selected state to
 * match. The scroll callbacks do nothing.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.preguntados.widgets.legacy.slidingtab.SlidingTabLayout;
import com.drabenex.utils.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class TabChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * The page fragments are found through this fragment's child fragment manager, so the pager's
     * adapter must add its pages through that same manager.
     */
    private final Fragment fragment;
    private final SlidingTabLayout slidingTab;

    public TabChangeListener(Fragment fragment, SlidingTabLayout slidingTab) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(slidingTab, "slidingTab");
        this.fragment = fragment;
        this.slidingTab = slidingTab;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Utils.hideKeyboardFromWindow(slidingTab.getContext(), slidingTab.getWindowToken());
        LinearLayout tabStrip = slidingTab.getTabStrip();
        Intrinsics.checkExpressionValueIsNotNull(tabStrip, "slidingTab.tabStrip");
        // The loop runs over the tab count and treats each tab index as a page position. For
        // example, if position 1 is selected and there are three tabs, tab 1 gets onSelected and
        // setSelected(true), while tabs 0 and 2 get onDeselected and setSelected(false).
        int childCount = tabStrip.getChildCount();
        // Page fragments are looked up by the pager adapter's tag "android:switcher:<viewId>:<position>"
        for (int i = 0; i < childCount; i++) {
            View selectedTitle = slidingTab.getTabStrip().getChildAt(i);

            Fragment fragment = this.fragment.getChildFragmentManager().findFragmentByTag("android:switcher:2131429446:" + i);
            // If a page has not been created yet, or its fragment does not implement
            // OnTabChangedListener, this gives null and only the tab view is updated.
            OnTabChangedListener viewpagerFragment = (fragment instanceof OnTabChangedListener) ? (OnTabChangedListener) fragment : null;

            if (i == position) {
                if (viewpagerFragment != null) {
                    viewpagerFragment.onSelected();
                }
                Intrinsics.checkExpressionValueIsNotNull(selectedTitle, "selectedTitle");
                selectedTitle.setSelected(true);
            } else {
                if (viewpagerFragment != null) {
                    viewpagerFragment.onDeselected();
                }
                Intrinsics.checkExpressionValueIsNotNull(selectedTitle, "selectedTitle");
                selectedTitle.setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
