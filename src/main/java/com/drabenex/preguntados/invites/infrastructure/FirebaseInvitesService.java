package com.drabenex.preguntados.invites.infrastructure;

import android.content.Intent;

import e.b.k_2;

public final class FirebaseInvitesService {
    public static final FirebaseInvitesService INSTANCE = new FirebaseInvitesService();
    static String lastLinkOpened = "";

    private FirebaseInvitesService() {
    }

    /**
     * Each call wraps a new PendingLinkOnSubscribe for this intent; lastLinkOpened is shared by
     * all of them.
     */
    public final k_2<com.google.firebase.b.c_2> checkInvites(Intent intent) {
        k_2 maybe = k_2.a(new PendingLinkOnSubscribe(intent));
        return maybe;
    }
}
