/*
 * Creates the extra-chance preview dialog for a topics question in the given category. Each call
 * builds a new fragment with a new placement named "topics_extra_chance_placement", backed by a
 * new topics service provider and a new topics tracking-attributes object.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.question.extrachance;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.extrachance.core.service.ExtraChancePlacement;
import com.drabenex.preguntados.extrachance.infrastructure.analytics.topics.TopicsExtraChanceAttributesToTrack;
import com.drabenex.preguntados.extrachance.presentation.view.nextQuestion.ExtraChanceNextQuestionPreviewFragment;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.extrachance.TopicsExtraChanceServiceProvider;

import kotlin.jvm.internal.Intrinsics;

public final class GetTopicsExtraChanceFragment {
    public final DialogFragment invoke(String category) {
        // A null category fails here before any fragment is built.
        Intrinsics.checkParameterIsNotNull(category, "category");
        return ExtraChanceNextQuestionPreviewFragment.Companion.newInstance(0L, category,
                new ExtraChancePlacement("topics_extra_chance_placement", new TopicsExtraChanceServiceProvider()),
                new TopicsExtraChanceAttributesToTrack());
    }
}
