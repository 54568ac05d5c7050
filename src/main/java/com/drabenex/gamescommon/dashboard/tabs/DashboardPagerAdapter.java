package com.drabenex.gamescommon.dashboard.tabs;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabenex.preguntados.widgets.legacy.slidingtab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard tabs' pages, in the order they are added: each page's fragment, and the title, icon
 * and notification badge that its tab shows.
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter implements SlidingTabLayout.IconTabProvider {

    /**
     * One tab: its icon, title, fragment and, when it has one, the badge view shown on the tab.
     */
    public static class DashboardPageItem {
        private final int iconResId;
        private final String title;
        private final Fragment fragment;
        private final View notificationBadge;

        public DashboardPageItem(int iconResId, String title, Fragment fragment) {
            this(iconResId, title, fragment, null);
        }

        public DashboardPageItem(int iconResId, String title, Fragment fragment, View notificationBadge) {
            this.iconResId = iconResId;
            this.title = title;
            this.fragment = fragment;
            this.notificationBadge = notificationBadge;
        }
    }

    private final List<DashboardPageItem> pages = new ArrayList<>();

    /**
     * The context is the one the tabs are shown in; the pages bring their own titles, icons and
     * badge views.
     */
    public DashboardPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void addTab(DashboardPageItem page) {
        pages.add(page);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    @Override
    public int getPageIconResId(int position) {
        return pages.get(position).iconResId;
    }

    @Override
    public View getNotificationBadge(int position) {
        return pages.get(position).notificationBadge;
    }
}
