package com.drabenex.preguntados.singlemode.v1.presentation.main.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The companion of SingleModeActivity; the activity only creates it.
 */
public final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }
}
