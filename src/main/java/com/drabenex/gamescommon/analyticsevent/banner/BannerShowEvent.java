/*
 * Analytics event for a promo banner being shown, reporting target, order, action type and banner
 * type.
 */
package com.drabenex.gamescommon.analyticsevent.banner;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

/**
 * Inherits the detail constructor, so the banner's action must be non-null.
 */
public class BannerShowEvent extends BaseDetailBannerEvent {

    public BannerShowEvent(BannerItemDTO banner) {
        super(banner);
    }

    @Override
    protected String getEventName() {
        return "Promo Banner - Show";
    }
}
