/*
 * Collects fragment arguments in the Bundle held by the AndroidAnnotations FragmentBuilder base,
 * then produces a QuestionPreviewFragment_ carrying them. The setters can be chained in any order
 * before build.
 */
package com.drabenex.preguntados.ui.game.question.preview;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;

import org.androidannotations.api.builder.FragmentBuilder;

public class QuestionPreviewFragment_$FragmentBuilder_
    extends FragmentBuilder<QuestionPreviewFragment_$FragmentBuilder_, QuestionPreviewFragment>
{


    @Override
    public QuestionPreviewFragment build() {
        QuestionPreviewFragment_ fragment_ = new QuestionPreviewFragment_();
        // The keys written by the setters below are read back by
        // QuestionPreviewFragment_.restoreArguments during onCreate.
        fragment_.setArguments(args);
        return fragment_;
    }

    public QuestionPreviewFragment_$FragmentBuilder_ mQuestion(QuestionDTO mQuestion) {
        args.putSerializable(QuestionPreviewFragment_.M_QUESTION_ARG, mQuestion);
        return this;
    }

    public QuestionPreviewFragment_$FragmentBuilder_ mSelectedAnswer(int mSelectedAnswer) {
        args.putInt(QuestionPreviewFragment_.M_SELECTED_ANSWER_ARG, mSelectedAnswer);
        return this;
    }

}
