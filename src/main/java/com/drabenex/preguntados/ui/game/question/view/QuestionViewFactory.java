/*
 * Wires a presenter to its view: the piggy bank action gets its animation service from
 * QuestionServiceFactory, and each createPresenter call builds a new presenter and action.
 */
package com.drabenex.preguntados.ui.game.question.view;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.ui.game.question.core.action.GetPiggyBankAnimation;
import com.drabenex.preguntados.ui.game.question.core.factory.QuestionServiceFactory;

public final class QuestionViewFactory {

	public static final QuestionViewFactory INSTANCE = new QuestionViewFactory();

	private QuestionViewFactory() {}

	@NonNull
	public static QuestionViewPresenter createPresenter(@NonNull QuestionWidgetView view) {
		return new QuestionViewPresenter(view,
				new GetPiggyBankAnimation(QuestionServiceFactory.INSTANCE.createAnimationService()));
	}

}
