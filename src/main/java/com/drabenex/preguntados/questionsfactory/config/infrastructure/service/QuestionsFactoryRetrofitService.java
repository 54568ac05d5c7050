/*
 * Implements the question factory contract on top of a Retrofit client and adds the current user's
 * id to every remote call. The id is read from userProvider each time a call is made and is never
 * stored. Most methods block on the client's Single or Completable, so they hold the calling
 * thread until the response arrives and rethrow request errors to the caller. The settings fetch
 * and the image upload hand back their Single for the caller to subscribe to. Only the app config
 * comes from local persistence, through a lazily obtained DtoPersistenceManager.
 */
package com.drabenex.preguntados.questionsfactory.config.infrastructure.service;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.QuestionFactoryConfigResponse;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.repository.QuestionFactoryRetrofitServiceContract;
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
import com.drabenex.preguntados.questionsfactory.infrastructure.QuestionFactoryRetrofitClient;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationStatus;

import java.io.File;
import java.util.Map;

import io.reactivex.Single;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class QuestionsFactoryRetrofitService implements QuestionFactoryRetrofitServiceContract {
    /**
     * Storage key for the persisted app config DTO; getAppConfig reads only this key.
     */
    private static final String APP_CONFIG_DTO_KEY = "com.drabenex.preguntados.APP_CONFIG";

    /**
     * Companion has no members, so it exposes nothing beyond its own existence.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Created through DtoManagerProvider on the first getDtoManager call, so building the service
     * does not touch the persistence singleton. Kotlin's default lazy mode synchronizes that first
     * initialization.
     */
    private final Lazy dtoManagerDelegate;
    private final QuestionFactoryRetrofitClient questionFactoryRetrofitClient;
    /**
     * Invoked once per request, so a change of user takes effect on the next call. Its boxed Long
     * is unwrapped through Number.
     */
    private final Function0<Long> userProvider;

    public QuestionsFactoryRetrofitService(QuestionFactoryRetrofitClient questionFactoryRetrofitClient,
                                           Function0<Long> userProvider) {
        Intrinsics.checkParameterIsNotNull(questionFactoryRetrofitClient, "questionFactoryRetrofitClient");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        this.questionFactoryRetrofitClient = questionFactoryRetrofitClient;
        this.userProvider = userProvider;
        this.dtoManagerDelegate = LazyKt.lazy(DtoManagerProvider.INSTANCE);
    }

    private final DtoPersistenceManager getDtoManager() {
        return (DtoPersistenceManager) this.dtoManagerDelegate.getValue();
    }

    @Override
    public PreguntadosAppConfigDTO getAppConfig() {
        // If nothing is stored under the key, the null check below throws instead of returning
        // null.
        Object dto = getDtoManager().getDto(APP_CONFIG_DTO_KEY, PreguntadosAppConfigDTO.class);
        Intrinsics.checkExpressionValueIsNotNull(dto, "dtoManager.getDto(APP_CO…AppConfigDTO::class.java)");
        return (PreguntadosAppConfigDTO) dto;
    }

    @Override
    public Single<QuestionFactoryConfigResponse> getFactoryQuestionSettings() {
        // This does not block. The user id is read when this method is called, not when the
        // returned Single is subscribed.
        return questionFactoryRetrofitClient.getFactoryQuestionSettings(((Number) userProvider.invoke()).longValue());
    }

    @Override
    public QuestionDTO getQuestionToRate(Language language, Country country) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        Intrinsics.checkParameterIsNotNull(country, "country");
        // blockingGet waits for the single response and rethrows its error. A null body is then
        // rejected by the check that follows.
        Object response = questionFactoryRetrofitClient.getQuestionToRate(((Number) userProvider.invoke()).longValue(),
                language, country).blockingGet();
        Intrinsics.checkExpressionValueIsNotNull(response, "questionFactoryRetrofitC…e, country).blockingGet()");
        return (QuestionDTO) response;
    }

    @Override
    public QuestionDTO getTranslateQuestion(Language languageFrom, Language languageTo) {
        Intrinsics.checkParameterIsNotNull(languageFrom, "languageFrom");
        Intrinsics.checkParameterIsNotNull(languageTo, "languageTo");
        Object response = questionFactoryRetrofitClient.getTranslateQuestion(((Number) userProvider.invoke()).longValue(),
                languageFrom, languageTo).blockingGet();
        Intrinsics.checkExpressionValueIsNotNull(response, "questionFactoryRetrofitC…languageTo).blockingGet()");
        return (QuestionDTO) response;
    }

    @Override
    public UserFactoryStatsListDTO getUserFactoryStats() {
        Object response = questionFactoryRetrofitClient.getUserFactoryStats(((Number) userProvider.invoke()).longValue()).blockingGet();
        Intrinsics.checkExpressionValueIsNotNull(response, "questionFactoryRetrofitC…Provider()).blockingGet()");
        return (UserFactoryStatsListDTO) response;
    }

    @Override
    public Map<QuestionCategory, UserQuestionStatsDTO> getUserQuestions(TranslationStatus status,
                                                                        TranslationOrigin origin) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(origin, "origin");
        Object response = questionFactoryRetrofitClient
                .getUserQuestions(((Number) userProvider.invoke()).longValue(), status, origin).blockingGet();
        Intrinsics.checkExpressionValueIsNotNull(response, "questionFactoryRetrofitC…us, origin).blockingGet()");
        // Unchecked cast: the map's key and value types are taken on trust from the client's
        // declared result.
        return (Map) response;
    }

    @Override
    public Map<QuestionCategory, UserQuestionStatsDTO> getUserQuestions(TranslationStatus status,
                                                                        TranslationOrigin origin,
                                                                        int customAmount,
                                                                        QuestionCategory category) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(origin, "origin");
        // The contract calls this parameter customCategory. Here it must be non-null, while
        // customAmount is forwarded with no range check.
        Intrinsics.checkParameterIsNotNull(category, "category");
        Object response = questionFactoryRetrofitClient
                .getUserQuestions(((Number) userProvider.invoke()).longValue(), status, origin, customAmount,
                        category).blockingGet();
        Intrinsics.checkExpressionValueIsNotNull(response, "questionFactoryRetrofitC…, category).blockingGet()");
        return (Map) response;
    }

    @Override
    public void reportQuestion(ReportedQuestionDTO question) {
        Intrinsics.checkParameterIsNotNull(question, "question");
        // blockingAwait returns nothing on success and throws if the request fails. The same
        // pattern is used by every send method below.
        questionFactoryRetrofitClient.reportQuestion(((Number) userProvider.invoke()).longValue(), question).blockingAwait();
    }

    @Override
    public void sendQuestionRating(QuestionRatingDTO questionRating) {
        Intrinsics.checkParameterIsNotNull(questionRating, "questionRating");
        questionFactoryRetrofitClient.sendQuestionRating(((Number) userProvider.invoke()).longValue(), questionRating)
                .blockingAwait();
    }

    @Override
    public void sendSuggestedQuestion(SuggestedQuestionDTO question) {
        Intrinsics.checkParameterIsNotNull(question, "question");
        questionFactoryRetrofitClient.suggestQuestion(((Number) userProvider.invoke()).longValue(), question).blockingAwait();
    }

    @Override
    public void sendTranslatedQuestion(UserTranslationDTO translatedQuestion) {
        Intrinsics.checkParameterIsNotNull(translatedQuestion, "translatedQuestion");
        questionFactoryRetrofitClient
                .sendTranslatedQuestion(((Number) userProvider.invoke()).longValue(), translatedQuestion).blockingAwait();
    }

    @Override
    public void updateRejectedQuestion(FactoryQuestionDTO question) {
        Intrinsics.checkParameterIsNotNull(question, "question");
        questionFactoryRetrofitClient.updateRejectedQuestion(((Number) userProvider.invoke()).longValue(), question).blockingAwait();
    }

    @Override
    public Single<SuggestedImageUploadedDTO> uploadSuggestedQuestionImage(File fileToUpload) {
        Intrinsics.checkParameterIsNotNull(fileToUpload, "fileToUpload");
        okhttp3.MediaType parse = okhttp3.MediaType.parse("image/*");
        RequestBody create = RequestBody.create(parse, fileToUpload);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", fileToUpload.getName(), create);
        QuestionFactoryRetrofitClient questionFactoryRetrofitClient2 = questionFactoryRetrofitClient;
        // As elsewhere, the user id is taken when this method runs.
        long longValue = ((Number) userProvider.invoke()).longValue();
        Intrinsics.checkExpressionValueIsNotNull(filePart, "filePart");
        return questionFactoryRetrofitClient2.uploadPicture(longValue, filePart);
    }

    /**
     * Holds no state. The public constructor ignores its argument and delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
