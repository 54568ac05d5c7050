/*
 * Provides the no-argument function behind Factory's lazy socket service. Each invoke asks
 * SocketFactory for a new service with the flag false, and the lazy wrapper keeps only the first
 * one.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure;

import com.drabenex.preguntados.socket.core.domain.SocketService;
import com.drabenex.preguntados.socket.core.insfrastructure.SocketFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final   class SocketServiceProvider extends Lambda<SocketService> implements Function0<SocketService> {
    public static final SocketServiceProvider INSTANCE = new SocketServiceProvider();

    @Override
    public final SocketService invoke() {
        return SocketFactory.INSTANCE.okHttpSocketService(false);
    }

    SocketServiceProvider() {
        super(0);
    }
}
