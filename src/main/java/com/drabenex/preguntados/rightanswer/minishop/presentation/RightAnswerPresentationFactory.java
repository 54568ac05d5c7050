package com.drabenex.preguntados.rightanswer.minishop.presentation;

import com.drabenex.preguntados.rightanswer.minishop.presentation.presenter.RightAnswerMiniShopEvent;

import e.b.r0.c_2;

public final class RightAnswerPresentationFactory {

    public static final RightAnswerPresentationFactory INSTANCE;
    /**
     * Created once during class initialisation, so every caller of getRightAnswerMiniShopSubject
     * shares the same object for mini shop events.
     */
    private static final c_2<RightAnswerMiniShopEvent> rightAnswerMiniShopSubject;

    private RightAnswerPresentationFactory() {
    }

    public static final c_2<RightAnswerMiniShopEvent> getRightAnswerMiniShopSubject() {
        return rightAnswerMiniShopSubject;
    }

    static {
        RightAnswerPresentationFactory instance = new RightAnswerPresentationFactory();
        INSTANCE = instance;
        c_2 subject = c_2.b();
        rightAnswerMiniShopSubject = subject;
    }
}
