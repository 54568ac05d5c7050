package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.d.g_2;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import d.d.b.m;

/**
 * Maps a Toggle to its isEnabled flag; apply casts its argument, so it must receive a Toggle.
 */
final class ToggleIsEnabled<T, R> implements g_2<T, R> {
    public static final ToggleIsEnabled INSTANCE = new ToggleIsEnabled();

    @Override
    public Object apply(Object it) {
        return Boolean.valueOf(isEnabled((Toggle) it));
    }

    public final boolean isEnabled(Toggle it) {
        m.b(it, "it");
        return it.isEnabled();
    }
}
