/*
 * Contract for reporting game creation and changes of question language. It has a short form and a
 * long form that adds source, list position and online status; the nullable parameters may be left
 * out.
 */
package com.drabenex.preguntados.analytics;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.datasource.dto.GameDTO;

public interface CreateGameAnalyticsTracker {
    void trackNewGame(GameDTO game, String opponent, String referral, @Nullable String originalReferral, @Nullable String originalOpponentType);
    void trackNewGame(GameDTO game, String opponent, String referral, @Nullable String source, @Nullable Integer position, @Nullable Boolean isOnline, @Nullable String originalReferral, @Nullable String originalOpponentType);
    void trackQuestionLanguage(String language);
}
