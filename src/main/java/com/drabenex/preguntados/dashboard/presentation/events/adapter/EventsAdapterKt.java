/*
 * Declares an empty final class with no members or behaviour.
 */
package com.drabenex.preguntados.dashboard.presentation.events.adapter;

public final class EventsAdapterKt {
}
