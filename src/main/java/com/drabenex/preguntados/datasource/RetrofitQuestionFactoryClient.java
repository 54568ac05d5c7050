/*
 * Declares the Retrofit HTTP contract for the question factory backend, one method per endpoint,
 * with every path keyed by the numeric user id. Retrofit builds the implementation from these
 * annotations. Calls that only report success or failure return a Completable, and reads return a
 * Single holding the decoded body. No request is sent until the returned Rx type is subscribed, so
 * callers control threading and retries through the stream.
 */
package com.drabenex.preguntados.datasource;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.questionsfactory.dto.FactoryQuestionDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.QuestionRatingDTO;
import com.drabenex.preguntados.questionsfactory.dto.ReportedQuestionDTO;
import com.drabenex.preguntados.datasource.dto.SuggestedImageUploadedDTO;
import com.drabenex.preguntados.questionsfactory.dto.SuggestedQuestionDTO;
import com.drabenex.preguntados.datasource.dto.UserFactoryStatsListDTO;
import com.drabenex.preguntados.datasource.dto.UserQuestionStatsDTO;
import com.drabenex.preguntados.questionsfactory.dto.UserTranslationDTO;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionfactory.config.infrastructure.QuestionFactoryConfigResponse;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.MultipartBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitQuestionFactoryClient {

    @POST("users/{userId}/question-rating")
    Completable sendQuestionRating(@Path("userId") long userId, @Body QuestionRatingDTO questionRating);

    /**
     * Reads the next question to rate for a language and country. The rating itself goes back
     * through sendQuestionRating, which POSTs to the same path.
     */
    @GET("users/{userId}/question-rating")
    Single<QuestionDTO> getQuestionToRate(@Path("userId") long userId,
                                     @Query("lang") Language language, @Query("country") Country country);

    @POST("users/{userId}/reported-questions")
    Completable reportQuestion(@Path("userId") long userId, @Body ReportedQuestionDTO reportedQuestionDTO);

    @POST("users/{userId}/suggested-questions")
    Completable suggestQuestion(@Path("userId") long userId, @Body SuggestedQuestionDTO suggestedQuestionDTO);

    /**
     * Shares its path with sendTranslatedQuestion: this GET fetches a question to translate from
     * the source to the target language, and the POST submits the user's translation.
     */
    @GET("users/{userId}/translate-question")
    Single<QuestionDTO> getTranslateQuestion(@Path("userId") long userId,
                                         @Query("source_language") Language sourceLanguage, @Query("target_language") Language targetLanguage);
    @GET("users/{userId}/factory/settings")
    Single<QuestionFactoryConfigResponse> getFactoryQuestionSettings(@Path("userId") long userId);

    /**
     * Uses PUT on the path that getUserQuestions reads with GET, sending the updated question as
     * the body.
     */
    @PUT("users/{userId}/user-factory-stats/questions")
    Completable updateRejectedQuestion(@Path("userId") long userId, @Body FactoryQuestionDTO questionDTO);

    @POST("users/{userId}/translate-question")
    Completable sendTranslatedQuestion(@Path("userId") long userId, @Body UserTranslationDTO translation);

    /**
     * Paged variant filtered by category. Both overloads call the same endpoint and decode a map
     * from each category to its question statistics.
     */
    @GET("users/{userId}/user-factory-stats/questions")
    Single<Map<QuestionCategory, UserQuestionStatsDTO>> getUserQuestions(@Path("userId") long userId,
                                                                     @Query("status") TranslationStatus status,
                                                                     @Query("origin") TranslationOrigin origin,
                                                                     @Query("page") int page,
                                                                     @Query("category") QuestionCategory category);

    /**
     * Same endpoint without the page and category parameters, which are left out of the query
     * string.
     */
    @GET("users/{userId}/user-factory-stats/questions")
    Single<Map<QuestionCategory, UserQuestionStatsDTO>> getUserQuestions(@Path("userId") long userId,
                                                                     @Query("status") TranslationStatus status,
                                                                     @Query("origin") TranslationOrigin origin);


    @GET("users/{userId}/user-factory-stats")
    Single<UserFactoryStatsListDTO> getUserFactoryStats(@Path("userId") long userId);

    /**
     * Multipart upload: the caller builds the MultipartBody.Part, including its file name and
     * content type, and the Single yields the decoded SuggestedImageUploadedDTO.
     */
    @Multipart
    @POST("users/{userId}/question-images")
    Single<SuggestedImageUploadedDTO> uploadPicture(@Path("userId") long userId, @Part MultipartBody.Part picture);
}
