package com.drabenex.preguntados.invites.infrastructure;

import android.content.Intent;
import android.net.Uri;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * Reads the dynamic link that opened the app (written from FirebaseInvitesService.checkInvites): emits it once, the
 * first time that link is seen (FirebaseInvitesService.lastLinkOpened keeps the last one); completes empty when the
 * intent carries no link or the same link again; errs when the lookup fails.
 */
final class PendingLinkOnSubscribe implements MaybeOnSubscribe<PendingDynamicLinkData> {
    private final Intent intent;

    PendingLinkOnSubscribe(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void subscribe(MaybeEmitter<PendingDynamicLinkData> emitter) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(data -> {
                    Uri link = data != null ? data.getLink() : null;
                    if (link == null || link.toString().equals(FirebaseInvitesService.lastLinkOpened)) {
                        emitter.onComplete();
                    } else {
                        FirebaseInvitesService.lastLinkOpened = link.toString();
                        emitter.onSuccess(data);
                    }
                })
                .addOnFailureListener(emitter::onError);
    }
}
