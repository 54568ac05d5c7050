/*
 * Analytics event whose id the constructor picks from the given type, a show id or a click id. The
 * setters add the user's version and which choice was clicked.
 */
package com.drabenex.gamescommon.analyticsevent;

public class SuggestUpdateEvent extends CommonBaseEvent {
    public SuggestUpdateEvent(SuggestUpdateEvent$Type type) {
        // Any type other than SHOW, including null, gives the click id.
        if (type == SuggestUpdateEvent$Type.SHOW) {
            setEventId("update_suggest_show");
        } else {
            setEventId("update_suggest_click");
        }
    }

    public void setUserVersion(String userVersion) {
        setParameter("user_version", userVersion);
    }

    /**
     * setClickOk and setClickLater write the same click key.
     */
    public void setClickOk() {
        setParameter("click", "ok");
    }

    public void setClickLater() {
        setParameter("click", "later");
    }
}
