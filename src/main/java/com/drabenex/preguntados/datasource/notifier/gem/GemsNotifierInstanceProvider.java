/*
 * Hands out a GemsNotifier through InstanceCache, keyed by the GemsNotifier class. It supplies a
 * factory that builds one with the context from AndroidComponentsFactory.
 */
package com.drabenex.preguntados.datasource.notifier.gem;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.economy.gems.GemsNotifier;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public class GemsNotifierInstanceProvider {

    public static GemsNotifier provide(){
        return InstanceCache.instance(GemsNotifier.class, () -> createGemsNotifier());
    }

    private static GemsNotifier createGemsNotifier() {
        return new GemsNotifier(AndroidComponentsFactory.provideContext());
    }
}
