/*
 * Base fragment for a tabbed dashboard. onCreateView inflates a ViewPager and builds a
 * DashboardPagerAdapter, which subclasses fill through configureAdapter before it is attached. It
 * then links a SlidingTabLayout to the pager. On each page selection, the fragment marks the
 * chosen tab view selected and tells each tab fragment that implements OnTabChangedListener
 * whether it was selected or deselected. Back presses first return the pager to its starting tab.
 * The fields are set in onCreateView, so any call that uses them, such as scrollToTab, must come
 * after it.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.utils.Utils;
import com.drabenex.preguntados.widgets.legacy.slidingtab.SlidingTabLayout;

public abstract class BaseDashboardTabsFragment<T> extends NavigationFragment<T>
		implements BaseFragmentActivity.BackPressedCallbacks, ViewPager.OnPageChangeListener {

	protected ViewPager pager;
	protected SlidingTabLayout tabLayout;
	protected DashboardPagerAdapter pagerAdapter;

	private boolean isRtl() {
		return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}

	/**
	 * Returns null before onCreateView sets the pager, or when its adapter is not a
	 * FragmentPagerAdapter.
	 */
	public Fragment getFragmentAtPosition(int position) {
		if (pager != null && pager.getAdapter() instanceof FragmentPagerAdapter) {
			return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
		}
		return null;
	}

	@Override
	public boolean onBackPressedCallback() {
		// Back first returns to the starting tab and consumes the press. That tab is the last
		// tab in right-to-left layouts and index 0 otherwise. Only when already there does it
		// return false, so the activity handles Back.
		if (isRtl() && pager != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
			// With five tabs in a right-to-left layout and current item 2, the check 2 < 4 holds,
			// so Back animates to item 4 and consumes the press.
			pager.setCurrentItem(pager.getAdapter().getCount() - 1, true);
			return true;
		} else if (!isRtl() && pager != null && pager.getCurrentItem() > 0) {
			pager.setCurrentItem(0, true);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dashboard_tabs_fragment_layout, container, false);

		pager = (ViewPager) view.findViewById(R.id.pager);
		pagerAdapter = new DashboardPagerAdapter(getChildFragmentManager(), getPagerSource());
		// configureAdapter runs before setAdapter, so the pager and the tab strip see the
		// adapter's final contents.
		configureAdapter(pagerAdapter);
		pager.setAdapter(pagerAdapter);
		// Keeps up to four pages on each side of the current one, so a dashboard of up to five
		// tabs keeps every tab fragment alive from any tab.
		pager.setOffscreenPageLimit(4);

		tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
		// The fragment registers with the tab layout, not the pager, for page-change callbacks.
		tabLayout.setOnPageChangeListener(this);
		tabLayout.setCustomTabView(R.layout.dashboard_tabs_badge_item_layout, R.id.tab_text, R.id.tab_image,
				R.id.tab_badge_container);
		// Disable divider between tabs
		tabLayout.setDividerColors(Color.TRANSPARENT);
		// Set color and height of selected indicator
		tabLayout.setSelectedIndicatorColors(Color.WHITE);
		tabLayout.setSelectedIndicatorThickness(2);
		tabLayout.setBottomBorderThickness(0.0F);
		tabLayout.setViewPager(pager);

		// The pager raises no selection event for its initial page, so tab 0 is marked selected
		// here by hand; this is index 0 even in right-to-left layouts.
		onPageSelected(0);

		return view;
	}

	protected abstract void configureAdapter(DashboardPagerAdapter pagerAdapter);

	/**
	 * The context that the pager adapter's tabs are shown in: this fragment's.
	 */
	protected Context getPagerSource() {
		return getContext();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Do nothing
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Do nothing
	}

	@Override
	public void onPageSelected(int position) {
		// Hides the soft keyboard on every tab change.
		Utils.hideKeyboardFromWindow(getActivity(), tabLayout.getWindowToken());
		for (int i = 0; i < tabLayout.getTabStrip().getChildCount(); i++) {
			final View view = tabLayout.getTabStrip().getChildAt(i);

			OnTabChangedListener onTabChangedListener = null;
			// FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<item
			// id>". This lookup assumes the item id equals the position, and pages not yet created
			// give null and get no callback.
			final Fragment fragment = getChildFragmentManager().findFragmentByTag(
					"android:switcher:" + R.id.pager + ":" + i);
			if (fragment instanceof OnTabChangedListener) {
				onTabChangedListener = (OnTabChangedListener) fragment;
			}

			if (i == position) {
				if (onTabChangedListener != null) {
					onTabChangedListener.onSelected();
				}
				view.setSelected(true);
			} else {
				if (onTabChangedListener != null) {
					onTabChangedListener.onDeselected();
				}
				view.setSelected(false);
			}
		}
	}

	public void scrollToTab(int tab) {
		// Throws NullPointerException if called before onCreateView assigns pager.
		pager.setCurrentItem(tab);
	}
}
