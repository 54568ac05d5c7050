package com.drabenex.ads.manager;

import h.b0.f0;
import h.b0.i_2;
import h.g0.d.m;

import java.util.Set;

public final class ApsDfpTagSupplier implements TagSupplier {

    private final TagSupplier tagSupplier;

    public ApsDfpTagSupplier(TagSupplier tagSupplier) {
        m.b(tagSupplier, "tagSupplier");
        this.tagSupplier = tagSupplier;
    }

    /**
     * Combines "aps_dfp" with the wrapped supplier's tags, and reads those tags again on every
     * call.
     */
    @Override
    public Set<String> getTags() {
        Set apsDfpTag = f0.a("aps_dfp");
        return i_2.b((Iterable) apsDfpTag, (Iterable) tagSupplier.getTags());
    }
}
