/*
 * Takes the stored inviter id out of the repository rather than just reading it.
 */
package com.drabenex.preguntados.invites.domain.action;

import com.drabenex.preguntados.invites.domain.repository.InviterIdRepository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetInviterIdAction {

    @NotNull
    private final InviterIdRepository inviterIdRepository;

    public GetInviterIdAction(@NotNull InviterIdRepository inviterIdRepository) {
        this.inviterIdRepository = inviterIdRepository;
    }

    @Nullable
    public final Long invoke() {
        Long inviterId = inviterIdRepository.get();
        // Clearing after the read makes the id one-shot; with the in-memory repository a second
        // call returns null unless a new id was saved.
        inviterIdRepository.save(null);
        return inviterId;
    }
}
