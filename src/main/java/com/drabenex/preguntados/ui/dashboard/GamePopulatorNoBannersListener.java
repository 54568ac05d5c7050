package com.drabenex.preguntados.ui.dashboard;

import com.drabenex.gamescommon.dashboard.impl.banner.BannerSlideShow;

/**
 * When the slideshow has no banner left to show, the list drops its banner row and redraws.
 */
final class GamePopulatorNoBannersListener implements BannerSlideShow.BannerSlideShowListener {

    private final DashboardListAdapter adapter;

    GamePopulatorNoBannersListener(GamePopulator populator, DashboardListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNoBannersToShow() {
        adapter.removeBannerItems();
        adapter.notifyDataSetChanged();
    }
}
