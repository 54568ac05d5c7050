/*
 * Subscribe action behind PlayElreRioView.playBounceIn. Each subscription bounces the whole card
 * in, then BounceInCompletion bounces the play button and completes the emitter.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

final class PlayBounceInEmitter implements CompletableOnSubscribe {
    final PlayElreRioView view;

    PlayBounceInEmitter(PlayElreRioView playElreRioView) {
        this.view = playElreRioView;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        PlayElreRioViewKt.bounceIn(this.view, new BounceInCompletion(this, emitter));
    }
}
