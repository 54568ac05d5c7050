/*
 * Decides what a question widget does after a correct answer. When the answer animation ends, the
 * presenter fetches the piggy bank animation through an Rx Single. It shows the result if it is
 * valid and otherwise ends the widget's animations. The subscription is kept in a composite owned
 * by the presenter.
 */
package com.drabenex.preguntados.ui.game.question.view;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.ui.game.question.core.action.GetPiggyBankAnimation;
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public final class QuestionViewPresenter {

	@NonNull
	private final QuestionWidgetView view;
	@NonNull
	private final GetPiggyBankAnimation getPiggyBankAnimation;
	@NonNull
	private final CompositeDisposable subscriptions;

	public QuestionViewPresenter(@NonNull QuestionWidgetView view,
	                             @NonNull GetPiggyBankAnimation getPiggyBankAnimation) {
		this.view = view;
		this.getPiggyBankAnimation = getPiggyBankAnimation;
		this.subscriptions = new CompositeDisposable();
	}

	/**
	 * Valid results are played; otherwise endAnimations is called, the same call
	 * onQuestionAnimationEnded makes.
	 */
	private void playAnimation(@NonNull QuestionAnimation questionAnimation) {
		if (questionAnimation.isValid()) {
			view.showAnimation(questionAnimation);
		} else {
			view.endAnimations();
		}
	}

	public final void onCorrectAnswerAnimationEnd() {
		// Added to subscriptions so the pending fetch is tracked together with any others.
		subscriptions.add(getPiggyBankAnimation.get()
				.compose(RXUtils.applySingleSchedulers())
				.subscribe(new Consumer<QuestionAnimation>() {
					@Override
					public final void accept(QuestionAnimation it) {
						playAnimation(it);
					}
				}));
	}

	public final void onQuestionAnimationEnded() {
		view.endAnimations();
	}

}
