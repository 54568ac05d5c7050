/*
 * Holds analytics event names and property keys for the new game screen: back, language change and
 * display, invite, link, play now, friend search and opponent selection events, plus properties
 * for online state, chosen language, opponent type, placement and position.
 */
package com.drabenex.preguntados.classic.newgame.core.tracker;

public final class NewGameEventTrackerKt {
    private static final String eventBack = "ab_nw_back";
    private static final String eventChangeLanguage = "ab_nw_change_lang";
    private static final String eventInvite = "ab_nw_invite_click";
    private static final String eventLinkButtonClicked = "ab_nw_link_click";
    private static final String eventPlayNow = "ab_nw_play_now_dashboard";
    private static final String eventSearchFriend = "ab_nw_search_friend";
    private static final String eventSelectOpponent = "ab_nw_select_opponent";
    private static final String eventShowLanguage = "ab_nw_show_lang";
    private static final String propIsOnline = "is_online";
    private static final String propLanguageSelected = "language_selected";
    private static final String propOpponentType = "opponent_type";
    private static final String propPlacement = "placement";
    private static final String propPosition = "position";
}
