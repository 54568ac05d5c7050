/*
 * A singleton factory whose create method builds a new ABService from the toggles module's
 * service, so each call reads the immersive toggle again.
 */
package com.drabenex.preguntados.immersive.infrastructure;

import com.drabenex.preguntados.toggles.TogglesModule;

public final class ABServiceFactory {
    public static final ABServiceFactory INSTANCE = new ABServiceFactory();

    private ABServiceFactory() {
    }

    public final ABService create() {
        return new ABService(TogglesModule.Companion.getTogglesService());
    }
}
