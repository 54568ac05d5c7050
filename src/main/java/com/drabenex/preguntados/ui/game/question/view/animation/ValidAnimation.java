/*
 * A question animation that counts as valid only when its path is non-empty and passes two further
 * checks on the path.
 */
package com.drabenex.preguntados.ui.game.question.view.animation;

import kotlin.text.StringsKt;

public final class ValidAnimation extends QuestionAnimation {
    public ValidAnimation(String animationPath) {
        super(animationPath);
    }

    @Override
    public boolean isValid() {
        boolean notEmpty = getAnimationPath().length() > 0;
        // The length check runs first, so both StringsKt checks are reached only for non-empty
        // paths.
        return notEmpty && !StringsKt.j(getAnimationPath()) && !StringsKt.r(getAnimationPath(), " ", false, 2, null);
    }
}
