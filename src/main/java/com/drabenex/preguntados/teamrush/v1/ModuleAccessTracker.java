/*
 * Records a button-click analytics event when the player enters the module, resolving the
 * Analytics instance from the Koin container on each call.
 */
package com.drabenex.preguntados.teamrush.v1;

import com.drabenex.preguntados.teamrush.v1.core.tracking.Analytics;

import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;

public final class ModuleAccessTracker implements KoinComponent {

    @Override public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Resolves Analytics with no qualifier and no parameters; Koin fails the call if it has no
     * definition for that type.
     */
    public final void trackEnteringModule() {
        ((Analytics) getKoin().get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null))
                .trackClickButton();
    }
}
