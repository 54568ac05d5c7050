/*
 * Immutable holder for an inviter id, the only data an Invite carries.
 */
package com.drabenex.preguntados.invites.domain;

public final class Invite {
    private final long inviterId;

    public Invite(long inviterId) {
        this.inviterId = inviterId;
    }

    public final long getInviterId() {
        return this.inviterId;
    }
}
