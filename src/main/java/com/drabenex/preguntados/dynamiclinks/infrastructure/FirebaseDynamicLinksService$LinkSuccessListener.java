/*
 * Feeds a Firebase pending-link result into a MaybeEmitter. A null result completes the Maybe
 * empty; otherwise it emits a DynamicLink holding the link as text and the click time as a Date.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure;

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import java.util.Date;

import io.reactivex.MaybeEmitter;

final class FirebaseDynamicLinksService$LinkSuccessListener<TResult> implements OnSuccessListener<PendingDynamicLinkData> {
    final MaybeEmitter emitter;

    FirebaseDynamicLinksService$LinkSuccessListener(MaybeEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
        if (pendingDynamicLinkData == null) {
            emitter.onComplete();
        } else {
            // String.valueOf turns a null link into the text "null" rather than throwing, and the
            // Date constructor reads the timestamp as milliseconds.
            DynamicLink dynamicLink = new DynamicLink(String.valueOf(pendingDynamicLinkData.getLink()), new Date(pendingDynamicLinkData.getClickTimestamp()));
            emitter.onSuccess(dynamicLink);
        }
    }
}
