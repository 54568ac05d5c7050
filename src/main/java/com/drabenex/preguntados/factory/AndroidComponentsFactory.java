/*
 * Hands out the Android Context stored in InstanceCache, either as is or cast to Application, and
 * wraps it in an AndroidResourceProvider for resource lookups.
 */
package com.drabenex.preguntados.factory;

import android.app.Application;
import android.content.Context;

import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.model.AndroidResourceProvider;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.model.ResourceProvider;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;

public class AndroidComponentsFactory {

    public static Application provideApplication() {
        // The cast throws ClassCastException if the cached Context is not an Application.
        return (Application) InstanceCache.get(Context.class);
    }

    public static Context provideContext() {
        return InstanceCache.get(Context.class);
    }

    public static ResourceProvider provideResourceProvider() {
        // Builds a new provider on every call around the current cached context.
        return new AndroidResourceProvider(provideContext());
    }
}
