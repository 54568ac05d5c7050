/*
 * Base promo-banner analytics event: sets the event id from the subclass name and records target
 * and order as string parameters.
 */
package com.drabenex.gamescommon.analyticsevent.banner;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;
import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

public abstract class BaseBannerEvent extends CommonBaseEvent {

    public BaseBannerEvent(BannerItemDTO banner){
        // getEventName runs during construction, before subclass fields are set, so overrides must
        // return a constant.
        setEventId(getEventName());
        setParameter("target", banner.getTarget());
        // Order is stored as text, so an order of 3 becomes "3".
        setParameter("order", String.valueOf(banner.getOrder()));
    }

    protected abstract String getEventName();

    public void setOrder(int order){
        setParameter("order", String.valueOf(order));
    }

    public void setTarget(String target){
        setParameter("target", target);
    }
}
