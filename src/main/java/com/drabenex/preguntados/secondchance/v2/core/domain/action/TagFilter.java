/*
 * Predicate used by toValidSecondChanceTagOrEmpty to keep a config tag only when the whole tag
 * matches the tagPattern of the owning GetSecondChanceTag.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class TagFilter<T> implements Predicate {

    public final boolean isValidTag(String it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return this.tag.tagPattern.matches(it);
    }

    @Override
    public boolean test(Object o) {
        return this.isValidTag((String)o);
    }

    final GetSecondChanceTag tag;

    TagFilter(GetSecondChanceTag tag) {
        this.tag = tag;
    }
}
