package com.drabenex.preguntados.singlemode.v3.presentation.main.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The companion of SingleModeActivityV3; the activity only creates it.
 */
public final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }
}
