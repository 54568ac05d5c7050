package com.drabenex.gamescommon.analyticsevent;

public class LoginEvent extends CommonBaseEvent {

    public LoginEvent() {
        setEventId("login");
    }

    /**
     * How the user logged in, e.g. "user_pass".
     */
    public void setType(String type) {
        setParameter("type", type);
    }
}
