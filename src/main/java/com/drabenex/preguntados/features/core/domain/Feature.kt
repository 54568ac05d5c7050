/*
 * Describes one server-driven game feature: its type, notification count, countdown, where it
 * appears, rewards, free-form string data and optional progress. The boolean properties and shows
 * methods answer type and placement checks, so callers need not compare enums themselves.
 */
package com.drabenex.preguntados.features.core.domain

import java.util.Locale

data class Feature(val name: Type, val notificationCount: Int,
                   val remainingSeconds: Long = 0,
                   val places: List<Place> = emptyList(),
                   val rewards: List<Reward> = emptyList(),
                   val data: Map<String, String> = emptyMap(),
                   val progress: Int? = null) {

    init {
        // Negative counts throw IllegalArgumentException at construction; zero is allowed and
        // makes hasNotifications false.
        require(notificationCount >= 0) { "Invalid notification count" }
    }

    /**
     * Entries must match server names after upper-casing, since unlisted names are filtered out
     * before Type.valueOf is called.
     */
    enum class Type {
        MISSIONS,
        PIGGY_BANK,
        CLASSIC_TOURNAMENT_V1,
        DAILY_QUESTION_V3,
        SINGLE_MODE_TOPICS_V3,
        SINGLE_MODE_TOPICS_V4,
        SINGLE_MODE_V2_MISSION_V3,
        SURVIVAL,
        PIC_DUEL_V1,
        TUG_OF_WAR,
        LADDER_V1,
        DAILY_QUESTION_V1,
        DAILY_QUESTION_V2,
        SINGLE_MODE_V2,
        SINGLE_MODE_TOPICS_V1,
        BONUS_ROULETTE
    }

    enum class Place {
        Pills,
        PopUp,
        Events
    }

    /**
     * Lower-cases the enum name with a fixed locale, so PIGGY_BANK gives piggy_bank on every
     * device.
     */
    fun getFeatureName() = name.name.lowercase(Locale.ENGLISH)

    val isTugOfWar get() = Type.TUG_OF_WAR == name
    val isSurvival get() = Type.SURVIVAL == name
    val isElreRioV1 get() = Type.PIC_DUEL_V1 == name
    /**
     * True only for DAILY_QUESTION_V3; V1 and V2 return false.
     */
    val isDailyQuestion get() = Type.DAILY_QUESTION_V3 == name
    val isTopicsV3 get() = Type.SINGLE_MODE_TOPICS_V3 == name
    val isTopicsV4 get() = Type.SINGLE_MODE_TOPICS_V4 == name
    val isPiggyBankFeature get() = name == Type.PIGGY_BANK
    val isClassicTournament get() = name == Type.CLASSIC_TOURNAMENT_V1
    val isMissions get() = name == Type.MISSIONS
    val isLadderV1 get() = Type.LADDER_V1 == name
    val isBonusRoulette get() = Type.BONUS_ROULETTE == name
    val hasNotifications get() = notificationCount > 0
    val isTriviathonMissionsV3 get() = Type.SINGLE_MODE_V2_MISSION_V3 == name


    fun showsInPopUp() = places.contains(Place.PopUp)
    fun showsInEvents() = places.contains(Place.Events)
    fun showsInPills() = places.contains(Place.Pills)
}
