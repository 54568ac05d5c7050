/*
 * Predicate that accepts a client tag when it contains the stored tag as a case-sensitive
 * substring, because ignoreCase is passed as false.
 */
package com.drabenex.preguntados.abtest;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class TagContainsPredicate<T> implements Predicate<String> {

    final String tag;

    @Override
    public final boolean test(String clientTag) {
        Intrinsics.checkExpressionValueIsNotNull(clientTag, "clientTag");
        return kotlin.text.StringsKt.contains((CharSequence) clientTag, (CharSequence) tag, false);
    }

    TagContainsPredicate(String tag) {
        this.tag = tag;
    }
}
