/*
 * Stateless NavigationEvent exposed as a single INSTANCE. It carries no data, so a receiver only
 * needs to recognise its type.
 */
package com.drabenex.preguntados.roulette.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CloseWatchedVideo extends NavigationEvent {
    public static final CloseWatchedVideo INSTANCE = new CloseWatchedVideo();

    private CloseWatchedVideo() {
        super((DefaultConstructorMarker) null);
    }
}
