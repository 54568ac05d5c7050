/*
 * Unpacks a revenue event into its product id, quantity and price and forwards those three values
 * to the events tracker's revenue call.
 */
package com.drabenex.preguntados.analytics.core.actions;

import com.drabenex.preguntados.analytics.core.domain.EventsTracker;
import com.drabenex.preguntados.analytics.core.domain.model.RevenueEvent;

public final class TrackRevenue {

  private final EventsTracker tracker;

  public TrackRevenue(EventsTracker tracker) {
    this.tracker = tracker;
  }

  public final void invoke(RevenueEvent event) {
    this.tracker.trackRevenue(event.getProductId(),
        event.getProductQuantity(), event.getProductPrice());
  }
}
