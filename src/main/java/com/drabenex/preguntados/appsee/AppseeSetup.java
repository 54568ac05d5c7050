/*
 * Starts the Appsee integration only when the IS_APPSEE_ENABLED feature toggle is on, and logs
 * which branch was taken.
 */
package com.drabenex.preguntados.appsee;

import com.appsee.Appsee;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.domain.Toggle;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.toggles.infrastructure.FeatureToggleFactory;
import com.drabenex.utils.Logger;

public class AppseeSetup {

    public static void execute(){
        if (isAppseeEnabled()){
            Logger.i("AppseeSetup", "Appsee is enabled. Starting");
            Appsee.start();
        } else {
            Logger.i("AppseeSetup", "Appsee is not enabled. Won't start integration");
        }
    }

    private static boolean isAppseeEnabled() {
        // blockingGet holds the calling thread until the findToggle result is available, so
        // execute does not return before the toggle has been read.
        return (createToggleService().findToggle(Tags.IS_APPSEE_ENABLED.getValue()).blockingGet()).isEnabled();
    }

    private static FeatureToggleService createToggleService(){
        // A new toggle service is built on every check, from the context supplied by
        // AndroidComponentsFactory.
        return FeatureToggleFactory.createFeatureToggleService(AndroidComponentsFactory.provideContext());
    }
}
