/*
 * Holds the fixed list of single-mode analytics keys: nine UserInfoKey values, read from the
 * SingleModeTrackEvents singleton when this class is initialized.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.analytics;

import com.drabenex.useranalytics.UserInfoKey;

public final class SingleModeRegisteredEvents {
    public static final SingleModeRegisteredEvents INSTANCE = new SingleModeRegisteredEvents();
    private static final UserInfoKey[] userInfoKeys = new UserInfoKey[]{SingleModeTrackEvents.INSTANCE.getShowButton(), SingleModeTrackEvents.INSTANCE.getClickButton(), SingleModeTrackEvents.INSTANCE.getShowWelcome(), SingleModeTrackEvents.INSTANCE.getCloseWelcome(), SingleModeTrackEvents.INSTANCE.getStartGame(), SingleModeTrackEvents.INSTANCE.getShowEnd(), SingleModeTrackEvents.INSTANCE.getNewHighScore(), SingleModeTrackEvents.INSTANCE.getStartNewMission(), SingleModeTrackEvents.INSTANCE.getCollectMission()};

    private SingleModeRegisteredEvents() {
    }

    /**
     * Returns the same array instance on every call, in the order declared above.
     */
    public static final UserInfoKey[] get() {
        return userInfoKeys;
    }
}
