/*
 * Filter test that passes a link only when it is unequal to the one captured at construction,
 * comparing with equals via Intrinsics.areEqual; the Firebase service uses it to drop an already
 * stored link.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure;

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class FirebaseDynamicLinksService$NewLinkPredicate<T> implements Predicate<DynamicLink> {
    final DynamicLink dynamicLink;

    FirebaseDynamicLinksService$NewLinkPredicate(DynamicLink dynamicLink) {
        this.dynamicLink = dynamicLink;
    }

    @Override
    public final boolean test(DynamicLink it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return !Intrinsics.areEqual(it, dynamicLink);
    }
}
