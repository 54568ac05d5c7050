package com.drabenex.preguntados.ads.v2.infrastructure;

import f.b.B;

import java.util.List;

public interface TagsProvider {

    /**
     * Supplies the list of string tags wrapped in B rather than returning it directly.
     */
    B<List<String>> provide();
}
