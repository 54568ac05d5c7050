/*
 * Supplies the builder for the GDPR ActionFactory: a stateless singleton zero-argument function
 * that gathers three toggle services from ServiceFactory and a terms-of-use service bound to the
 * Android context, then wraps them in a new ActionFactory. GDPRViewFactory hands INSTANCE to a
 * lazy delegate, so invoke normally runs once, on the first presenter request.
 */
package com.drabenex.preguntados.gdpr.presentation;

import com.drabenex.gamescommon.gdpr.TermsOfUseService;
import com.drabenex.gamescommon.gdpr.TermsOfUseServiceFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.gdpr.core.factory.ActionFactory;
import com.drabenex.preguntados.gdpr.core.factory.ServiceFactory;
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActionFactoryProvider extends Lambda<ActionFactory> implements Function0<ActionFactory> {
    public static final ActionFactoryProvider INSTANCE = new ActionFactoryProvider();

    ActionFactoryProvider() {
        // Zero is the arity the Kotlin Lambda base records for a function taking no arguments.
        super(0);
    }

    @Override
    public final ActionFactory invoke() {
        GDPRToggleService provideFirebaseToggleService = ServiceFactory.INSTANCE.provideFirebaseToggleService();
        GDPRToggleService provideAPIToggleService = ServiceFactory.INSTANCE.provideAPIToggleService();
        GDPRToggleService provideAnonymousAPIToggleService = ServiceFactory.INSTANCE.provideAnonymousAPIToggleService();
        TermsOfUseService instance = TermsOfUseServiceFactory.instance(AndroidComponentsFactory.provideContext());
        return new ActionFactory(provideFirebaseToggleService, provideAPIToggleService, provideAnonymousAPIToggleService, instance);
    }
}
