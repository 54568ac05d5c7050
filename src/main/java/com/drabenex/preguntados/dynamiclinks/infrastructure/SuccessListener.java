/*
 * Ends a Maybe from a Firebase pending-link result, emitting a DynamicLink when the data converts
 * to one and otherwise completing empty.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure;

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import io.reactivex.MaybeEmitter;

final class SuccessListener<TResult> implements OnSuccessListener<PendingDynamicLinkData> {

    final MaybeEmitter<DynamicLink> emitter;

    SuccessListener(MaybeEmitter<DynamicLink> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(PendingDynamicLinkData data) {
        // No pending link means the Maybe completes without a value instead of emitting null.
        if (data == null) {
            this.emitter.onComplete();
            return;
        }
        DynamicLink link = FirebaseDynamicLinksServiceKt.toDynamicLink(data);
        // Conversion can yield null, which is handled the same as no data.
        if (link != null) {
            this.emitter.onSuccess(link);
        } else {
            this.emitter.onComplete();
        }
    }
}
