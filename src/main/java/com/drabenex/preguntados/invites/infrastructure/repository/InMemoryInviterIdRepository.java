/*
 * Keeps the inviter id in a plain field, so it lasts only as long as this object and starts out
 * null.
 */
package com.drabenex.preguntados.invites.infrastructure.repository;

import com.drabenex.preguntados.invites.domain.repository.InviterIdRepository;

import org.jetbrains.annotations.Nullable;

public final class InMemoryInviterIdRepository implements InviterIdRepository {

    @Nullable
    private Long inviterId;

    @Override
    public void save(@Nullable Long inviterId) {
        this.inviterId = inviterId;
    }

    @Nullable
    @Override
    public Long get() {
        return inviterId;
    }

}
