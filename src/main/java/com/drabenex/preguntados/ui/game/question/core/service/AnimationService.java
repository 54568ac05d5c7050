/*
 * Contract for supplying a question animation asynchronously as an RxJava Single.
 */
package com.drabenex.preguntados.ui.game.question.core.service;

import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation;

import io.reactivex.Single;

public interface AnimationService {

    Single<QuestionAnimation> get();
}
