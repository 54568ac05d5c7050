/*
 * Carries the optional fields of a second-chance button click; every field defaults to null, and
 * SecondChanceRewardProTracker adds only the non-null ones to the analytics attributes.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.secondchance

import com.drabenex.ads.AdPlacement

class ClickButtonEvent(val gameId: Long? = null,
                       val isCrownQuestion: Boolean? = null,
                       val opponent: Boolean? = null,
                       val placement: AdPlacement? = null,
                       val towerLevel: Int? = null) {

    companion object {
        /**
         * classic fills the game id, crown and opponent flags with the classic placement, leaving
         * towerLevel null.
         */
        @JvmStatic
        fun classic(gameId: Long, isCrownQuestion: Boolean, opponent: Boolean): ClickButtonEvent {
            return ClickButtonEvent(gameId, isCrownQuestion, opponent, AdPlacement.classic())
        }

        /**
         * single and singleModeTopics set only the placement, so their clicks report just that one
         * attribute.
         */
        @JvmStatic
        fun single(): ClickButtonEvent {
            return ClickButtonEvent(placement = AdPlacement.single())
        }

        @JvmStatic
        fun singleModeTopics(): ClickButtonEvent {
            return ClickButtonEvent(placement = AdPlacement.singleModeTopics())
        }
    }

}
