/*
 * Reports each answered classic-mode question as an analytics event. The constructor registers the
 * event name "Gameplay - Question Answer" once through RegisterEvents. Each later call to
 * trackQuestionAnswer sends that same name through the kept TrackEvent, together with a map of
 * string properties.
 */
package com.drabenex.preguntados.analytics.amplitude;

import com.drabenex.preguntados.analytics.core.actions.RegisterEvents;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

import kotlin.collections.SetsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

import java.util.Map;

public class QuestionAnswerTracker {

    private final TrackEvent trackEvent;

    public QuestionAnswerTracker(RegisterEvents registerEvents, TrackEvent trackEvent) {
        Intrinsics.checkParameterIsNotNull(registerEvents, "registerEvents");
        Intrinsics.checkParameterIsNotNull(trackEvent, "trackEvent");
        this.trackEvent = trackEvent;
        // Registration happens at construction, so the event name is registered before any
        // tracking call on this instance can send it.
        registerEvents.invoke(SetsKt.setOf("Gameplay - Question Answer"));
    }

    public void trackQuestionAnswer(final long gameId,
                                    final boolean isCorrect,
                                    final QuestionCategory category,
                                    final boolean isCrownQuestion) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        // The category is converted to its tracked string by PropertyToTrackParser instead of
        // being sent as the enum value.
        String questionCategoryToTrack = PropertyToTrackParser.Companion.getQuestionCategoryToTrack(category);
        // Every value is a string. For example, gameId 42 with a correct, non-crown answer gives
        // game_id "42", is_correct "true" and is_crown_question "false", while game_type is always
        // "classic".
        Map<String, String> addProperties = MapsKt.mapOf(TuplesKt.to("game_id", String.valueOf(gameId)),
                TuplesKt.to("is_correct", String.valueOf(isCorrect)),
                TuplesKt.to("game_type", "classic"),
                TuplesKt.to("question_category", questionCategoryToTrack),
                TuplesKt.to("is_crown_question", String.valueOf(isCrownQuestion)));

        trackEvent.invoke("Gameplay - Question Answer", addProperties);
    }
}
