package com.drabenex.preguntados.trivialive.v2.menu;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * MenuActivity's companion (its Companion field; nothing calls a member of it).
 */
public final class MenuActivityCompanion {
    private MenuActivityCompanion() {
    }

    public MenuActivityCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
