/*
 * Contract for storing and reading back one nullable inviter id.
 */
package com.drabenex.preguntados.invites.domain.repository;

import org.jetbrains.annotations.Nullable;

public interface InviterIdRepository {
    void save(@Nullable Long inviterId);

    @Nullable
    Long get();
}
