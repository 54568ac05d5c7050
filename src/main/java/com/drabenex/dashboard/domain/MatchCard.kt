/*
 * Card subtype wrapping one Match, and equality and hashCode defer to that Match.
 */
package com.drabenex.dashboard.domain

data class MatchCard(val match: Match) : Card()
