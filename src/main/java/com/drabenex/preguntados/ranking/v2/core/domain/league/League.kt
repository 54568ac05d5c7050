/*
 * Describes a league by name, with optional neighbouring leagues and thresholds for moving up or
 * down, and is built only through its nested Builder.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.league

class League private constructor(val name: LeagueName,
                                 val ascendingLeagueName: LeagueName?,
                                 val ascendingThreshold: Int?,
                                 val descendingLeagueName: LeagueName?,
                                 val descendingThreshold: Int?) {

    data class Builder(private var ascendingLeagueName: LeagueName? = null,
                       private var ascendingThreshold: Int? = null,
                       private var descendingLeagueName: LeagueName? = null,
                       private var descendingThreshold: Int? = null) {
        /**
         * Sets the target league and its threshold in one call; calling again overwrites both, and
         * an unset side stays null.
         */
        fun ascendingThreshold(name: LeagueName, i: Int): Builder {
            ascendingThreshold = i
            ascendingLeagueName = name
            return this
        }

        fun descendingThreshold(name: LeagueName, i: Int): Builder {
            descendingThreshold = i
            descendingLeagueName = name
            return this
        }

        /**
         * Each call creates a new League from the builder's current values under the given name,
         * so one builder can serve several leagues.
         */
        fun build(name: LeagueName): League {
            return League(name,
                    ascendingLeagueName,
                    ascendingThreshold,
                    descendingLeagueName,
                    descendingThreshold)
        }

    }
}
