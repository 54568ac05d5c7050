/*
 * Refreshes the stored events from a sampling service, but only when the events cache reports it
 * has expired. A sync merges the retrieved set into the repository, then has the cache update its
 * expiration time. The whole chain is exposed as a Completable.
 */
package com.drabenex.preguntados.analytics.core.actions;

import com.drabenex.preguntados.analytics.core.domain.EventsRepository;
import com.drabenex.preguntados.analytics.core.domain.model.Event;
import com.drabenex.preguntados.analytics.core.domain.services.EventsCache;
import com.drabenex.preguntados.analytics.core.domain.services.SampledEventsService;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.Set;

public final class UpdateRegisteredEvents {
  private final SampledEventsService sampledEvents;
  private final EventsRepository eventsRepository;
  private final EventsCache eventsCache;

  private final Completable syncEvents() {
    // The retrieved set goes to a Consumer that stores it and to a Function that replaces it with
    // the expiration update. The Integer that update emits is dropped when the chain becomes a
    // Completable.
    Completable completable = this.sampledEvents.retrieveEvents().d(new Consumer() {
      public final void accept(Set it) {
        UpdateRegisteredEvents action = UpdateRegisteredEvents.this;
        action.storeRetrievedEvents(it);
      }

      @Override
      public void accept(Object o) {
        accept((Set) o);
      }
    }).a(new Function() {
      public final Single apply(Set set) {
        return UpdateRegisteredEvents.this.updateCacheExpiration();
      }

      @Override
      public Object apply(Object o) {
        return apply((Set) o);
      }
    }).g();
    return completable;
  }

  private final Single<Integer> updateCacheExpiration() {
    return this.eventsCache.updateExpirationTime();
  }

  public final Completable execute() {

    Completable result;
    // While the cache is still valid, nothing is retrieved and the returned Completable finishes
    // at once.
    if(this.eventsCache.isExpired()) {
      result = this.syncEvents();
    } else {
      result = Completable.complete();
    }

    return result;
  }

  // Keeps every known event, marking as trackable only those that were retrieved
  private final void mergeEvents(Set events) {

    // Example: stored {A, B} and retrieved {B, C} give {A, B, C}, with A untrackable and B, C
    // trackable. Because the copy already holds B, addAll keeps the stored B object and only its
    // flag changes.
    Set localEvents = CollectionsKt.toMutableSet(this.eventsRepository.findAll());
    localEvents.addAll(events);
    Iterator iterator =  localEvents.iterator();

    while(iterator.hasNext()) {
      Event element = (Event)iterator.next();
      element.setTrackable(events.contains(element));
    }

    this.eventsRepository.replaceAll(localEvents);
  }

  private final void storeRetrievedEvents(Set events) {

    // A read-only copy gives the membership checks in mergeEvents a fixed snapshot.
    Set retrievedEvents = CollectionsKt.toSet(events);
    this.mergeEvents(retrievedEvents);
  }

  public UpdateRegisteredEvents(SampledEventsService sampledEvents, EventsRepository eventsRepository, EventsCache eventsCache) {
    this.sampledEvents = sampledEvents;
    this.eventsRepository = eventsRepository;
    this.eventsCache = eventsCache;
  }
}
