/*
 * Holds one DynamicLink fixed at construction; apply discards its argument and returns that same
 * instance each time.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure;

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;

import io.reactivex.functions.Function;

// Replaces any item with the given link.
final class ReturnDynamicLinkMapper<T, R> implements Function<DynamicLink, DynamicLink> {

    final DynamicLink link;

    ReturnDynamicLinkMapper(DynamicLink dynamicLink) {
        this.link = dynamicLink;
    }

    @Override
    public final DynamicLink apply(DynamicLink dynamicLink) {
        return this.link;
    }
}
