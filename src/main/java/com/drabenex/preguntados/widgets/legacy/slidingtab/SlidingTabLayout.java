/*
 * A horizontally scrolling row around one SlidingTabStrip, which holds the tab views and draws the
 * indicator. setViewPager rebuilds the strip from the pager's adapter and registers the inner
 * PageListener with the pager. That listener moves the strip's indicator, scrolls the row toward
 * the selected tab and updates each tab's selected state. It then passes each callback on to the
 * optional listener from setOnPageChangeListener. Custom tab ids are read only when tabs are
 * built, so setCustomTabView must come before setViewPager. Indicator and divider settings redraw
 * at once.
 */
package com.drabenex.preguntados.widgets.legacy.slidingtab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager: one tab per page (its title, or a custom tab layout with a
 * title, an icon and a badge container), a click selects the page, and the selected indicator
 * follows the pager. The page-change listener given here is told of every pager change too.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * A pager adapter whose tabs also show an icon and a notification badge (custom tab views).
     */
    public interface IconTabProvider {

        /**
         * Zero means no icon: fillIconAndBadge then leaves the tab's image view as inflated.
         */
        int getPageIconResId(int position);

        /**
         * May return null for no badge. A returned view that already has a parent is moved out of
         * it and into the tab.
         */
        View getNotificationBadge(int position);
    }

    private final SlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * One instance for the layout's lifetime, so setViewPager can remove it from the old pager
     * before adding it to the new one.
     */
    private final PageListener pageListener = new PageListener();
    /**
     * Zero keeps the default bold TextView tabs; any other value makes populateTabStrip inflate
     * this layout instead.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private int tabViewImageViewId;
    private int tabViewBadgeContainerId;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the strip to at least the view's width. The weight-1 tab params
        // need that width to share the row evenly when all tabs fit.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public LinearLayout getTabStrip() {
        return tabStrip;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Each tab inflates layoutResId: the page title goes into textViewId, the adapter's icon into
     * imageViewId and its badge view into badgeContainerId (with an IconTabProvider adapter).
     */
    public void setCustomTabView(int layoutResId, int textViewId, int imageViewId, int badgeContainerId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
        tabViewImageViewId = imageViewId;
        tabViewBadgeContainerId = badgeContainerId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /** In dp. */
    public void setSelectedIndicatorThickness(float thickness) {
        tabStrip.setSelectedIndicatorThickness(thickness);
    }

    /** In dp. */
    public void setBottomBorderThickness(float thickness) {
        tabStrip.setBottomBorderThickness(thickness);
    }

    /**
     * Clears the old tabs and unhooks from the previous pager first, so switching pagers leaves no
     * duplicate tabs or callbacks. Passing null only empties the row. A non-null pager must
     * already have an adapter, since populateTabStrip reads its count.
     */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // Tabs are built once from the adapter's count at this moment. Nothing here follows later
        // adapter changes; another setViewPager rebuilds them.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView title;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                // findViewById gives null for an id missing from the layout. A null title is
                // skipped below, so a custom layout without a text view still gets a tab.
                title = tabView.findViewById(tabViewTextViewId);
                fillIconAndBadge(tabView, adapter, i);
            } else {
                title = createDefaultTabView();
                tabView = title;
            }
            if (title != null) {
                title.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            // Tapping a tab only changes the pager's page; the PageListener callbacks that follow
            // move the indicator and update the selected states.
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Width 0 with weight 1 splits the strip evenly: three tabs in a 900 px strip get 300
            // px each.
            tabStrip.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            // Sets the starting selected state from the pager's current page, before any page
            // callback arrives.
            tabView.setSelected(i == viewPager.getCurrentItem());
        }
    }

    private void fillIconAndBadge(View tabView, PagerAdapter adapter, int position) {
        if (!(adapter instanceof IconTabProvider)) {
            return;
        }
        IconTabProvider provider = (IconTabProvider) adapter;
        ImageView icon = tabView.findViewById(tabViewImageViewId);
        if (icon != null && provider.getPageIconResId(position) != 0) {
            icon.setImageResource(provider.getPageIconResId(position));
        }
        ViewGroup badgeContainer = tabView.findViewById(tabViewBadgeContainerId);
        View badge = provider.getNotificationBadge(position);
        if (badgeContainer != null && badge != null) {
            // A view can have only one parent, so the badge is detached first. Calling
            // setViewPager again moves the same badge into the new tab instead of making addView
            // throw.
            if (badge.getParent() instanceof ViewGroup) {
                ((ViewGroup) badge.getParent()).removeView(badge);
            }
            badgeContainer.addView(badge);
        }
    }

    private TextView createDefaultTabView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // 16 dp in pixels: at density 2.0 the padding is 32 px on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * HorizontalScrollView clamps the scroll position to its range, so tabs near the end stop at
     * the right edge instead of reaching the left one.
     */
    private void scrollToTab(int position, int offset) {
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            scrollTo(selected.getLeft() + offset, 0);
        }
    }

    private final class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            View selected = tabStrip.getChildAt(position);
            // The offset is the share of the current tab already scrolled past: positionOffset 0.5
            // over a 300 px tab scrolls the row to that tab's left plus 150.
            scrollToTab(position, selected != null ? (int) (positionOffset * selected.getWidth()) : 0);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The offset is reset to 0 so the indicator sits fully under the selected tab even
            // when no scroll callback with offset 0 follows.
            tabStrip.onViewPagerPageChanged(position, 0f);
            scrollToTab(position, 0);
            // Clears the selected state on every other tab, so exactly one tab is selected when
            // the position is within the strip.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }
}
