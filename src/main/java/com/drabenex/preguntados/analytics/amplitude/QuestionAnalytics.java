/*
 * Sends a custom analytics event for each answered question, carrying the game id, correctness,
 * the game type and category mapped to their tracked names, and the crown flag. The same
 * attributes are sent again under a separate key when the tag in the config stored on disk passes
 * AnswerQuestionV2_1ABTestService's check. The static getSampledInfoKeys forwards to the shared
 * companion.
 */
package com.drabenex.preguntados.analytics.amplitude;

import android.content.Context;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.ui.game.question.core.service.AnswerQuestionV2_1ABTestService;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

public class QuestionAnalytics {

    /**
     * Single shared companion; null is only the marker argument of its constructor.
     */
    public static final QuestionAnalytics$Companion Companion = new QuestionAnalytics$Companion(null);
    private final Context context;

    public QuestionAnalytics(Context context) {
        this.context = context;
    }

    public void trackQuestionAnswer(long gameId, boolean isCorrect, GameType gameType, QuestionCategory category, boolean isCrownQuestion) {
        // Game type and category are converted through PropertyToTrackParser before being attached
        // as strings.
        String amplitudeGameType =  PropertyToTrackParser.Companion.getAmplitudeGameTypeName(gameType);
        String questionCategory = PropertyToTrackParser.Companion.getQuestionCategoryToTrack(category);
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("game_id", gameId);
        attributes.add("is_correct", isCorrect);
        attributes.add("game_type", amplitudeGameType);
        attributes.add("question_category", questionCategory);
        attributes.add("is_crown_question", isCrownQuestion);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GAMEPLAY_QUESTION_ANSWER, attributes);
        // Reuses the same attributes object, so the second event carries exactly the fields of the
        // first.
        trackFixTurnQuestionAnswer(attributes);
    }

    private final void trackFixTurnQuestionAnswer(UserInfoAttributes attributes){
        // Default kept when there is no config on disk or the config has no tag.
        String tag = "";
        AnswerQuestionV2_1ABTestService answerQuestionV2_1ABTestService = new AnswerQuestionV2_1ABTestService();
        // The config is read from disk again on every tracked answer; nothing here caches it.
        DiskAppConfigRepository diskAppConfigRepository = DiskAppConfigRepositoryProvider.provide();
        Optional<PreguntadosAppConfig> appConfig = diskAppConfigRepository.getFromDisk();
        if (appConfig.isPresent()) {
            Optional<String> appTag = appConfig.get().getTag();
            if (appTag.isPresent()) {
                tag = appConfig.get().getTag().get();
            }
        }
        // Only the result of tagBelongsToABTest decides whether the second event is sent.
        if (answerQuestionV2_1ABTestService.tagBelongsToABTest(tag)){
            UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GAMEPLAY_FIX_TURN_QUESTION_ANSWER, attributes);
        }

    }

    /**
     * Static entry point that delegates to the companion.
     */
    public static final UserInfoKey[] getSampledInfoKeys() {
        return Companion.getSampledInfoKeys();
    }

}
