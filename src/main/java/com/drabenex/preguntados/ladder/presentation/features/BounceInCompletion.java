/*
 * Runs when the card's bounce-in ends. It looks up the play button inside the owning
 * PlayElreRioView, bounces that button in the same way, and completes the emitter only when the
 * button's animation ends. A subscriber to playBounceIn therefore sees completion after both
 * animations have run, one after the other.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import com.drabenex.preguntados.ladder.R;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton;

import io.reactivex.CompletableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BounceInCompletion extends Lambda implements Function0 {
    final PlayBounceInEmitter owner;
    final CompletableEmitter emitter;

    BounceInCompletion(PlayBounceInEmitter playBounceInEmitter, CompletableEmitter emitter) {
        super(0);
        this.owner = playBounceInEmitter;
        this.emitter = emitter;
    }

    public final void playBounceOnButton() {
        // The cast requires playElreRioButton to exist in the owner's layout as a
        // StyleGuideTextButton.
        StyleGuideTextButton styleGuideTextButton = (StyleGuideTextButton) this.owner.view.findViewById(R.id.playElreRioButton);

        // Completes the emitter once the button bounce has finished
        final class OnBounceEnded extends Lambda implements Function0 {
            OnBounceEnded() {
                super(0);
            }

            public final void complete() {
                BounceInCompletion.this.emitter.onComplete();
            }

            @Override
            public Object invoke() {
                complete();
                return Unit.INSTANCE;
            }
        }
        // Starting the button's bounce here makes it follow the card's bounce instead of
        // overlapping it.
        PlayElreRioViewKt.bounceIn(styleGuideTextButton, new OnBounceEnded());
    }

    @Override
    public Object invoke() {
        playBounceOnButton();
        return Unit.INSTANCE;
    }
}
