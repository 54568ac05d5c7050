/*
 * Holds one process-wide PublishSubject of mini-shop events that producers and listeners share
 * through the static getter. The subject is created in the static initializer, so it exists before
 * any caller can reach it.
 */
package com.drabenex.preguntados.rightanswer.minishop.presentation;

import com.drabenex.preguntados.rightanswer.minishop.presentation.presenter.RightAnswerMiniShopEvent;

import io.reactivex.subjects.PublishSubject;

public final class RightAnswerPresentationFactory {

    public static final RightAnswerPresentationFactory INSTANCE;
    /**
     * PublishSubject gives each subscriber only the events emitted after it subscribes, so a
     * listener must subscribe before the purchase event is sent.
     */
    private static final PublishSubject<RightAnswerMiniShopEvent> rightAnswerMiniShopSubject;

    private RightAnswerPresentationFactory() {
    }

    public static final PublishSubject<RightAnswerMiniShopEvent> getRightAnswerMiniShopSubject() {
        return rightAnswerMiniShopSubject;
    }

    static {
        RightAnswerPresentationFactory instance = new RightAnswerPresentationFactory();
        INSTANCE = instance;
        // Created once when the class loads, so every caller gets this same instance.
        PublishSubject subject = PublishSubject.create();
        rightAnswerMiniShopSubject = subject;
    }
}
