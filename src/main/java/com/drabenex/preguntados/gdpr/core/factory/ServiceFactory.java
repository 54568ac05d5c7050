/*
 * A singleton that builds the three GDPRToggleService implementations. Each wraps an underlying
 * toggle source taken from the toggles module or the toggle factory.
 */
package com.drabenex.preguntados.gdpr.core.factory;

import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService;
import com.drabenex.preguntados.gdpr.infrastructure.service.APIToggleService;
import com.drabenex.preguntados.gdpr.infrastructure.service.AnonymousAPIToggleService;
import com.drabenex.preguntados.gdpr.infrastructure.service.FirebaseToggleService;
import com.drabenex.preguntados.toggles.TogglesModule;

public final class ServiceFactory {

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    private ServiceFactory() {
    }

    /**
     * Creates a new wrapper on each call. It wraps the TogglesService that the anonymous provider
     * below also uses.
     */
    public final GDPRToggleService provideAPIToggleService() {
        return new APIToggleService(TogglesModule.Companion.getTogglesService());
    }

    /**
     * Uses the same TogglesService as the API provider; the wrapper class determines which lookup
     * is made.
     */
    public final GDPRToggleService provideAnonymousAPIToggleService() {
        return new AnonymousAPIToggleService(TogglesModule.Companion.getTogglesService());
    }

    /**
     * Wraps a feature toggle service created through ToggleFactory instead of the toggles module.
     */
    public final GDPRToggleService provideFirebaseToggleService() {
        return new FirebaseToggleService(ToggleFactory.Companion.createFeatureToggleService());
    }
}
