/*
 * Declares the remote operations behind the question factory: reading the app config, getting a
 * question to rate or translate, reading the user's stats and per-category question summaries, and
 * sending reports, ratings, suggestions, translations and edits to rejected questions. No method
 * takes a user id, because the implementation in this package adds the current user's id to each
 * request itself.
 */
package com.drabenex.preguntados.questionsfactory.config.infrastructure.repository;

import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.QuestionFactoryConfigResponse;
import com.drabenex.preguntados.questionsfactory.dto.FactoryQuestionDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.QuestionRatingDTO;
import com.drabenex.preguntados.questionsfactory.dto.ReportedQuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.SuggestedImageUploadedDTO;
import com.drabenex.preguntados.questionsfactory.dto.SuggestedQuestionDTO;
import com.drabenex.preguntados.datasource.dto.UserFactoryStatsListDTO;
import com.drabenex.preguntados.questionsfactory.dto.UserQuestionStatsDTO;
import com.drabenex.preguntados.questionsfactory.dto.UserTranslationDTO;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationStatus;

import java.io.File;
import java.util.Map;

import io.reactivex.Single;

public interface QuestionFactoryRetrofitServiceContract {
        /**
         * In the implementation this is read from local persistence, not from the network.
         */
        PreguntadosAppConfigDTO getAppConfig();
        QuestionDTO getQuestionToRate(Language language, Country country);
        QuestionDTO getTranslateQuestion(Language languageFrom, Language languageTo);
        UserFactoryStatsListDTO getUserFactoryStats();
        Map<QuestionCategory, UserQuestionStatsDTO> getUserQuestions(TranslationStatus status, TranslationOrigin origin);
        /**
         * Same query with an amount and a category added; the implementation rejects a null
         * category but passes the amount on unchecked.
         */
        Map<QuestionCategory, UserQuestionStatsDTO> getUserQuestions(TranslationStatus status, TranslationOrigin origin, int customAmount, QuestionCategory customCategory);
        void reportQuestion(ReportedQuestionDTO question);
        void sendQuestionRating(QuestionRatingDTO questionRating);
        void sendSuggestedQuestion(SuggestedQuestionDTO question);
        void sendTranslatedQuestion(UserTranslationDTO translatedQuestion);
        void updateRejectedQuestion(FactoryQuestionDTO question);
        /**
         * These two return Single values for the caller to handle. Every other method returns a plain
         * result or nothing.
         */
        Single<SuggestedImageUploadedDTO> uploadSuggestedQuestionImage(File file);
        /**
         * QuestionFactoryConfigApiService maps this response into the domain config and caches the
         * resulting Single, so its callers fetch through that service rather than here.
         */
        Single<QuestionFactoryConfigResponse> getFactoryQuestionSettings();
}
