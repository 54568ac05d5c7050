/*
 * Bridges a Tasks success callback to RxJava, emitting the short link as a string.
 */
package com.drabenex.preguntados.invites.infrastructure.service;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import io.reactivex.SingleEmitter;

final class SuccessListener<TResult> implements OnSuccessListener<ShortDynamicLink> {

    final SingleEmitter<String> emitter;

     SuccessListener(SingleEmitter<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(ShortDynamicLink dynamicLink) {
        // String.valueOf turns a null short link into the text "null" rather than throwing.
        this.emitter.onSuccess(String.valueOf(dynamicLink.getShortLink()));
    }
}
