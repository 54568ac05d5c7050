/*
 * Empty marker whose arrival alone signals that a crown was earned.
 */
package com.drabenex.preguntados.ui.game.category.presentation;

public final class CrownEarnedEvent {
}
