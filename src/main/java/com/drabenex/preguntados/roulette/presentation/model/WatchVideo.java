/*
 * Stateless NavigationEvent kept as a single INSTANCE. It holds no data, so receivers match it by
 * type.
 */
package com.drabenex.preguntados.roulette.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WatchVideo extends NavigationEvent {
    public static final WatchVideo INSTANCE = new WatchVideo();

    private WatchVideo() {
        super((DefaultConstructorMarker) null);
    }
}
