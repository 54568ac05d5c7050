/*
 * Base for question animations that keep a fixed path and leave validity to subclasses; the shared
 * Companion builds them, wrapping a given path in ValidAnimation or returning a new
 * EmptyAnimation.
 */
package com.drabenex.preguntados.ui.game.question.view.animation;

public abstract class QuestionAnimation {

    public static final String Empty = "";
    public static final String WhiteSpace = " ";
    private final String animationPath;

    public QuestionAnimation(final String animationPath) {
        this.animationPath = animationPath;
    }

    public abstract boolean isValid();

    public final String getAnimationPath() {
        return animationPath;
    }

    public static final class Companion {

        private Companion() { }

        public final QuestionAnimation create(final String animationPath) {
            return new ValidAnimation(animationPath);
        }

        public final QuestionAnimation empty() {
            return new EmptyAnimation();
        }

    }

    /**
     * The Companion constructor is private, so callers reach create and empty only through this
     * shared instance.
     */
    public static final QuestionAnimation.Companion Companion = new QuestionAnimation.Companion();
}
