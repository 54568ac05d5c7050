/*
 * Analytics event for a promo banner click, carrying target, order, action type and banner type
 * parameters.
 */
package com.drabenex.gamescommon.analyticsevent.banner;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

/**
 * Inherits the detail constructor, so the banner's action must be non-null.
 */
public class BannerClickEvent extends BaseDetailBannerEvent{

    public BannerClickEvent(BannerItemDTO banner) {
        super(banner);
    }

    @Override
    protected String getEventName() {
        return "Promo Banner - Click";
    }
}
