/*
 * Keeps the full banner list and a filtered, size-capped view of it, plus a bitmap map keyed by
 * long that the filtering never reads. setBanners replaces the full list and then calls
 * setBannerFilter with the stored filter. That call either runs the filter or copies every item,
 * then trims the view to maxBannersCount. getBanners and hasBannersToShow read only the view, and
 * removeBanner edits only the view.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.graphics.Bitmap;

import com.drabenex.gamescommon.dashboard.impl.banner.filter.BannerFilter;
import com.drabenex.gamescommon.datasource.dto.BannerDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListBannerItem {

    private int maxBannersCount;
    private HashMap<Long, Bitmap> bitmaps;
    private List<BannerDto> banner_items = new ArrayList<BannerDto>();
    private List<BannerDto> filtered_banners = new ArrayList<BannerDto>();
    private BannerFilter banner_filter;

    public ListBannerItem(int maxBannersCount) {
        this.maxBannersCount = maxBannersCount;
    }

    /**
     * Empties both lists but keeps the filter, the cap and the bitmaps, so the next setBanners
     * call filters with the same rules.
     */
    public void clear(){

        banner_items.clear();
        filtered_banners.clear();
    }

    public void clearBannerFilter() {

        banner_filter = null;
        filtered_banners.clear();
        filtered_banners.addAll(banner_items);
    }

    public BannerFilter getBannerFilter() {
        return banner_filter;
    }

    public List<BannerDto> getBanners() {
        return filtered_banners;
    }

    public HashMap<Long, Bitmap> getBitmaps() {
        return bitmaps;
    }

    public boolean hasBannersToShow() {
        List<BannerDto> banners = getBanners();
        return !banners.isEmpty();
    }

    public void removeBanner(BannerDto bannerDto) {
        // Removes from the shown view only; the banner returns on the next setBanners or
        // setBannerFilter call if the filter still accepts it.
        filtered_banners.remove(bannerDto);
    }

    public void setBannerFilter(Context ctx, BannerFilter bannerFilter) {

        if(bannerFilter != null) {
            this.banner_filter = bannerFilter;
            filtered_banners = this.banner_filter.applyFilter(ctx, banner_items);
        } else {
            this.clearBannerFilter();
        }

        // Keeps the first banners in filter order, e.g. a cap of 3 with 5 accepted keeps the first
        // 3; subList gives a view backed by the list it was taken from.
        if(filtered_banners.size() > this.maxBannersCount){
            filtered_banners = filtered_banners.subList(0, this.maxBannersCount);
        }
    }

    public void setBanners(Context ctx, List<BannerDto> banners) {

        banner_items.clear();
        banner_items.addAll(banners);
        // Reapplies the stored filter to the new items; when none is set, null leads to
        // clearBannerFilter, which shows every item up to the cap.
        this.setBannerFilter(ctx, banner_filter);
    }

    public void setBitmaps(HashMap<Long, Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }
}
