/*
 * Declares the dashboard's outgoing notifications: match status lists, loaded pill names, running
 * out of lives and navigation to classic mode. It also covers clicks on legacy or placement game
 * modes, blocked placements, pills and banners, several of them carrying an adnRequired flag.
 */
package com.drabenex.dashboard.domain.service

import com.drabenex.dashboard.domain.MatchCard

interface EventsNotifier {
    fun notifyMatchesStatus(matches: List<MatchCard>)
    fun notifyPillsLoaded(pillNames: List<String>)
    fun notifyOutOfLives()
    fun notifyLegacyGameModeClicked(destination: String, hasNotifications: Boolean)
    fun notifyPlacementGameModeClicked(gameModeName: String, gameModeType: String, adnRequired: Boolean, iconOrder: Int)
    fun notifyNavigateToClassicMode(gameModeType: String)
    fun notifyPlacementBlockedClicked()
    fun notifyPlacementPillClicked(pillName: String, pillType: String, adnRequired: Boolean)
    fun notifyBannerClicked(bannerName: String, bannerType: String, adnRequired: Boolean)
}
