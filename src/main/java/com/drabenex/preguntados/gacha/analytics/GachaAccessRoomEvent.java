/*
 * Builds the analytics event for entering the gacha lounge: the constructor sets the event id
 * first and then stores the caller's origin under the "from" parameter.
 */
package com.drabenex.preguntados.gacha.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class GachaAccessRoomEvent extends CommonBaseEvent {

    private static final String sEventId = "gacha_access_lounge";

    private static final String sParamFrom = "from";

    /**
     * Suggested values for the from parameter; setFrom accepts any string, so these are not
     * enforced.
     */
    public static final String FROM_ALBUM = "ALBUM";
    public static final String FROM_DASHBOARD = "DASHBOARD";
    public static final String FROM_CHOOSE_YOUR_CARD = "CHOOSE_YOUR_CARD";
    public static final String FROM_WIN_GEMS_MODAL = "WIN_GEMS_MODAL";

    /*************************************** CONSTRUCTOR ************************************************/
    public GachaAccessRoomEvent(String from) {
        super();
        super.setEventId(sEventId);

        setFrom(from);
    }

    /*************************************** SETTERS ****************************************************/
    public void setFrom(String from) {
        setParameter(sParamFrom, from);
    }
}
