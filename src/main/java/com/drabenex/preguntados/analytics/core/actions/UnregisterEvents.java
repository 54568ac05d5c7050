/*
 * Clears both the stored events and the cache expiration state in one call, repository first, so
 * the next sync starts from nothing. Neither call's result is checked.
 */
package com.drabenex.preguntados.analytics.core.actions;

import com.drabenex.preguntados.analytics.core.domain.EventsRepository;
import com.drabenex.preguntados.analytics.core.domain.services.CacheExpirationTime;

public final class UnregisterEvents {
  private final EventsRepository eventsRepository;
  private final CacheExpirationTime cacheExpirationTime;

  public UnregisterEvents(EventsRepository eventsRepository, CacheExpirationTime cacheExpirationTime) {
    this.eventsRepository = eventsRepository;
    this.cacheExpirationTime = cacheExpirationTime;
  }

  public final void invoke() {
    this.eventsRepository.clear();
    this.cacheExpirationTime.clear();
  }
}
