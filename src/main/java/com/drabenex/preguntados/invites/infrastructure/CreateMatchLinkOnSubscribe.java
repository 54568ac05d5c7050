package com.drabenex.preguntados.invites.infrastructure;

import com.google.firebase.dynamiclinks.ShortDynamicLink;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Builds the inviter's short dynamic link (written from FirebaseLinkGenerator.generateCreateMatchLinkFor): emits the
 * short link's text when the task succeeds, its error when it fails.
 */
final class CreateMatchLinkOnSubscribe implements SingleOnSubscribe<String> {
    private final FirebaseLinkGenerator generator;
    private final long inviterId;

    CreateMatchLinkOnSubscribe(FirebaseLinkGenerator generator, long inviterId) {
        this.generator = generator;
        this.inviterId = inviterId;
    }

    @Override
    public void subscribe(SingleEmitter<String> emitter) {
        generator.createDynamicLink(inviterId)
                .addOnSuccessListener((ShortDynamicLink link) -> emitter.onSuccess(String.valueOf(link.getShortLink())))
                .addOnFailureListener(emitter::onError);
    }
}
