package com.drabenex.preguntados.ads.infrastructure;

import e.b.a0;

import java.util.List;

public interface TagsProvider {

    /**
     * Returns the tag strings wrapped in an a0.
     */
    a0<List<String>> provide();
}
