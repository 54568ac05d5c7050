/*
 * Retrofit interface declaring the HTTP endpoints of the question factory features, all scoped
 * under the path users/{userId}. Retrofit builds the implementation at runtime;
 * QuestionsFactoryRetrofitServiceCreator creates it through PreguntadosRetrofitFactory. Reads
 * return an RxJava Single that emits the decoded response body once. Writes return a Completable
 * that signals only success or failure. Several paths share a GET with a POST or PUT, so the HTTP
 * method alone tells those calls apart.
 */
package com.drabenex.preguntados.questionsfactory.infrastructure;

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

import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QuestionFactoryRetrofitClient {

    /**
     * Language and country are sent as query parameters converted to strings by Retrofit's
     * configured converter, and Retrofit omits a query parameter whose value is null.
     */
    @GET("users/{userId}/question-rating")
    Single<QuestionDTO> getQuestionToRate(@Path("userId") long userId,
                                                    @Query("lang") Language language,
                                                    @Query("country") Country country);

    /**
     * Same path as getQuestionToRate, but as a POST that carries the rating in the request body.
     */
    @POST("users/{userId}/question-rating")
    Completable sendQuestionRating(@Path("userId") long userId,
                                   @Body QuestionRatingDTO questionRating);

    /**
     * A multipart request must carry at least one part, and a MultipartBody.Part brings its own
     * part name and file name, so the annotation leaves the name out.
     */
    @Multipart
    @POST("users/{userId}/question-images")
    Single<SuggestedImageUploadedDTO> uploadPicture(@Path("userId") long userId,
                                                              @Part MultipartBody.Part file);

    /**
     * Requests a question in the source language to be translated into the target language.
     */
    @GET("users/{userId}/translate-question")
    Single<QuestionDTO> getTranslateQuestion(@Path("userId") long userId,
                                                       @Query("source_language") Language sourceLanguage,
                                                       @Query("target_language") Language targetLanguage);

    /**
     * Posts the user's translation to the same path that getTranslateQuestion reads from.
     */
    @POST("users/{userId}/translate-question")
    Completable sendTranslatedQuestion(@Path("userId") long userId, @Body UserTranslationDTO translation);

    @POST("users/{userId}/suggested-questions")
    Completable suggestQuestion(@Path("userId") long userId,
                                          @Body SuggestedQuestionDTO suggestQuestionDTO);

    /**
     * Returns the whole stats list in one response, with no filters or paging.
     */
    @GET("users/{userId}/user-factory-stats")
    Single<UserFactoryStatsListDTO> getUserFactoryStats(@Path("userId") long userId);

    @POST("users/{userId}/reported-questions")
    Completable reportQuestion(@Path("userId") long userId,
                               @Body ReportedQuestionDTO reportedQuestion);

    @GET("users/{userId}/factory/settings")
    Single<QuestionFactoryConfigResponse> getFactoryQuestionSettings(@Path("userId") long userId);

    /**
     * Unpaged form of the user questions query, filtered only by translation status and origin,
     * with results grouped by category.
     */
    @GET("users/{userId}/user-factory-stats/questions")
    Single<Map<QuestionCategory, UserQuestionStatsDTO>> getUserQuestions(@Path("userId") long userId,
                                                                @Query("status")TranslationStatus statusDTO,
                                                                @Query("origin")TranslationOrigin originDTO);

    /**
     * Paged overload on the same path: page is a primitive int, so it is always sent, while a null
     * category is simply omitted.
     */
    @GET("users/{userId}/user-factory-stats/questions")
    Single<Map<QuestionCategory, UserQuestionStatsDTO>> getUserQuestions(@Path("userId") long userId,
                                                                @Query("status")TranslationStatus statusDTO,
                                                                @Query("origin")TranslationOrigin originDTO,
                                                                @Query("page") int page,
                                                                @Query("category") QuestionCategory category);
    /**
     * Sends a PUT to the path the two getUserQuestions overloads read from, carrying the edited
     * rejected question in the body.
     */
    @PUT("users/{userId}/user-factory-stats/questions")
    Completable updateRejectedQuestion(@Path("userId") long userId,
                                         @Body FactoryQuestionDTO factoryQuestionDTO);

}
