/*
 * Turns a Braze feed update into the app's event, keeping only the unread card count.
 */
package com.drabenex.preguntados.braze.infrastructure

import com.braze.events.FeedUpdatedEvent
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent

internal fun FeedUpdatedEvent.toNewsUpdatedEvent() = NewsUpdatedEvent(unreadCardCount)
