/*
 * Creates a fresh ClientRepository on every invoke, wrapped as a no-argument Kotlin function
 * behind the static INSTANCE so creation can be deferred.
 */
package com.drabenex.billingv2.core.factory;

import com.drabenex.billingv2.infrastructure.repository.ClientRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClientRepositorySupplier extends Lambda<ClientRepository> implements Function0<ClientRepository> {
    public static final ClientRepositorySupplier INSTANCE = new ClientRepositorySupplier();

    @Override // kotlin.jvm.functions.Function0
    public final ClientRepository invoke() {
        // Nothing is cached, so two calls give two separate repositories.
        return new ClientRepository();
    }

    ClientRepositorySupplier() {
        super(0);
    }
}
