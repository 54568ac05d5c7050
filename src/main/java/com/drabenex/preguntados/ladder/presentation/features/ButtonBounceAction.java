/*
 * Second step of the card's bounce-in: invoked once the card settles, it bounces the card's play
 * button and, through EmitterCompleteAction, completes the Completable when that bounce ends.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import com.drabenex.preguntados.ladder.R;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton;

import io.reactivex.CompletableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ButtonBounceAction extends Lambda implements Function0 {
    final CompletableEmitter emitter;
    final BounceInEmitter bounceInEmitter;

    ButtonBounceAction(BounceInEmitter bounceInEmitter, CompletableEmitter emitter) {
        super(0);
        this.bounceInEmitter = bounceInEmitter;
        this.emitter = emitter;
    }

    public final void bounceButton() {
        // Reaches the card through the BounceInEmitter that created it; the button is reset to
        // scale 0, so it pops in after the card.
        StyleGuideTextButton styleGuideTextButton = (StyleGuideTextButton) this.bounceInEmitter.view.findViewById(R.id.availableFeaturePlay);
        AvailableFeatureViewKt.bounceIn(styleGuideTextButton, new EmitterCompleteAction(this.emitter));
    }

    @Override
    // kotlin.jvm.functions.Function0
    public Object invoke() {
        bounceButton();
        return Unit.INSTANCE;
    }
}
