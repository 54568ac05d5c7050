package com.drabenex.preguntados.elrerio;

import com.drabenex.preguntados.elrerio.connection.infrastructure.factory.ConnectionComponentsFactory;
import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless initializer. Within one module, the Gson it builds serves Retrofit, the user
 * event dispatcher and every socket event dispatcher.
 */
final class ElreRioModule$GsonInitializer extends Lambda<Gson> implements Function0<Gson> {

    public static final ElreRioModule$GsonInitializer INSTANCE = new ElreRioModule$GsonInitializer();

    ElreRioModule$GsonInitializer() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return ConnectionComponentsFactory.INSTANCE.createGson();
    }
}
