package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import f.b.j0.a_2;

/**
 * Success handler for the second-chance call, which needs no work; only failures are handled.
 */
final class SingleModeQuestionWithImagePresenter$EmptyAction implements a_2 {
    public static final SingleModeQuestionWithImagePresenter$EmptyAction INSTANCE;

    public final void run(){
    }

    static {
        SingleModeQuestionWithImagePresenter$EmptyAction emptyAction = new SingleModeQuestionWithImagePresenter$EmptyAction();
        INSTANCE = emptyAction;
    }
}
