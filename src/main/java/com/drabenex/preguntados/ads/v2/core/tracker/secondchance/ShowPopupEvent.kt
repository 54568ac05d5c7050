/*
 * Carries the optional fields of a second-chance popup display, matching ClickButtonEvent field
 * for field; null fields are left out of the analytics attributes.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.secondchance

import com.drabenex.ads.AdPlacement

class ShowPopupEvent(val gameId: Long? = null,
                     val isCrownQuestion: Boolean? = null,
                     val opponent: Boolean? = null,
                     val placement: AdPlacement? = null,
                     val towerLevel: Int? = null) {

    companion object {
        /**
         * classic sets the classic placement plus the three gameplay values; towerLevel stays
         * null.
         */
        @JvmStatic
        fun classic(gameId: Long, isCrownQuestion: Boolean, opponent: Boolean): ShowPopupEvent {
            return ShowPopupEvent(gameId, isCrownQuestion, opponent, AdPlacement.classic())
        }

        @JvmStatic
        fun single(): ShowPopupEvent {
            return ShowPopupEvent(placement = AdPlacement.single())
        }

        fun singleModeTopics(): ShowPopupEvent {
            return ShowPopupEvent(placement = AdPlacement.singleModeTopics())
        }
    }

}
