/*
 * Shared zero-argument function that ShopProvider's lazy delegate runs to build the service
 * provider; invoke creates a new one on each call, so only the lazy caches it.
 */
package com.drabenex.preguntados.shop;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final
class ServiceFactory2 extends Lambda<ShopServiceProvider> implements Function0<ShopServiceProvider> {
    public static final ServiceFactory2 INSTANCE;

    @Override
    public final ShopServiceProvider invoke() {
        return ShopProvider.INSTANCE.createServiceProvider();
    }

    ServiceFactory2() {
        super(0);
    }

    static {
        ServiceFactory2 instance = new ServiceFactory2();
        INSTANCE = instance;
    }
}
