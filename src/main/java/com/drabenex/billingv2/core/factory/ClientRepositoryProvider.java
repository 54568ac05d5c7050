/*
 * Zero-argument function that creates a new ClientRepository. ServiceFactory wraps it in a lazy
 * delegate, so all callers share the one repository it returns.
 */
package com.drabenex.billingv2.core.factory;

import com.drabenex.billingv2.infrastructure.repository.ClientRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClientRepositoryProvider extends Lambda<ClientRepository> implements Function0<ClientRepository> {
    public static final ClientRepositoryProvider INSTANCE = new ClientRepositoryProvider();

    ClientRepositoryProvider() {
        super(0);
    }

    @Override
    public final ClientRepository invoke() {
        return new ClientRepository();
    }
}
