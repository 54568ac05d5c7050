package com.drabenex.preguntados.singlemode.v2.presentation.main.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The companion of SingleModeActivityV2; the activity only creates it.
 */
public final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }
}
