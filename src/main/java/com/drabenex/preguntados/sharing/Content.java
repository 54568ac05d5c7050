package com.drabenex.preguntados.sharing;

import g.f0.d.g_2;

/**
 * Abstract base constructible only through the public constructor taking a marker, which is
 * ignored.
 */
public abstract class Content {

    private Content(){}

    public Content(g_2 marker) {
        this();
    }
}
