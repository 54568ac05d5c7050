package com.drabenex.preguntados.analytics.amplitude;

import com.drabenex.preguntados.analytics.core.actions.RegisterEvents;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.datasource.dto.enums.QuestionCategory;

import d.a.ad;
import d.a.y;
import d.d.b.m;
import d.q;

import java.util.Map;

/**
 * Sends one analytics event per answered question. The event name is registered once, when the
 * tracker is built.
 */
public class QuestionAnswerTracker {

    private final TrackEvent trackEvent;

    public QuestionAnswerTracker(RegisterEvents registerEvents, TrackEvent trackEvent) {
        m.b(registerEvents, "registerEvents");
        m.b(trackEvent, "trackEvent");
        this.trackEvent = trackEvent;
        // The name registered here must match the one tracked below character for character.
        registerEvents.invoke(ad.a("Gameplay - Question Answer"));
    }

    public void trackQuestionAnswer(final long gameId,
                                    final boolean isCorrect,
                                    final QuestionCategory category,
                                    final boolean isCrownQuestion) {
        m.b(category, "category");
        String questionCategoryToTrack = PropertyToTrackParser.Companion.getQuestionCategoryToTrack(category);
        // Every value is sent as a string. game_type is always "classic" here, whatever game the
        // id belongs to.
        Map<String, String> addProperties = y.a(q.a("game_id", String.valueOf(gameId)),
                q.a("is_correct", String.valueOf(isCorrect)),
                q.a("game_type", "classic"),
                q.a("question_category", questionCategoryToTrack),
                q.a("is_crown_question", String.valueOf(isCrownQuestion)));

        trackEvent.invoke("Gameplay - Question Answer", addProperties);
    }
}
