/*
 * Placeholder question animation that passes the Empty constant as its path and always reports
 * itself invalid.
 */
package com.drabenex.preguntados.ui.game.question.view.animation;

public final class EmptyAnimation extends QuestionAnimation {

    public EmptyAnimation() {
        super(Empty);
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
