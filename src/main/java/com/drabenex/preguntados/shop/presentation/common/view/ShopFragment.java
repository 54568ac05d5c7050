/*
 * Shop screen that shows product sections as tabs over a NonSwipeableViewPager and delegates
 * decisions to a ShopContract presenter. newFragment stores the initial page and swipe lock in the
 * arguments, which onCreate reads back. onViewCreated binds views, links the TabLayout to the
 * pager and creates the presenter, so it exists before the onStart and onStop calls forward to it.
 * When the presenter calls showProductTabs, the old pages are cleared and a new ShopPagerAdapter
 * is installed. Then tab views, swipe lock, tab listener and visibility are set up again, which
 * lets that call be repeated.
 */
package com.drabenex.preguntados.shop.presentation.common.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.model.validation.Preconditions;
import com.drabenex.preguntados.shop.presentation.common.ShopContract;
import com.drabenex.preguntados.shop.presentation.common.presenter.ShopPresenterInstanceProvider;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class ShopFragment extends Fragment implements ShopContract.View {

    /**
     * Argument keys written by newFragment and read in onCreate. The two must stay in step.
     */
    private static final String SELECTED_PAGE = "page";
    private static final String SWIPE_LOCKED = "swipe_locked";

    private ShopPagerAdapter pagerAdapter;
    private ShopContract.Presenter presenter;

    private TabLayout tabLayout;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private NonSwipeableViewPager viewPager;
    private String page;
    private boolean swipeLocked;

    /**
     * Static accessor used by the tab listener. It returns null before onViewCreated has created
     * the presenter.
     */
    public static ShopContract.Presenter getPresenter(ShopFragment instance) {
        return instance.presenter;
    }

    private void setupTabLayout() {
        // TabLayout builds its tabs from the pager adapter's page titles and follows adapter
        // changes. This is why a new adapter in showProductTabs yields new tabs without further
        // calls here.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    private void bindViews(View view) {
        this.viewPager = view.findViewById(R.id.viewpager);
        // The pager starts locked, and stays locked until showProductTabs applies the value the
        // presenter passes.
        this.viewPager.setSwipeLocked(true);
        this.tabLayout = view.findViewById(R.id.tablayout);
    }

    public static ShopFragment newFragment(String page, boolean swipeLocked) {
        Bundle bundle = new Bundle();
        bundle.putString(SELECTED_PAGE, page);
        bundle.putBoolean(SWIPE_LOCKED, swipeLocked);
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void reapplyUserVisibleHint() {
        // Setting the hint to its current value re-runs setUserVisibleHint. If the fragment is
        // visible, the presenter gets onViewVisible again after the tabs are rebuilt.
        this.setUserVisibleHint(getUserVisibleHint());
    }

    public final void addTabSelectedListener() {
        // This replaces the listener added by an earlier call.
        if (this.tabSelectedListener != null) {
            this.tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
        }
        // Only selections reach the presenter, as positions in the current tab list. Unselect and
        // reselect events are ignored.
        this.tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getPresenter(ShopFragment.this).onTabSelected(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        };
        this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are required, so the fragment must be built with newFragment or given
        // equivalent arguments.
        Preconditions.checkNotNull(args);
        this.page = args.getString(SELECTED_PAGE);
        this.swipeLocked = args.getBoolean(SWIPE_LOCKED);
    }

    public final void setupTabViews() {
        // The TabLayout's first child is cast to a LinearLayout holding one view per tab. Its
        // padding is zeroed so each custom tab view can fill its slot.
        LinearLayout tabStrip = (LinearLayout) this.tabLayout.getChildAt(0);
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            tabStrip.getChildAt(i).setPadding(0, 0, 0, 0);
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            if (tab != null) {
                // The custom view comes from the adapter at the same index as the tab. Tabs that
                // are null are skipped.
                tab.setCustomView(this.pagerAdapter.getTabView(i));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onViewReleased();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.presenter.start(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        this.presenter.stop(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bindViews(view);
        this.setupTabLayout();
        // Created here rather than in onCreate because it is given the page and swipe values read
        // there and this fragment as its view. Fragment lifecycle runs this before onStart, where
        // the presenter is first started.
        this.presenter = ShopPresenterInstanceProvider.provide(this, this.page, this.swipeLocked, getContext());
    }

    @Override
    public void setSelectedPage(String page) {
        // Calls that arrive before showProductTabs has installed an adapter are ignored. An
        // unknown page resolves to position 0, the first tab.
        if (this.pagerAdapter != null) {
            int position = this.pagerAdapter.getTabPosition(page);
            this.viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only the change to visible is forwarded. Becoming hidden is not reported to the
            // presenter.
            this.presenter.onViewVisible();
        }
    }

    public final void setupTabViewsLater() {
        // Posting defers setupTabViews until after TabLayout has rebuilt its tabs from the newly
        // set adapter. Running it at once could miss the new tabs.
        this.tabLayout.post(() -> ShopFragment.this.setupTabViews());
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public void showProductTabs(List<String> productTabs, boolean swipeLocked) {
        // The previous adapter's fragments are removed from the child fragment manager first, so
        // old pages do not linger beside the new ones.
        ShopPagerAdapter adapter = (ShopPagerAdapter) this.viewPager.getAdapter();
        if (adapter != null) {
            adapter.clearFragments();
        }
        // Tab types must be keys ShopPagerAdapter accepts, or its constructor throws
        // IllegalArgumentException.
        this.pagerAdapter = new ShopPagerAdapter(getChildFragmentManager(), productTabs);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.setupTabViewsLater();
        this.viewPager.setSwipeLocked(swipeLocked);
        // The limit equals the tab count, so every page stays loaded. For example, 4 tabs give a
        // limit of 4.
        this.viewPager.setOffscreenPageLimit(productTabs.size());
        this.addTabSelectedListener();
        this.reapplyUserVisibleHint();
    }

}
