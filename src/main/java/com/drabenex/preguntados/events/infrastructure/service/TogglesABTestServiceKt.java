/*
 * Holds the placement events toggle name as a private constant.
 */
package com.drabenex.preguntados.events.infrastructure.service;

public final class TogglesABTestServiceKt {
    private static final String TOGGLE_NAME = "is_placement_events_enabled";
}
