/*
 * Turns domain Event objects into UiEvent display models for event buttons. toUiEvents sends each
 * event through mapEvent, which reads the clock, upper-cases the event name and picks a builder by
 * matching it against EventType constant names. Each builder sets its own name string, background,
 * image and deeplink. All builders copy the id, rewards, remaining seconds and notification count
 * in the same way and derive visibility and createdTime in the same way. The mapper keeps no state
 * between calls.
 */
package com.drabenex.preguntados.events.presentation.mapper

import android.view.View
import com.drabenex.preguntados.events.R
import com.drabenex.preguntados.events.domain.model.Event
import com.drabenex.preguntados.events.domain.model.EventType
import com.drabenex.preguntados.events.presentation.model.UiEvent
import com.drabenex.preguntados.events.presentation.model.UiReward
import org.joda.time.DateTime
import java.util.Locale

/**
 * Has no fields, so one instance can serve any number of calls.
 */
class EventMapper {

    /**
     * Reached only through CLASSIC_TOURNAMENT_V1, and id keeps the event name exactly as received,
     * not upper-cased.
     */
    private fun createCrownLeagueEvent(
        event: Event,
        currentTime: Long
    ) =
        UiEvent(
            id = event.name,
            nameResourceId = R.string.crown_league,
            backgroundResourceId = R.drawable.background_event_crown_league,
            imageResourceId = R.drawable.img_event_button_crown_league,
            deeplink = "preguntados://classictournament",
            rewards = event.toUiRewards(),
            notificationVisibility = event.notificationsCount.toVisibility(),
            notificationCount = event.notificationsCount.toString(),
            remainingSeconds = event.remainingSeconds,
            createdTime = DateTime(currentTime)
        )

    /**
     * The clock is read once per event, so events in one list can get createdTime values a few
     * milliseconds apart. Locale.ENGLISH makes upper-casing ignore the device locale, so a Turkish
     * locale cannot turn "missions" into a dotted-I string. With the English locale, "missions"
     * becomes "MISSIONS" and matches EventType.MISSIONS.name. A name that matches no branch throws
     * IllegalArgumentException.
     */
    private fun mapEvent(event: Event) =
        System.currentTimeMillis().let { currentTime ->
            when (event.name.uppercase(Locale.ENGLISH)) {
                EventType.MISSIONS.name -> createMissionsEvent(event, currentTime)
                // STACK_CHALLENGE events get the treasure hunt builder and resources.
                EventType.STACK_CHALLENGE.name -> createTreasureHuntEvent(event, currentTime)
                EventType.CLASSIC_TOURNAMENT_V1.name -> createCrownLeagueEvent(event, currentTime)
                EventType.DAILY_QUESTION_V3.name -> createDailyQuestionEvent(event, currentTime)
                // Both topics versions share one builder and deeplink, but their ids still differ
                // because id is the raw name.
                EventType.SINGLE_MODE_TOPICS_V3.name,
                EventType.SINGLE_MODE_TOPICS_V4.name -> createTopicsEvent(event, currentTime)

                // Both single mode variants open the same triviathlon screen.
                EventType.SINGLE_MODE_V2.name,
                EventType.SINGLE_MODE_V2_MISSION_V3.name -> createTriviathlonEvent(event, currentTime)
                EventType.SURVIVAL.name -> createSurvivalEvent(event, currentTime)

                else -> throw IllegalArgumentException("Unknown event")
            }
        }

    private fun createMissionsEvent(
        event: Event,
        currentTime: Long
    ) =
        UiEvent(
            id = event.name,
            nameResourceId = R.string.mission_plural,
            backgroundResourceId = R.drawable.background_event_missions,
            imageResourceId = R.drawable.img_event_button_missions,
            deeplink = "preguntados://missions",
            rewards = event.toUiRewards(),
            notificationVisibility = event.notificationsCount.toVisibility(),
            notificationCount = event.notificationsCount.toString(),
            remainingSeconds = event.remainingSeconds,
            createdTime = DateTime(currentTime)
        )

