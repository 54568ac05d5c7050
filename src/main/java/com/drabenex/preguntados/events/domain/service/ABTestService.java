/*
 * Reports whether the placement events feature is switched on.
 */
package com.drabenex.preguntados.events.domain.service;

public interface ABTestService {

    boolean isPlacementEventsEnabled();
}
