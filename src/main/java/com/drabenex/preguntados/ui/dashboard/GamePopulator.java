/*
 * Base for dashboard populators that wire a banner slide show. The setters only store the action
 * provider and touch listeners; populateBanners reads them at call time, so they must be set
 * beforehand, and later changes reach the slide show only on the next populate. Start and stop act
 * on the last populated slide show.
 */
package com.drabenex.preguntados.ui.dashboard;

import android.view.View;

import com.drabenex.gamescommon.dashboard.impl.banner.BannerActionProvider;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerAutoScrollViewPager;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerSlideShow;
import com.drabenex.gamescommon.dashboard.impl.banner.ListBannerItem;

public abstract class GamePopulator {

    private BannerSlideShow bannerSlideShow;
    private BannerActionProvider bannerActionProvider;
    private BannerAutoScrollViewPager.OnInterceptTouchEventListener bannerInterceptTouchListener;
    private View.OnTouchListener bannerTouchListener;

    public void populateBanners(final DashboardListAdapter adapter, View parent, ListBannerItem listBannerItem) {
        // parent must be a BannerSlideShow or the cast throws; a null parent skips the setup.
        bannerSlideShow = (BannerSlideShow) parent;

        if (bannerSlideShow != null) {
            bannerSlideShow.displayBanners(listBannerItem);
            // The listener gets this populator and the adapter to use when the slide show reports
            // no banners.
            bannerSlideShow.setOnNoBannersToShowListener(new GamePopulatorNoBannersListener(this, adapter));
            bannerSlideShow.setBannerActionProvider(bannerActionProvider);
            bannerSlideShow.setBannerOnTouchListener(bannerTouchListener);
            bannerSlideShow.setOnInterceptTouchListener(bannerInterceptTouchListener);
        }

    }

    public void setBannerActionProvider(final BannerActionProvider bannerActionProvider) {
        this.bannerActionProvider = bannerActionProvider;
    }

    public void setBannerOnInterceptTouchListener(BannerAutoScrollViewPager.OnInterceptTouchEventListener
                                                      onInterceptTouchEventListener) {

        bannerInterceptTouchListener = onInterceptTouchEventListener;
    }

    public void setBannerTouchListener(View.OnTouchListener onTouchListener) {
        bannerTouchListener = onTouchListener;
    }

    public void startBannerSlideShow() {
        // Does nothing before populateBanners has stored a slide show, and avoids restarting one
        // that is already sliding.
        if (bannerSlideShow != null && !bannerSlideShow.isSliding()) {
            bannerSlideShow.startAutoSlide();
        }
    }

    public void stopBannerSlideShow() {
        // Stops only a slide show that is sliding.
        if (bannerSlideShow != null && bannerSlideShow.isSliding()) {
            bannerSlideShow.stopAutoSlide();
        }
    }
}
