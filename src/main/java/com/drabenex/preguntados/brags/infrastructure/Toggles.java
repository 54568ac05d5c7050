/*
 * Exposes the brag feature toggle through the static Companion singleton. isBragEnabled queries
 * the shared toggles service on every call, without caching, passing the key and false.
 */
package com.drabenex.preguntados.brags.infrastructure;

import com.drabenex.preguntados.toggles.TogglesModule;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Toggles {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean isBragEnabled() {
            return TogglesModule.Companion.getTogglesService().find("is_brag_enabled", false).isEnabled();
        }
    }
}
