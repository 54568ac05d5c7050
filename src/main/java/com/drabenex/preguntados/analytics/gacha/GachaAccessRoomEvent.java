package com.drabenex.preguntados.analytics.gacha;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

/**
 * This event is fired everytime user enters the gacha lounge
 *
 */
public class GachaAccessRoomEvent extends CommonBaseEvent {
    /**
     * Values expected for the "from" parameter, naming the screen the lounge was opened from.
     */
    public static final String FROM_ALBUM = "ALBUM";
    public static final String FROM_DASHBOARD = "DASHBOARD";
    public static final String FROM_WIN_GEMS_MODAL = "WIN_GEMS_MODAL";
    public static final String FROM_CHOOSE_YOUR_CARD = "CHOOSE_YOUR_CARD";

    /**
     * Leaves "from" unset; call setFrom later to add it.
     */
    public GachaAccessRoomEvent() {
        super();
        super.setEventId("gacha_access_lounge");
    }

    /**
     * Sending event with from parameter
     *
     * @param from of where whas fired
     */
    public GachaAccessRoomEvent(String from) {
        super();
        super.setEventId("gacha_access_lounge");
        setFrom(from);
    }

    public void setFrom(String from){
        setParameter("from", from);
    }
}
