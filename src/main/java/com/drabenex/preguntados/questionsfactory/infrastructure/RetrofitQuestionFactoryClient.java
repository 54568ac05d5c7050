/*
 * Retrofit declaration of the question-factory HTTP endpoints, each scoped under users/{userId}.
 * Reads (settings, stats, a question to rate or translate, the user's own questions) return
 * Single, so each emits exactly one parsed body or an error. Most writes return Completable, which
 * only signals success or failure. The image upload is the exception: it returns the
 * uploaded-image description. The user-factory-stats/questions path is shared by a paged,
 * category-filtered GET, an unfiltered GET and a PUT that updates a rejected question.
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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitQuestionFactoryClient {

    @GET("users/{userId}/factory/settings")
    Single<QuestionFactoryConfigResponse> getFactoryQuestionSettings(@Path("userId") long userId);

    @GET("users/{userId}/user-factory-stats")
    Single<UserFactoryStatsListDTO> getUserFactoryStats(@Path("userId") long userId);

    /**
     * Language and Country go into the query string through Retrofit's default string conversion,
     * which uses toString() on the enum unless a custom converter is registered.
     */
    @GET("users/{userId}/question-rating")
    Single<QuestionDTO> getQuestionToRate(@Path("userId") long userId, @Query("lang") Language language, @Query("country") Country country);

    @POST("users/{userId}/question-rating")
    Completable sendQuestionRating(@Path("userId") long userId, @Body QuestionRatingDTO sentence);

    @POST("users/{userId}/reported-questions")
    Completable reportQuestion(@Path("userId") long userId, @Body ReportedQuestionDTO reportedQuestion);

    /**
     * Shares its path with sendTranslatedQuestion: this GET fetches a question to translate from
     * sourceLanguage into targetLanguage, and the POST submits the result.
     */
    @GET("users/{userId}/translate-question")
    Single<QuestionDTO> getTranslateQuestion(@Path("userId") long userId,
                                         @Query("source_language") Language sourceLanguage,
                                         @Query("target_language") Language targetLanguage
    );

    @GET("users/{userId}/user-factory-stats/questions")
    Single<Map<QuestionCategory, UserQuestionStatsDTO>> getUserQuestions(@Path("userId") long userId,
                                                                     @Query("status") TranslationStatus status,
                                                                     @Query("origin") TranslationOrigin origin,
                                                                     @Query("page") int page,
                                                                     @Query("category") QuestionCategory category);

    /**
     * Overload without page or category. The server response is grouped into a map keyed by
     * QuestionCategory by the configured JSON converter.
     */
    @GET("users/{userId}/user-factory-stats/questions")
    Single<Map<QuestionCategory, UserQuestionStatsDTO>> getUserQuestions(@Path("userId") long userId,
                                                                     @Query("status") TranslationStatus status,
                                                                     @Query("origin") TranslationOrigin origin);

    @PUT("users/{userId}/user-factory-stats/questions")
    Completable updateRejectedQuestion(@Path("userId") long userId, @Body FactoryQuestionDTO question);

    @POST("users/{userId}/translate-question")
    Completable sendTranslatedQuestion(@Path("userId") long userId, @Body UserTranslationDTO translation);

    @POST("users/{userId}/suggested-questions")
    Completable suggestQuestion(@Path("userId") long userId, @Body SuggestedQuestionDTO question);

    @Multipart
    @POST("users/{userId}/question-images")
    Single<SuggestedImageUploadedDTO> uploadPicture(@Path("userId") long userId, @Part MultipartBody.Part file);

}
