/*
 * Translates selected event bus events into ranking points events and reports them through
 * NewRankingPointsEvent. eventDataFor maps each bus type to a ranking event name, adding payload
 * parameters for missions and classic games, while pet feeding yields a level-specific name.
 * Unmatched or unusable events produce no call.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service.eventbus

import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.ranking.RankingVariants
import com.drabenex.preguntados.ranking.v4.core.action.NewRankingPointsEvent

class RankingPointsEventBusHandler(private val newRankingPointsEvent: NewRankingPointsEvent,
                                   private val rankingVariants: RankingVariants?) : EventBusHandler {

    override fun handle(eventBusEvent: EventBusEvent) {
        // The unchecked cast only changes the declared value type; no value is inspected or
        // converted.
        @Suppress("UNCHECKED_CAST")
        eventDataFor(eventBusEvent)?.let { newRankingPointsEvent(it.name, it.parameters as Map<String, String>) }
    }

    private fun eventDataFor(event: EventBusEvent): EventData? {
        return when (event.type) {
            "TRIVIATHON_MISSION_PENDING_COLLECT" -> EventData("TRIVIATHON_MISSION_COMPLETED", missionParameters(event))
            "MISSION_TASK_COLLECTED" -> EventData("MISSION_TASK_COMPLETED")
            "CLASSIC_GAME_WON_SHOWED" -> EventData("CLASSIC_GAME_WON", classicGameWonParameters(event))
            "TOPIC_CATEGORY_COMPLETED" -> EventData("TOPIC_CATEGORY_COMPLETED")
            "DAILY_QUESTION_ANSWERED_CORRECTLY" -> EventData("DAILY_QUESTION_ANSWER")
            "ELRERIO_GAME_WON" -> EventData("ELRERIO_GAME_WON")
            "TUG_OF_WAR_GAME_WINNER" -> EventData("TUG_OF_WAR_GAME_WON")
            "SURVIVAL_GAME_WINNER" -> EventData("SURVIVAL_GAME_WON")
            "PET_FEED" -> petFeedEventData(event)
            else -> null
        }
    }

    private fun petFeedEventData(event: EventBusEvent): EventData? {
        // Only an explicit false disables feed points; a null rankingVariants lets the event
        // through.
        if (rankingVariants?.isFeedPointsEnabled == false) {
            return null
        }
        // A pet_level of 3 gives PET_FEED_LEVEL_3; with no level in the payload, nothing is
        // reported.
        return event.payload.getInt(PET_LEVEL)?.let { EventData("PET_FEED_LEVEL_$it") }
    }

    private fun missionParameters(event: EventBusEvent): Map<String, String?> {
        return mapOf(MISSION_ID to event.payload.getString(MISSION_ID))
    }

    private fun classicGameWonParameters(event: EventBusEvent): Map<String, String?> {
        return mapOf(GAME_ID to event.payload.getLong(GAME_ID).toString(),
                     CROWNS to event.payload.getInt(CROWNS)?.toString())
    }

    /**
     * Defaults to an empty map, so events without parameters report none.
     */
    data class EventData(val name: String, val parameters: Map<String, String?> = mapOf())

    companion object {
        private const val GAME_ID = "game_id"
        private const val CROWNS = "crowns"
        private const val PET_LEVEL = "pet_level"
        private const val MISSION_ID = "mission_id"
    }
}
