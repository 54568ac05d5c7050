/*
 * Contract for registering functions that wrap an embedded or a fullscreen ad adapter factory;
 * DefaultServerSupportConfigurator implements it by storing each function for later use.
 */
package com.drabenex.ads.core.config;

import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

import kotlin.jvm.functions.Function1;

public interface ServerSupportConfigurator {

    void embedded(Function1<? super EmbeddedAdAdapterFactory, ? extends EmbeddedAdAdapterFactory> adAdapterFactory);

    void fullscreen(Function1<? super AdAdapterFactory, ? extends AdAdapterFactory> adAdapterFactory);

}
