/*
 * A value-compared pair made of the opponent's id and username, both strings.
 */
package com.drabenex.dashboard.domain.model

data class FlashMatchOpponent(val id: String, val username: String)
