/*
 * The two callbacks the presenter uses to play one animation or end all running animations.
 */
package com.drabenex.preguntados.ui.game.question.view;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation;

public interface QuestionWidgetView {

	void showAnimation(@NonNull QuestionAnimation boxAnimation);

	void endAnimations();

}
