/*
 * Supplies a Kotlin no-argument function that yields the user as a Long.
 */
package com.drabenex.preguntados.extrachance.core.domain;

import kotlin.jvm.functions.Function0;

public interface ExtraChanceUserProvider {
    Function0<Long> getUser();
}
