/*
 * Builds an ABTestService from the toggles service held by TogglesModule's companion. The static
 * create and the companion's create return the same kind of result, and each call makes a new
 * instance.
 */
package com.drabenex.preguntados.dashboard.infrastructure.factory;

import com.drabenex.preguntados.dashboard.infrastructure.ABTestService;
import com.drabenex.preguntados.toggles.TogglesModule;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ABTestServiceFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final ABTestService create() {
            return new ABTestService(TogglesModule.Companion.getTogglesService());
        }

        /**
         * Constructor that takes a DefaultConstructorMarker and delegates to the private
         * no-argument one; the outer class's static field uses it with null to make the single
         * Companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private ABTestServiceFactory() {
    }

    public static final ABTestService create() {
        return Companion.create();
    }
}
