/*
 * Classifies an optional tag. The tag is uppercased and must match a pattern in full, so a tag
 * ending in VIDEO-VIDEO means an only-video shot and one ending in PRIZEX2 means a boosted bonus.
 */
package com.drabenex.preguntados.bonusroulette.v3.common.core.domain

import java.util.regex.Pattern

open class GameBonusTag(private val tag: String? = null) {

    open fun isBoostGameBonusEnabled(): Boolean = tag.matchesPattern(boostBonusTagPattern)

    open fun isOnlyVideoShot(): Boolean = tag.matchesPattern(onlyVideoShotTagPattern)

    /**
     * Any tag that matches neither pattern, including null, counts as one free shot.
     */
    open fun isOneFreeShot()  = tag == null || !isOnlyVideoShot() && !isBoostGameBonusEnabled()

    private fun String?.matchesPattern(pattern: Pattern) =
        this?.uppercase()?.matches(pattern.toRegex()) ?: false

    companion object {

        private const val AB_TESTING_CAMPAIGN_REGEXP = ".*"

        private const val ONLY_VIDEO_SHOT_TAG_REGEXP = ".*VIDEO-VIDEO"
        private val onlyVideoShotTagPattern = Pattern.compile(ONLY_VIDEO_SHOT_TAG_REGEXP)

        private const val BOOST_BONUS_TAG_REGEXP = ".*PRIZEX2"
        private val boostBonusTagPattern = Pattern.compile(BOOST_BONUS_TAG_REGEXP)
    }
}
