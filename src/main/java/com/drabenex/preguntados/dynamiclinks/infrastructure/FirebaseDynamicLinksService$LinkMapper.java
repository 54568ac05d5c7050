/*
 * RxJava mapping function that returns the link captured at construction, whatever non-null link
 * it is given. FirebaseDynamicLinksService uses it to replace the stored link with the freshly
 * fetched one.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure;

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class FirebaseDynamicLinksService$LinkMapper<T, R> implements Function<DynamicLink, DynamicLink> {
    final DynamicLink dynamicLink;

    FirebaseDynamicLinksService$LinkMapper(DynamicLink dynamicLink) {
        this.dynamicLink = dynamicLink;
    }

    public final DynamicLink apply(DynamicLink it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return dynamicLink;
    }
}
