/*
 * Classifies a bonus from an optional text tag by matching the tag, upper-cased with the root
 * locale, against fixed patterns.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.core.domain

import java.util.Locale
import java.util.regex.Pattern

open class GameBonusTag(private val tag: String? = null) {

    companion object {
        private const val BOOST_BONUS_TAG_REGEXP = ".*PRIZEX2"
        private val boostBonusTagPattern: Pattern = Pattern.compile(BOOST_BONUS_TAG_REGEXP)

        private const val ONLY_VIDEO_SHOT_TAG_REGEXP = ".*VIDEO-VIDEO"
        private val onlyVideoShotTagPattern: Pattern = Pattern.compile(ONLY_VIDEO_SHOT_TAG_REGEXP)

        private const val AB_TESTING_CAMPAIGN_REGEXP = ".*"
    }

    open fun isBoostGameBonusEnabled(): Boolean =
        matchesPattern(boostBonusTagPattern)

    /**
     * True for a null tag; otherwise true only when neither the video-only pattern nor the boost
     * pattern matches, since && binds tighter than ||.
     */
    open fun isOneFreeShot() =
        tag == null || !isOnlyVideoShot() && !isBoostGameBonusEnabled()

    open fun isOnlyVideoShot() =
        matchesPattern(onlyVideoShotTagPattern)

    /**
     * contains finds the pattern anywhere in the tag, so a tag with PRIZEX2 in any position counts
     * as boosted. A null tag gives false.
     */
    private fun matchesPattern(pattern: Pattern) =
        tag?.uppercase(Locale.ROOT)?.contains(pattern.toRegex()) ?: false

}
