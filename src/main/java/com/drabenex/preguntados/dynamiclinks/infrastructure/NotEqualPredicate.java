/*
 * Rx predicate that passes only links unequal to the stored one. Intrinsics.areEqual uses equals
 * and counts two nulls as equal, so duplicates are dropped.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure;

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class NotEqualPredicate<T> implements Predicate<DynamicLink> {

    final DynamicLink link;

    NotEqualPredicate(DynamicLink dynamicLink) {
        this.link = dynamicLink;
    }

    @Override
    public final boolean test(DynamicLink dynamicLink) {
        return !Intrinsics.areEqual(dynamicLink, this.link);
    }
}
