/*
 * Fans a single ad space event out to a list of observers, calling notify on each in list order.
 */
package com.drabenex.ads.core.domain.space;

import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class CompositeObserver implements Observer<AdSpaceEvent> {
   private final List<Observer<AdSpaceEvent>> observers;

   public CompositeObserver(List<? extends Observer<AdSpaceEvent>> observers) {
      Intrinsics.checkParameterIsNotNull(observers, "observers");
      // The caller's list is stored as the same reference, not a copy, so later changes to that
      // list affect who is notified.
      this.observers = (List)observers;
   }

   public void notify(AdSpaceEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      Iterator iterator = this.observers.iterator();

      // An exception thrown by one observer ends the loop, so the observers after it are not
      // notified.
      while(iterator.hasNext()) {
         ((Observer)iterator.next()).notify(event);
      }

   }
}
