/*
 * Contract for registering functions that wrap an EmbeddedAdAdapterFactoryV2 or a fullscreen ad
 * adapter factory; DefaultServerSupportConfiguratorV2 stores each function for later use.
 */
package com.drabenex.ads.core.config;

import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.infrastructure.adapter.banner.EmbeddedAdAdapterFactoryV2;

import kotlin.jvm.functions.Function1;

public interface ServerSupportConfiguratorV2 {

    void embedded(Function1<? super EmbeddedAdAdapterFactoryV2, ? extends EmbeddedAdAdapterFactoryV2> adAdapterFactory);

    void fullscreen(Function1<? super AdAdapterFactory, ? extends AdAdapterFactory> adAdapterFactory);

}
