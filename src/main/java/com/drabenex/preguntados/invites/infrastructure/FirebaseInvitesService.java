package com.drabenex.preguntados.invites.infrastructure;

import android.content.Intent;

import io.reactivex.Maybe;

public final class FirebaseInvitesService {
    public static final FirebaseInvitesService INSTANCE = new FirebaseInvitesService();
    static String lastLinkOpened = "";

    private FirebaseInvitesService() {
    }

    /**
     * Each call wraps a new PendingLinkOnSubscribe for this intent; lastLinkOpened is shared by
     * all of them.
     */
    public final Maybe<com.google.firebase.b.c_2> checkInvites(Intent intent) {
        Maybe maybe = Maybe.a(new PendingLinkOnSubscribe(intent));
        return maybe;
    }
}
