/*
 * Pager adapter that turns a list of tab type keys into shop pages. For each key, in order, it
 * adds a tab descriptor from ShopPagerTabFactory and a page fragment, so tabsList and fragments
 * line up index by index. Count and items come from fragments, while titles and custom tab views
 * come from tabsList. clearFragments removes the pages from the fragment manager, and
 * getItemPosition reports pages no longer held as gone, so the pager drops them.
 */
package com.drabenex.preguntados.shop.presentation.common.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.annimon.stream.Stream;

import com.drabenex.preguntados.shop.presentation.common.view.page.view.GemShopPageFragment;
import com.drabenex.preguntados.shop.presentation.common.view.page.view.ShopPageFragment;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.ShopPagerTab;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopPagerTabFactory;

import java.util.ArrayList;
import java.util.List;

public class ShopPagerAdapter extends FragmentPagerAdapter {

    /**
     * Parallel to tabsList: index i of each describes the same tab.
     */
    private final List<Fragment> fragments;
    private final List<ShopPagerTab> tabsList;
    /**
     * Kept so clearFragments can remove the pages this adapter created.
     */
    private final FragmentManager fragmentManager;

    public ShopPagerAdapter(FragmentManager fm, List<String> productTabs) {
        super(fm);
        fragmentManager = fm;
        fragments = new ArrayList<>();
        tabsList = new ArrayList<>();
        addTabs(productTabs);
    }

    public final void addTabs(List<String> productTabs) {
        Stream.of(productTabs).forEach(this::addTabAndFragment);
    }

    public final void addTabAndFragment(String tabType) {
        // The tab is added first, so an unknown type throws before a fragment is created, keeping
        // both lists the same length.
        addTab(tabType);
        fragments.add(createFragment(tabType));
    }

    public final void addTab(String tabType) {
        // A null tab type throws NullPointerException, as with any switch on a String.
        switch (tabType) {
            case "GEMS_TAB":
                tabsList.add(ShopPagerTabFactory.provideGemsShopPagerTab());
                break;
            case "FEATURED_TAB":
                tabsList.add(ShopPagerTabFactory.provideFeaturedShopPagerTab());
                break;
            case "LIVES_TAB":
                tabsList.add(ShopPagerTabFactory.provideLivesShopPagerTab());
                break;
            case "COINS_TAB":
                tabsList.add(ShopPagerTabFactory.provideCoinsShopPagerTab());
                break;
            case "CREDIT_TAB":
                tabsList.add(ShopPagerTabFactory.provideCreditShopPageTab());
                break;
            default:
                throw new IllegalArgumentException(tabType + " no es un TabType valido");
        }
    }

    public void clearFragments() {
        for (Fragment f : fragments) {
            // commitAllowingStateLoss lets removal go ahead even if the fragment manager has
            // already saved its state. executePendingTransactions below then applies the removals
            // right away instead of later.
            fragmentManager.beginTransaction().remove(f).commitAllowingStateLoss();
        }
        fragmentManager.executePendingTransactions();
        // Only fragments is cleared, not tabsList. ShopFragment discards this adapter right after
        // the call.
        fragments.clear();
    }

    public final Fragment createFragment(String pageTypeKey) {
        // Only GEMS_TAB gets a GemShopPageFragment. Every other key, CREDIT_TAB included, gets a
        // ShopPageFragment built from the same key.
        return pageTypeKey.equals("GEMS_TAB") ?
                createGemsFragment(pageTypeKey) :
                ShopPageFragment.newFragment(pageTypeKey);
    }

    public final Fragment createGemsFragment(String pageTypeKey) {
        return GemShopPageFragment.newFragment(pageTypeKey);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Fragments not in the current list, such as those removed by clearFragments, get
        // POSITION_NONE, which tells ViewPager to drop their pages. Fragments still held keep
        // their index.
        int index = fragments.indexOf(object);

        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below the tab count, or the list access throws
        // IndexOutOfBoundsException.
        return tabsList.get(position).getTabTitle();
    }

    public View getTabView(int index) {
        return tabsList.get(index).getTabView();
    }

    /**
     * The loop stops at the first match. For tabs [FEATURED_TAB, COINS_TAB], "COINS_TAB" gives 1,
     * while an unknown type gives 0, the same as the first tab.
     */
    public int getTabPosition(String tabType) {
        boolean positionFound = false;
        int position = 0;
        for (int i = 0; (i < tabsList.size()) && !positionFound; i++) {
            if (tabType.equals(tabsList.get(i).getTabType())) {
                positionFound = true;
                position = i;
            }
        }
        return position;
    }

}
