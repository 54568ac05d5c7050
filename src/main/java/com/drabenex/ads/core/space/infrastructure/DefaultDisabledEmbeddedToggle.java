/*
 * A shared zero-argument function that always answers false; Toggles uses it as the default for
 * the embedded lifecycle-aware space toggle.
 */
package com.drabenex.ads.core.space.infrastructure;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultDisabledEmbeddedToggle extends Lambda implements Function0 {

    public static final DefaultDisabledEmbeddedToggle INSTANCE = new DefaultDisabledEmbeddedToggle();

    DefaultDisabledEmbeddedToggle() {
        // Passing 0 to Kotlin's Lambda base declares the function's arity as zero.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
