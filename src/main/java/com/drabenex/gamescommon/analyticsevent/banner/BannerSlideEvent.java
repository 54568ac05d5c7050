/*
 * Analytics event for sliding to a promo banner; carries only the target and order parameters.
 */
package com.drabenex.gamescommon.analyticsevent.banner;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

/**
 * Shares the base constructor, so only the base parameters are set.
 */
public class BannerSlideEvent extends BaseBannerEvent {

    public BannerSlideEvent(BannerItemDTO banner) {
        super(banner);
    }

    @Override
    protected String getEventName() {
        return "Promo Banner - Slide";
    }

}
