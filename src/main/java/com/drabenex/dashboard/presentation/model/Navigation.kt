/*
 * Describes navigation targets and one-off actions such as popups, tutorials, dialogs, matches and
 * deep links. Cases that need input carry it as data class fields, while the rest are singleton
 * objects; because the class is sealed, a when over it can cover every case without an else
 * branch.
 */
package com.drabenex.dashboard.presentation.model

import com.drabenex.dashboard.domain.UiPill

sealed class Navigation {
    data class AcceptChallengePopup(
        val gameId: Long,
        val languageCode: String,
        val opponentName: String
    ) : Navigation()
    data class OpenMatch(val id: Long) : Navigation()
    data class DeepLink(val deepLink: String) : Navigation()
    object DeleteGamesDialog : Navigation()
    object Login : Navigation()
    object Onboarding : Navigation()
    object NewGame : Navigation()
    object ReturningUserTutorial : Navigation()
    object RankingTutorial : Navigation()
    object OnDismissClassicTutorial : Navigation()
    object OnDismissNewGameTutorial : Navigation()
    object PopUpGameModes : Navigation()
    object DismissPopUpGameModes : Navigation()
    object ClassicTutorial : Navigation()
    data class PiggyBankTutorial(val uiPill: UiPill) : Navigation()
    object PiggyBank : Navigation()
}
