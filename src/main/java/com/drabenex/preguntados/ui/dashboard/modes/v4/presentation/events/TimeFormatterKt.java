/*
 * Empty holder class with no fields or methods to call.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.presentation.events;

public final class TimeFormatterKt {
}
