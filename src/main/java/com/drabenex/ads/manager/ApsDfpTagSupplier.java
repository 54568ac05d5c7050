/*
 * Decorates another TagSupplier so the returned set always holds "aps_dfp" alongside the wrapped
 * supplier's tags.
 */
package com.drabenex.ads.manager;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class ApsDfpTagSupplier implements TagSupplier {

    private final TagSupplier tagSupplier;

    public ApsDfpTagSupplier(TagSupplier tagSupplier) {
        Intrinsics.checkParameterIsNotNull(tagSupplier, "tagSupplier");
        this.tagSupplier = tagSupplier;
    }

    @Override
    public Set<String> getTags() {
        Set apsDfpTag = SetsKt.setOf("aps_dfp");
        // The set union drops duplicates: wrapped tags {"aps_dfp","x"} give {"aps_dfp","x"}, and
        // an empty wrapped set gives just {"aps_dfp"}.
        return SetsKt.plus(apsDfpTag, (Iterable) tagSupplier.getTags());
    }
}
