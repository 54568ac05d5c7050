/*
 * Predicate over config tags, shared through INSTANCE, passing only strings that contain
 * "COLLECT_GACHA_VR_ENABLED".
 */
package com.drabenex.preguntados.gacha.core.service;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class TagFilter<T> implements Predicate<T>{
    public static final TagFilter INSTANCE = new TagFilter();

    public boolean test(T value) {
        // Every value is cast to String, so a non-String input throws ClassCastException.
        return this.isVrEnabledTag((String)value);
    }

    public final boolean isVrEnabledTag(String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        return StringsKt.contains(tag, "COLLECT_GACHA_VR_ENABLED", false);
    }
}
