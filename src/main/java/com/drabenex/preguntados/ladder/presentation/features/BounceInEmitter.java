/*
 * Completable source for AvailableFeatureView.playBounceIn: each subscription bounces the whole
 * card, then passes control to ButtonBounceAction with the emitter; it touches views, so it must
 * be subscribed on the main thread.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

final class BounceInEmitter implements CompletableOnSubscribe {
    final AvailableFeatureView view;

    BounceInEmitter(AvailableFeatureView availableFeatureView) {
        this.view = availableFeatureView;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        AvailableFeatureViewKt.bounceIn(this.view, new ButtonBounceAction(this, emitter));
    }
}
