/*
 * Groups error codes that are treated as non-fatal; RightAnswerError holds codes 4008 and 4009.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain;

import java.util.List;

import kotlin.collections.CollectionsKt;

public enum NonFatalErrors {
    RightAnswerError(CollectionsKt.listOf(new Long[]{4008L, 4009L}));

    private final List<Long> codes;

    NonFatalErrors(List<Long> list) {
        this.codes = list;
    }

    /**
     * The long is boxed to a Long before the list lookup, so contains(4008) is true and
     * contains(4010) is false.
     */
    public final boolean contains(long codeError) {
        return this.codes.contains(codeError);
    }

    public final List<Long> getCodes() {
        return this.codes;
    }
}
