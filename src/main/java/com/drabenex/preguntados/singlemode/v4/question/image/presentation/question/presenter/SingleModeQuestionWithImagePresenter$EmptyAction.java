/*
 * Provides a shared Action whose run does nothing, usable wherever an Action is required but no
 * work is needed.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import io.reactivex.functions.Action;

final class SingleModeQuestionWithImagePresenter$EmptyAction implements Action {
    public static final SingleModeQuestionWithImagePresenter$EmptyAction INSTANCE;

    public final void run(){
    }

    static {
        SingleModeQuestionWithImagePresenter$EmptyAction emptyAction = new SingleModeQuestionWithImagePresenter$EmptyAction();
        // Created once, when the class is initialised.
        INSTANCE = emptyAction;
    }
}