    private fun createTriviathlonEvent(
        event: Event,
        currentTime: Long
    ) =
        UiEvent(
            id = event.name,
            nameResourceId = R.string.triviathlon_button,
            backgroundResourceId = R.drawable.background_event_triviaton,
            imageResourceId = R.drawable.img_event_button_triviaton,
            deeplink = "preguntados://triviaton",
            rewards = event.toUiRewards(),
            notificationVisibility = event.notificationsCount.toVisibility(),
            notificationCount = event.notificationsCount.toString(),
            remainingSeconds = event.remainingSeconds,
            createdTime = DateTime(currentTime)
        )

    private fun createSurvivalEvent(
        event: Event,
        currentTime: Long
    ) =
        UiEvent(
            id = event.name,
            nameResourceId = R.string.survival_dashboard_button,
            backgroundResourceId = R.drawable.background_event_survival,
            imageResourceId = R.drawable.img_event_button_survival,
            deeplink = "preguntados://survival",
            rewards = event.toUiRewards(),
            notificationVisibility = event.notificationsCount.toVisibility(),
            notificationCount = event.notificationsCount.toString(),
            remainingSeconds = event.remainingSeconds,
            createdTime = DateTime(currentTime)
        )

    private fun createTopicsEvent(
        event: Event,
        currentTime: Long
    ) =
        UiEvent(
            id = event.name,
            nameResourceId = R.string.topics_feature_name,
            backgroundResourceId = R.drawable.background_event_triviatopics,
            imageResourceId = R.drawable.img_event_button_triviatopics,
            deeplink = "preguntados://single_mode_topics",
            rewards = event.toUiRewards(),
            notificationVisibility = event.notificationsCount.toVisibility(),
            notificationCount = event.notificationsCount.toString(),
            remainingSeconds = event.remainingSeconds,
            createdTime = DateTime(currentTime)
        )

    private fun createTreasureHuntEvent(
        event: Event,
        currentTime: Long
    ) =
        UiEvent(
            id = event.name,
            nameResourceId = R.string.treasure_hunt,
            backgroundResourceId = R.drawable.background_event_treasure_hunt,
            imageResourceId = R.drawable.img_event_button_treasure_hunt,
            deeplink = "preguntados://treasurehunt",
            rewards = event.toUiRewards(),
            notificationVisibility = event.notificationsCount.toVisibility(),
            notificationCount = event.notificationsCount.toString(),
            remainingSeconds = event.remainingSeconds,
            createdTime = DateTime(currentTime)
        )

    /**
     * Keeps the input order, and an empty list gives an empty list. If any event has an unknown
     * name, the exception stops the whole call, so the caller gets no partial result.
     */
    fun toUiEvents(eventsList: List<Event>) = eventsList.map(::mapEvent)

    /**
     * Only exactly 0 hides the badge. Any other count, including a negative one, shows it, so -1
     * shows a badge with the text "-1". INVISIBLE keeps the badge's layout space, unlike GONE.
     */
    private fun Int.toVisibility(): Int {
        return if (this == 0) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Copies each reward's type and quantity into a UiReward, keeping the order. No rewards gives
     * an empty list.
     */
    private fun Event.toUiRewards() = rewards.map { UiReward(type = it.type, quantity = it.quantity) }

    /**
     * Has a block body, but it fills every field in the same way as the expression-bodied
     * builders. createdTime is a Joda DateTime in the default time zone, built from the
     * millisecond value read in mapEvent.
     */
    private fun createDailyQuestionEvent(event: Event, currentTime: Long): UiEvent {
        return UiEvent(
            id = event.name,
            nameResourceId = R.string.daily_question_title,
            backgroundResourceId = R.drawable.background_event_daily_question,
            imageResourceId = R.drawable.img_event_button_daily_question,
            deeplink = "preguntados://dailyquestion",
            rewards = event.toUiRewards(),
            notificationVisibility = event.notificationsCount.toVisibility(),
            notificationCount = event.notificationsCount.toString(),
            remainingSeconds = event.remainingSeconds,
            createdTime = DateTime(currentTime)
        )
    }
}
