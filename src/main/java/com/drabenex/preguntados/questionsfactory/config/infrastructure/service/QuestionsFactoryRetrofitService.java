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

import k.a.c0;

import m.f0.c.a;
import m.f0.d.m_2;
import m.g_2;
import m.i_2;

import n.d0;
import n.i0;

/**
 * Implements the contract over QuestionFactoryRetrofitClient. The user id is read from
 * userProvider on every call rather than stored, so each request uses whichever user the provider
 * reports at that moment.
 */
public final class QuestionsFactoryRetrofitService implements QuestionFactoryRetrofitServiceContract {
    /**
     * getAppConfig reads the locally persisted app config under this key. It must match the key
     * used when that config was saved.
     */
    private static final String APP_CONFIG_DTO_KEY = "com.drabenex.preguntados.APP_CONFIG";

    public static final Companion Companion = new Companion(null);

    private final g_2 dtoManagerDelegate;
    private final QuestionFactoryRetrofitClient questionFactoryRetrofitClient;
    private final a<Long> userProvider;

    public QuestionsFactoryRetrofitService(QuestionFactoryRetrofitClient questionFactoryRetrofitClient,
                                           a<Long> userProvider) {
        m_2.c(questionFactoryRetrofitClient, "questionFactoryRetrofitClient");
        m_2.c(userProvider, "userProvider");
        this.questionFactoryRetrofitClient = questionFactoryRetrofitClient;
        this.userProvider = userProvider;
        // The persistence manager comes through DtoManagerProvider rather than through a
        // constructor argument.
        this.dtoManagerDelegate = i_2.b(DtoManagerProvider.INSTANCE);
    }

    private final DtoPersistenceManager getDtoManager() {
        return (DtoPersistenceManager) this.dtoManagerDelegate.getValue();
    }

    @Override
    public PreguntadosAppConfigDTO getAppConfig() {
        // Reads from local storage, not from the server, and involves no user id.
        Object dto = getDtoManager().getDto(APP_CONFIG_DTO_KEY, PreguntadosAppConfigDTO.class);
        m_2.b(dto, "dtoManager.getDto(APP_CO…AppConfigDTO::class.java)");
        return (PreguntadosAppConfigDTO) dto;
    }

    @Override
    public c0<QuestionFactoryConfigResponse> getFactoryQuestionSettings() {
        // Returned exactly as the client gives it, with no further call, unlike the fetches below.
        return questionFactoryRetrofitClient.getFactoryQuestionSettings(((Number) userProvider.invoke()).longValue());
    }

    @Override
    public QuestionDTO getQuestionToRate(Language language, Country country) {
        m_2.c(language, "language");
        m_2.c(country, "country");
        // If userProvider yields null, the cast passes but longValue() throws NullPointerException
        // before any request is built.
        Object response = questionFactoryRetrofitClient.getQuestionToRate(((Number) userProvider.invoke()).longValue(),
                language, country).e();
        m_2.b(response, "questionFactoryRetrofitC…e, country).blockingGet()");
        return (QuestionDTO) response;
    }

    @Override
    public QuestionDTO getTranslateQuestion(Language languageFrom, Language languageTo) {
        m_2.c(languageFrom, "languageFrom");
        m_2.c(languageTo, "languageTo");
        Object response = questionFactoryRetrofitClient.getTranslateQuestion(((Number) userProvider.invoke()).longValue(),
                languageFrom, languageTo).e();
        m_2.b(response, "questionFactoryRetrofitC…languageTo).blockingGet()");
        return (QuestionDTO) response;
    }

    @Override
    public UserFactoryStatsListDTO getUserFactoryStats() {
        Object response = questionFactoryRetrofitClient.getUserFactoryStats(((Number) userProvider.invoke()).longValue()).e();
        m_2.b(response, "questionFactoryRetrofitC…Provider()).blockingGet()");
        return (UserFactoryStatsListDTO) response;
    }

    @Override
    public Map<QuestionCategory, UserQuestionStatsDTO> getUserQuestions(TranslationStatus status,
                                                                        TranslationOrigin origin) {
        m_2.c(status, "status");
        m_2.c(origin, "origin");
        Object response = questionFactoryRetrofitClient
                .getUserQuestions(((Number) userProvider.invoke()).longValue(), status, origin).e();
        m_2.b(response, "questionFactoryRetrofitC…us, origin).blockingGet()");
        // Unchecked cast: the map's key and value types are not verified here, so a mismatch only
        // shows up where entries are read.
        return (Map) response;
    }

    @Override
    public Map<QuestionCategory, UserQuestionStatsDTO> getUserQuestions(TranslationStatus status,
                                                                        TranslationOrigin origin,
                                                                        int customAmount,
                                                                        QuestionCategory category) {
        m_2.c(status, "status");
        m_2.c(origin, "origin");
        m_2.c(category, "category");
        // customAmount is forwarded as given, with no range applied here.
        Object response = questionFactoryRetrofitClient
                .getUserQuestions(((Number) userProvider.invoke()).longValue(), status, origin, customAmount,
                        category).e();
        m_2.b(response, "questionFactoryRetrofitC…, category).blockingGet()");
        return (Map) response;
    }

    @Override
    public void reportQuestion(ReportedQuestionDTO question) {
        m_2.c(question, "question");
        questionFactoryRetrofitClient.reportQuestion(((Number) userProvider.invoke()).longValue(), question).g();
    }

    @Override
    public void sendQuestionRating(QuestionRatingDTO questionRating) {
        m_2.c(questionRating, "questionRating");
        questionFactoryRetrofitClient.sendQuestionRating(((Number) userProvider.invoke()).longValue(), questionRating)
                .g();
    }

    @Override
    public void sendSuggestedQuestion(SuggestedQuestionDTO question) {
        m_2.c(question, "question");
        questionFactoryRetrofitClient.suggestQuestion(((Number) userProvider.invoke()).longValue(), question).g();
    }

    @Override
    public void sendTranslatedQuestion(UserTranslationDTO translatedQuestion) {
        m_2.c(translatedQuestion, "translatedQuestion");
        questionFactoryRetrofitClient
                .sendTranslatedQuestion(((Number) userProvider.invoke()).longValue(), translatedQuestion).g();
    }

    @Override
    public void updateRejectedQuestion(FactoryQuestionDTO question) {
        m_2.c(question, "question");
        questionFactoryRetrofitClient.updateRejectedQuestion(((Number) userProvider.invoke()).longValue(), question);
    }

    @Override
    public c0<SuggestedImageUploadedDTO> uploadSuggestedQuestionImage(File fileToUpload) {
        m_2.c(fileToUpload, "fileToUpload");
        n.c0 parse = n.c0.d("image/*");
        i0 create = i0.create(parse, fileToUpload);
        // The server receives the part under the name "file", with the local file name as its
        // filename.
        d0.b filePart = d0.b.c("file", fileToUpload.getName(), create);
        QuestionFactoryRetrofitClient questionFactoryRetrofitClient2 = questionFactoryRetrofitClient;
        long longValue = ((Number) userProvider.invoke()).longValue();
        m_2.b(filePart, "filePart");
        // Like getFactoryQuestionSettings, the upload is handed back without the trailing call
        // that the send methods make.
        return questionFactoryRetrofitClient2.uploadPicture(longValue, filePart);
    }

    /**
     * Holds no state or members.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument is ignored. It only selects this overload, which delegates to the private
         * constructor.
         */
        public Companion(m.f0.d.g_2 defaultConstructorMarker) {
            this();
        }
    }
}
