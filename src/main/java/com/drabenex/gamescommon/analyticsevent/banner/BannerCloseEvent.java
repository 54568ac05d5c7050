/*
 * Analytics event for closing a promo banner; carries only target and order, without action or
 * banner type.
 */
package com.drabenex.gamescommon.analyticsevent.banner;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

/**
 * Shares the base constructor, so only the base parameters are set.
 */
public class BannerCloseEvent extends BaseBannerEvent {

    public BannerCloseEvent(BannerItemDTO banner) {
        super(banner);
    }

    @Override
    protected String getEventName() {
        return "Promo Banner - Close";
    }
}
