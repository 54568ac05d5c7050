/*
 * Keeps one shared AngryAdsManager for the whole process and hands it out as the AdsManager and,
 * through that same manager, as the ad-space service. The manager is built in the static
 * initializer from the application context.
 */
package com.drabenex.preguntados.ads.manager.v2.domain;

import android.content.Context;

import com.drabenex.ads.AdsManager;
import com.drabenex.ads.core.AdSpacesService;
import com.drabenex.ads.manager.domain.AngryAdsManager;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

import kotlin.jvm.internal.Intrinsics;

public final class AdsManagerFactory {

    public static final AdsManagerFactory INSTANCE = new AdsManagerFactory();

    private static final AngryAdsManager angryAdsManager;

    static {
        // This runs when the class is first initialized, so the context provider must already
        // return a context by then. The check throws if it returns null, and the class then fails
        // to initialize.
        Context context = AndroidComponentsFactory.provideContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "AndroidComponentsFactory.provideContext()");
        angryAdsManager = new AngryAdsManager(context);
    }

    private AdsManagerFactory() {
    }


    public static final AdsManager provide() {
        return angryAdsManager;
    }

    public static final AdSpacesService provideAdSpaceService() {
        // Each call asks the shared manager for its service again, so every caller reaches the
        // same manager.
        return angryAdsManager.getService();
    }

}
