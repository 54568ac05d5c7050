/*
 * Carries the number of unread news cards; BrazeModule seeds its stream with zero.
 */
package com.drabenex.preguntados.braze.domain.model

data class NewsUpdatedEvent(val unreadCardCount: Int)
