/*
 * Declares enum lookups by name or by predicate for Kotlin callers. The bodies only check their
 * arguments and then stop at the reified-type marker, so they work only when inlined with a
 * concrete enum type.
 */
package com.drabenex.preguntados.triviathon.utils.enum_;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EnumExtensionsKt {

    public static final <T extends Enum<T>> T enumValueOfOrNull(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.reifiedOperationMarker(5, "T");
        throw null;
    }

    public static final <T extends Enum<T>> T enumValueOfOrNull(Function1<? super T, Boolean> filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.reifiedOperationMarker(5, "T");
        throw null;
    }
}
