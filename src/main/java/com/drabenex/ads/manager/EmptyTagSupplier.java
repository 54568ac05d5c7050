/*
 * Supplies no tags, so once ApsDfpTagSupplier wraps it, requests carry only "aps_dfp".
 */
package com.drabenex.ads.manager;

import kotlin.collections.SetsKt;

import java.util.Set;

public final class EmptyTagSupplier implements TagSupplier {

    @Override
    public Set<String> getTags() {
        return SetsKt.emptySet();
    }
}
