/*
 * Builds a CategoryPresenter by pulling its collaborators from other factories (an exception
 * logger, the right-answer balance action and the minishop event observable) and combining them
 * with the caller's view and ad space.
 */
package com.drabenex.preguntados.ui.game.category.presentation;

import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory;
import com.drabenex.preguntados.rightanswer.minishop.presentation.RightAnswerPresentationFactory;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryFactory {
    public static final CategoryFactory INSTANCE = new CategoryFactory();

    private CategoryFactory() {
    }

    /**
     * The view must not be null, but adSpace may be, and then the presenter skips its ad show and
     * dispose calls.
     */
    public static final CategoryContract.Presenter createPresenter(CategoryContract.View view, AdSpace adSpace) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ExceptionLogger provide = ExceptionLoggerFactory.provide();
        Intrinsics.checkExpressionValueIsNotNull(provide, "ExceptionLoggerFactory.provide()");
        return new CategoryPresenter(view, provide, RightAnswerFactory.createGetRightAnswerBalance(), RightAnswerPresentationFactory.getRightAnswerMiniShopSubject(), adSpace);
    }
}
