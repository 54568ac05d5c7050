/*
 * View and presenter interfaces for the shop screen. The view only renders tabs, the selected page
 * and a loading state. The presenter receives lifecycle calls, tab selections by position,
 * visibility and release of the view.
 */
package com.drabenex.preguntados.shop.presentation.common;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public interface ShopContract {

    interface View {

        void setSelectedPage(String page);

        void showProductTabs(List<String> tabs, boolean swipeLocked);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {

        void start(FragmentActivity activity);

        void stop(FragmentActivity activity);

        /**
         * The position is the index in the tab list last passed to showProductTabs.
         */
        void onTabSelected(int position);

        void onViewReleased();

        void onViewVisible();
    }
}
