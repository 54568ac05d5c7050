/*
 * Thin action that adds one event name to the events white list, with no validation or duplicate
 * check of its own.
 */
package com.drabenex.preguntados.analytics.core.actions;

import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList;

public final class WhiteListEvent {

  private final EventsWhiteList eventsWhiteList;

  public WhiteListEvent(EventsWhiteList eventsWhiteList) {
    this.eventsWhiteList = eventsWhiteList;
  }

  public final void invoke(String eventName) {
    this.eventsWhiteList.add(eventName);
  }
}
