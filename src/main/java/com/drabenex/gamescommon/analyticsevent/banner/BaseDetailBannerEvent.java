/*
 * Adds action type and banner type parameters to the base banner event, for the show and click
 * events.
 */
package com.drabenex.gamescommon.analyticsevent.banner;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;
import com.drabenex.gamescommon.datasource.dto.enums.BannerActionType;

public abstract class BaseDetailBannerEvent extends BaseBannerEvent {

    public BaseDetailBannerEvent(BannerItemDTO banner) {
        super(banner);

        // A banner whose action is null throws NullPointerException here, before the event exists.
        setParameter("action_type", banner.getAction().name());
        setParameter("banner_type", banner.getType());
    }

    /**
     * Overwrites the constructor's value with the enum's toString text.
     */
    public void setActionType(BannerActionType actionType){
        setParameter("action_type", actionType.toString());
    }

    public void setBannerType(String type){
        setParameter("banner_type", type);
    }
}
