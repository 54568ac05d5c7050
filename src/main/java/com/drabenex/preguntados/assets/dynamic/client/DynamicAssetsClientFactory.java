/*
 * Singleton holder whose createClient hands back the shared DynamicAssetsClientProvider instance
 * rather than an already built client.
 */
package com.drabenex.preguntados.assets.dynamic.client;

import g.f0.c.a_2;

public final class DynamicAssetsClientFactory {

    public static final DynamicAssetsClientFactory INSTANCE = new DynamicAssetsClientFactory();

    private DynamicAssetsClientFactory(){}

    public static final a_2<DynamicAssetsClient> createClient(){
        return DynamicAssetsClientProvider.INSTANCE;
    }

}
