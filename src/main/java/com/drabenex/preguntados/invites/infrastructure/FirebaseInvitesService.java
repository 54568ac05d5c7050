/*
 * Singleton that reads pending Firebase Dynamic Link data for an Intent; each call creates a new
 * Maybe, and PendingLinkOnSubscribe performs the lookup when it is subscribed.
 */
package com.drabenex.preguntados.invites.infrastructure;

import android.content.Intent;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import io.reactivex.Maybe;

public final class FirebaseInvitesService {
    public static final FirebaseInvitesService INSTANCE = new FirebaseInvitesService();
    static String lastLinkOpened = "";

    private FirebaseInvitesService() {
    }

    public final Maybe<PendingDynamicLinkData> checkInvites(Intent intent) {
        return Maybe.create(new PendingLinkOnSubscribe(intent));
    }
}
