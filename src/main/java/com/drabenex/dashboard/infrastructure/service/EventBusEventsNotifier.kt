/*
 * Turns dashboard user actions and match state into EventBusEvent objects and publishes them
 * straight to the injected EventBus. Each method builds one event with a fixed name and optional
 * payload. Four methods share the event name "navigation" and differ only in the "source" value
 * and the keys they add, so listeners must tell them apart by payload. The companion helpers are
 * used only to split match cards by status.
 */
package com.drabenex.dashboard.infrastructure.service

import com.drabenex.dashboard.domain.Match
import com.drabenex.dashboard.domain.MatchCard
import com.drabenex.dashboard.domain.service.EventsNotifier
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload

internal class EventBusEventsNotifier(private val eventBus: EventBus) : EventsNotifier {
    /**
     * source_badge is not sent here, unlike the play-button and game-mode navigation events.
     */
    override fun notifyBannerClicked(name: String, deeplink: String, tracksExit: Boolean) {
        eventBus.notify(
            EventBusEvent(
                "navigation",
                EventBusPayload().apply {
                    put(
                        "source",
                        "banner"
                    )
                    put("source_name", name)
                    put("destination", deeplink)
                    put("tracks_exit", tracksExit)
                }
            )
        )
    }

    /**
     * Each key gets its own pass over the list, and list order is kept. For example, cards with
     * ids 5 (Ended), 7 (TheirTurn) and 9 (any other status) give expired_matches ["5"] and
     * opponent_turn ["7"]; card 9 appears in neither. An empty list still sends the event, with
     * two empty lists.
     */
    override fun notifyMatchesStatus(matches: List<MatchCard>) {
        eventBus.notify(
            EventBusEvent(
                "matches_updated",
                EventBusPayload().apply {
                    put(
                        "expired_matches",
                        matches.run {
                            asSequence()
                                .filter(::isMatchEnded)
                                .map(::toEndedMatchId)
                                .toList()
                        }
                    )
                    put(
                        "opponent_turn",
                        matches.run {
                            asSequence()
                                .filter(::isTheirTurn)
                                .map(::toTheirTurnMatchId)
                                .toList()
                        }
                    )
                }
            )
        )
    }

    /**
     * The caller chooses the source, but the destination is fixed and source_badge is always
     * false.
     */
    override fun notifyNavigateToClassicMode(source: String) {
        eventBus.notify(
            EventBusEvent(
                "navigation",
                EventBusPayload().apply {
                    put(
                        "source",
                        source
                    )
                    put("destination", "classic_game")
                    put("source_badge", false)
                }
            )
        )
    }

    /**
     * Unlike the other navigation events, source is fixed to "play_button" and the destination
     * comes from the caller.
     */
    override fun notifyLegacyGameModeClicked(destination: String, hasNotifications: Boolean) {
        eventBus.notify(
            EventBusEvent(
                "navigation",
                EventBusPayload().apply {
                    put("source", "play_button")
                    put("destination", destination)
                    put("source_badge", hasNotifications)
                }
            )
        )
    }

    /**
     * Carries no payload; the event name alone is the signal.
     */
    override fun notifyOutOfLives() {
        eventBus.notify(EventBusEvent("out_of_lives"))
    }

    override fun notifyPillsLoaded(pills: List<String>) {
        eventBus.notify(
            EventBusEvent(
                "pills_updated",
                EventBusPayload().apply {
                    put(
                        "pills",
                        pills
                    )
                }
            )
        )
    }

    override fun notifyPlacementBlockedClicked() {
        eventBus.notify(EventBusEvent("blocked_placement_click"))
    }

    /**
     * The badge count is reduced to a flag, so 3 and 1 both send true and only 0 or a negative
     * count sends false.
     */
    override fun notifyPlacementGameModeClicked(name: String, deeplink: String, tracksExit: Boolean, badgeCount: Int) {
        eventBus.notify(
            EventBusEvent(
                "navigation",
                EventBusPayload().apply {
                    put(
                        "source",
                        "game_mode"
                    )
                    put("source_name", name)
                    put("destination", deeplink)
                    put("tracks_exit", tracksExit)
                    put("source_badge", badgeCount > 0)
                }
            )
        )
    }

    override fun notifyPlacementPillClicked(name: String, deeplink: String, tracksExit: Boolean) {
        eventBus.notify(
            EventBusEvent(
                "navigation",
                EventBusPayload().apply {
                    put(
                        "source",
                        "pill"
                    )
                    put("source_name", name)
                    put("destination", deeplink)
                    put("tracks_exit", tracksExit)
                }
            )
        )
    }

    companion object {
        /**
         * Matches are compared by status only; the id is then converted with toString for the
         * payload.
         */
        private fun isMatchEnded(card: MatchCard): Boolean {
            return card.match.status == Match.Status.Ended
        }

        private fun toEndedMatchId(card: MatchCard): String {
            return card.match.id.toString()
        }

        private fun isTheirTurn(card: MatchCard): Boolean {
            return card.match.status == Match.Status.TheirTurn
        }

        private fun toTheirTurnMatchId(card: MatchCard): String {
            return card.match.id.toString()
        }
    }
}
