/*
 * Describes a league and the leagues next to it: an optional league to move up to and an optional
 * league to move down to, each with its own threshold. The constructor is private, so instances
 * come from Builder. Each Builder setter stores a league name and its threshold together and
 * returns the builder, so calls can be chained before build supplies the league's own name.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.league

data class League private constructor(
    val name: LeagueName,
    val ascendingLeagueName: LeagueName?,
    val ascendingThreshold: Int?,
    val descendingLeagueName: LeagueName?,
    val descendingThreshold: Int?,
) {

    data class Builder(
        private var ascendingLeagueName: LeagueName? = null,
        private var ascendingThreshold: Int? = null,
        private var descendingLeagueName: LeagueName? = null,
        private var descendingThreshold: Int? = null,
    ) {

        fun ascendingThreshold(league: LeagueName, ascending: Int): Builder {
            this.ascendingThreshold = ascending
            this.ascendingLeagueName = league
            return this
        }

        fun descendingThreshold(league: LeagueName, descending: Int): Builder {
            this.descendingThreshold = descending
            this.descendingLeagueName = league
            return this
        }

        /**
         * A side whose setter was never called leaves both its league name and threshold null in
         * the built League.
         */
        fun build(name: LeagueName): League = League(
            name,
            ascendingLeagueName,
            ascendingThreshold,
            descendingLeagueName,
            descendingThreshold,
        )
    }

}
