/*
 * Stores an inviter id through the repository; the primitive long parameter means this path cannot
 * store null, unlike the clearing done when the id is read.
 */
package com.drabenex.preguntados.invites.domain.action;

import com.drabenex.preguntados.invites.domain.repository.InviterIdRepository;

import org.jetbrains.annotations.NotNull;

public final class SaveInviterIdAction {

    @NotNull
    private final InviterIdRepository inviterIdRepository;

    public SaveInviterIdAction(@NotNull InviterIdRepository inviterIdRepository) {
        this.inviterIdRepository = inviterIdRepository;
    }


    public final void invoke(long inviterId) {
        inviterIdRepository.save(inviterId);
    }
}
