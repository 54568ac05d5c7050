package com.drabenex.ads.manager;

import h.b0.f0;

import java.util.Set;

/**
 * The tag supplier used when bit 16 of the builder's defaults mask is set.
 */
public final class EmptyTagSupplier implements TagSupplier {

    @Override
    public Set<String> getTags() {
        return f0.a();
    }
}
