/*
 * Maps new game screen actions to fixed analytics event names and sends them by invoking the
 * injected TrackEvent as a function. Events without parameters send only the name. Language change
 * and opponent selection also send a property map whose values are all strings, so the boolean and
 * the position are converted with toString.
 */
package com.drabenex.preguntados.classic.newgame.core.tracker

import com.drabenex.preguntados.analytics.core.actions.TrackEvent

/**
 * These values are the event names analytics receives, so renaming one splits its reporting from
 * earlier data.
 */
private const val eventLinkButtonClicked = "ab_nw_link_click"
private const val eventInvite = "ab_nw_invite_click"
private const val eventBack = "ab_nw_back"
private const val eventPlayNow = "ab_nw_play_now_dashboard"
private const val eventSelectOpponent = "ab_nw_select_opponent"
private const val eventSearchFriend = "ab_nw_search_friend"
private const val eventShowLanguage = "ab_nw_show_lang"
private const val eventChangeLanguage = "ab_nw_change_lang"

/**
 * These are the property keys used in the event maps below.
 */
private const val propOpponentType = "opponent_type"
private const val propIsOnline = "is_online"
private const val propPlacement = "placement"
private const val propPosition = "position"
private const val propLanguageSelected = "language_selected"

/**
 * Reports the new game screen's events (play now, back, opponent choice, friend search and
 * language menu) through the analytics track action.
 */
class NewGameEventTracker(private val trackEvent: TrackEvent) {

    fun trackPlayNow() {
        trackEvent(eventPlayNow)
    }

    fun trackBack() {
        trackEvent(eventBack)
    }

    fun trackSearchFriend() {
        trackEvent(eventSearchFriend)
    }

    fun trackShowLanguage() {
        trackEvent(eventShowLanguage)
    }

    fun trackChangeLanguage(language: String) {
        trackEvent(eventChangeLanguage, mapOf(propLanguageSelected to language))
    }

    /**
     * For example, opponentType "friend", isOnline true and position 2 send opponent_type=friend,
     * is_online=true and position=2, all as strings.
     */
    fun trackSelectOpponent(opponentType: String, isOnline: Boolean, position: Int) {
        trackEvent(
            eventSelectOpponent,
            mapOf(
                propOpponentType to opponentType,
                propIsOnline to isOnline.toString(),
                propPosition to position.toString()
            )
        )
    }
}
