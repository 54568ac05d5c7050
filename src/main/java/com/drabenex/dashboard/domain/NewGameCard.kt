/*
 * Card subtype holding only an Int position, so cards with equal positions are equal.
 */
package com.drabenex.dashboard.domain

data class NewGameCard(val position: Int) : Card()
