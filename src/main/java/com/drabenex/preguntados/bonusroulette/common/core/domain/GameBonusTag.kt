/*
 * Classifies a bonus tag by matching its upper-cased form against whole-string patterns. The
 * one-free-shot case is what is left when neither the video nor the boost pattern applies.
 */
package com.drabenex.preguntados.bonusroulette.common.core.domain

import java.util.Locale
import java.util.regex.Pattern

open class GameBonusTag(private val tag: String? = null) {

    open fun isBoostGameBonusEnabled() = tag.matches(boostBonusTagPattern)

    /**
     * A null tag counts as one free shot. For example, "x-prizex2" matches boost, so this returns
     * false.
     */
    open fun isOneFreeShot(): Boolean =
        tag == null || !isOnlyVideoShot() && !isBoostGameBonusEnabled()

    open fun isOnlyVideoShot(): Boolean = tag.matches(onlyVideoShotTagPattern)

    /**
     * Upper-casing makes matching case-insensitive. A null receiver yields false.
     */
    private fun String?.matches(pattern: Pattern): Boolean = this
        ?.uppercase(Locale.ROOT)
        ?.let { pattern.matcher(it).matches() }
        ?: false

    companion object {

        private const val ONLY_VIDEO_SHOT_TAG_REGEXP = ".*VIDEO-VIDEO"
        private const val BOOST_BONUS_TAG_REGEXP = ".*PRIZEX2"
        private const val AB_TESTING_CAMPAIGN_REGEXP = ".*"

        private val onlyVideoShotTagPattern = Pattern.compile(ONLY_VIDEO_SHOT_TAG_REGEXP)
        private val boostBonusTagPattern = Pattern.compile(BOOST_BONUS_TAG_REGEXP)
    }
}
