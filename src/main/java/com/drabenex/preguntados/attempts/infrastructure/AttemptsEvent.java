/*
 * Event kinds for the attempts feature, each carrying a string map that starts empty. Enum
 * constants are singletons, so setData replaces the map for every holder of that constant.
 */
package com.drabenex.preguntados.attempts.infrastructure;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public enum AttemptsEvent {

    MUST_OPEN_CREDITS_MINI_SHOP, ATTEMPTS_HAS_BEEN_UPDATED, PLAY_NOW_CLICKED, MUST_SHOW_CREDITS_BAR;

    private Map<String, String> data = MapsKt.emptyMap();

    public final Map<String, String> getData() {
        return data;
    }

    public final void setData(Map<String, String> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }
}
