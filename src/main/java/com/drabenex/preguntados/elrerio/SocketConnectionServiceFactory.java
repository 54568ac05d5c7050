/*
 * Zero-argument function passed to LazyKt.lazy in ElreRioActivity. When the activity first needs
 * the socket service, it asks the ElreRioModule singleton for one, and the lazy keeps that result.
 */
package com.drabenex.preguntados.elrerio;

import com.drabenex.preguntados.elrerio.connection.infrastructure.service.SocketConnectionService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SocketConnectionServiceFactory extends Lambda<SocketConnectionService> implements Function0<SocketConnectionService> {
    public static final SocketConnectionServiceFactory INSTANCE = new SocketConnectionServiceFactory();

    SocketConnectionServiceFactory() {
        super(0);
    }

    @Override
    public final SocketConnectionService invoke() {
        return ElreRioModule.Companion.getInstance().provideSocketConnectionService();
    }
}
