/*
 * Calls RetrofitQuestionFactoryClient against an interceptor that plays the server. Gson is set to
 * the data source's date format, and the error handling factory uses
 * PreguntadosServerExceptionMapper. For the question statistics path, the fake answer echoes the
 * request path and its status, page, category and origin parameters inside the returned question.
 * Each test can therefore read back what the client sent from the parsed DTO. Any other path gets
 * a settings body with only top-level sizes, which the second test uses to check how default
 * settings are derived.
 */
package com.drabenex.preguntados.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.data.retrofit.RxErrorHandlingCallAdapterFactory;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.datasource.dto.UserQuestionStatsDTO;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosServerExceptionMapper;
import com.drabenex.preguntados.questionfactory.config.domain.model.FactoryQuestionSettings;
import com.drabenex.preguntados.questionfactory.config.infrastructure.QuestionFactoryConfigResponse;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationStatus;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The data source's question factory client: the statistics screens' filters reach the server as
 * query parameters, and the answers come back as the data source's DTOs.
 */
public class QuestionFactoryClientTest {

    /** A question factory server on this machine: it answers from what each request asks. */
    private static Response answer(okhttp3.Interceptor.Chain chain) {
        HttpUrl url = chain.request().url();
        String body;
        // Every other path, such as the settings request, falls to the else branch.
        if (url.encodedPath().endsWith("/user-factory-stats/questions")) {
            // With no category parameter the answer is keyed by ARTS, which the first call relies
            // on.
            String category = url.queryParameter("category") == null ? "ARTS" : url.queryParameter("category");
            // The text field is the path, the status and the page joined by spaces. A missing page
            // prints as "null", giving for example "/users/5/user-factory-stats/questions PENDING
            // null".
            body = "{\"" + category + "\":{\"total\":1,\"questions\":[{\"id\":3,\"category\":\"" + category + "\","
                    + "\"text\":\"" + url.encodedPath() + " " + url.queryParameter("status") + " " + url.queryParameter("page") + "\","
                    + "\"origin\":\"" + url.queryParameter("origin") + "\",\"questionType\":\"IMAGE\","
                    + "\"media\":{\"base_url\":\"q3\",\"available_resolutions\":[\"md\"],\"format\":\"jpg\"}}]}}";
        } else {
            // Sends top-level sizes only, with no defaults object and no per-language settings.
            body = "{\"question_max_size\":120,\"question_min_size\":10,\"answers_max_size\":40,\"answers_min_size\":2}";
        }
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    private static RetrofitQuestionFactoryClient client() {
        return new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(new OkHttpClient.Builder().addInterceptor(QuestionFactoryClientTest::answer).build())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("MM/dd/yyyy HH:mm:ss z").create()))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(PreguntadosServerExceptionMapper.create()))
                .build()
                .create(RetrofitQuestionFactoryClient.class);
    }

    @Test
    public void userQuestionsAreFilteredByTheScreensEnumsAndKeyedByCategory() {
        // Asks for user 5, PENDING and TRANSLATION, with neither page nor category.
        Map<QuestionCategory, UserQuestionStatsDTO> all =
                client().getUserQuestions(5, TranslationStatus.PENDING, TranslationOrigin.TRANSLATION).blockingGet();
        UserFactoryTranslationStatDTO question = all.get(QuestionCategory.ARTS).getQuestions().get(0);
        assertEquals(1, all.get(QuestionCategory.ARTS).getTotal());
        // Shows that the user id goes in the path, the status is sent by name, and this overload
        // sends no page parameter.
        assertEquals("/users/5/user-factory-stats/questions PENDING null", question.getText());
        // The screen's TranslationOrigin goes out as a query value and comes back as the DTO's own
        // TranslationOrigin enum of the same name.
        assertEquals(com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin.TRANSLATION, question.getOrigin());
        // The answer has a media object, so the question has media to download.
        assertTrue(question.haveMediaToDownload());

        Map<QuestionCategory, UserQuestionStatsDTO> page =
                client().getUserQuestions(5, TranslationStatus.DISAPPROVED, TranslationOrigin.ORIGINAL, 2, QuestionCategory.SPORTS).blockingGet();
        question = page.get(QuestionCategory.SPORTS).getQuestions().get(0);
        assertNull(page.get(QuestionCategory.ARTS));
        assertEquals("/users/5/user-factory-stats/questions DISAPPROVED 2", question.getText());
        assertEquals(QuestionCategory.SPORTS, question.getCategory());
        assertEquals(com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin.ORIGINAL, question.getOrigin());
    }

    @Test
    public void settingsWithoutDefaultsAreBuiltFromTheTopLevelSizes() {
        QuestionFactoryConfigResponse settings = client().getFactoryQuestionSettings(5).blockingGet();
        // Defaults are built from the top-level sizes: 120, 10, 40 and 2.
        FactoryQuestionSettings defaults = settings.getDefaultQuestionSettings();
        assertEquals(120, defaults.getQuestionMaxSize());
        assertEquals(10, defaults.getQuestionMinSize());
        assertEquals(2, defaults.getAnswersMinSize());
        assertEquals(40, defaults.getAnswersMaxSize());
        // No image value is sent, so the image question maximum takes the question maximum, 120.
        assertEquals(120, defaults.getImageQuestionMaxSize());
        // A second call returns the same instance, so the defaults are built once and kept.
        assertSame(defaults, settings.getDefaultQuestionSettings());
        assertTrue(settings.getQuestionSettingsPerLanguage().isEmpty());
    }
}
