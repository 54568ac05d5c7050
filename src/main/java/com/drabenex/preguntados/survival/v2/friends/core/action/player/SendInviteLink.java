/*
 * Sends a survival-friends invite: it reads the stored connection id, turns it into link
 * parameters through LinkGenerator, and passes the generated link to Invites. When no id is stored
 * it returns a failed Completable.
 */
package com.drabenex.preguntados.survival.v2.friends.core.action.player;

import com.drabenex.preguntados.invites.Invites;
import com.drabenex.preguntados.survival.v2.core.domain.ConnectionIdNotFoundException;
import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.survival.v2.friends.core.service.LinkGenerator;

import io.reactivex.rxjava3.core.Completable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class SendInviteLink {
    private final ConnectionIdRepository connectionIdRepository;
    private final LinkGenerator linkGenerator;

    public SendInviteLink(LinkGenerator linkGenerator, ConnectionIdRepository connectionIdRepository) {
        Intrinsics.checkParameterIsNotNull(linkGenerator, "linkGenerator");
        Intrinsics.checkParameterIsNotNull(connectionIdRepository, "connectionIdRepository");
        this.linkGenerator = linkGenerator;
        this.connectionIdRepository = connectionIdRepository;
    }

    public final Completable invoke() {
        String find = this.connectionIdRepository.find();
        // A missing id becomes an error Completable rather than a thrown exception, so the failure
        // appears on subscription.
        if (find == null) {
            Completable error = Completable.error(new ConnectionIdNotFoundException());
            Intrinsics.checkExpressionValueIsNotNull(error, "Completable.error(ConnectionIdNotFoundException())");
            return error;
        } else {
            // The id is stored as a String but parsed as a long, so "12345" becomes 12345L. A
            // non-numeric id makes Long.parseLong throw NumberFormatException during invoke,
            // before any Completable exists. Every invite carries the tag "survival_friends" and
            // an empty extra map.
            return Invites.INSTANCE.sendInvite(this.linkGenerator.generate(), "survival_friends", this.linkGenerator.createParams(Long.parseLong(find)), Collections.emptyMap());
        }
    }
}
