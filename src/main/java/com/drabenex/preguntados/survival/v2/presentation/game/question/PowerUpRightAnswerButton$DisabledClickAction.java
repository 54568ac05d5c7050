/*
 * A no-argument callback that does nothing and returns Unit. Its single shared INSTANCE is the
 * default reaction when a disabled right-answer power-up button is tapped.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PowerUpRightAnswerButton$DisabledClickAction extends Lambda implements Function0 {

    public static final PowerUpRightAnswerButton$DisabledClickAction INSTANCE =
            new PowerUpRightAnswerButton$DisabledClickAction();

    PowerUpRightAnswerButton$DisabledClickAction() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        onDisabledClick();
        return Unit.INSTANCE;
    }

    public final void onDisabledClick() {
    }
}
