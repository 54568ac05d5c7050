package com.drabenex.gamescommon.analyticsevent;

/**
 * Where a profile was opened from: the screens hand the name on to the profile activity.
 */
public class ProfileEvent {

    public enum ProfileEventFrom {
        CHAT, DASHBOARD, DUEL_RESULT, FRIENDS_LIST, FRIENDS_PANEL, GAME_SCORE, MENU, RANKINGS
    }
}
