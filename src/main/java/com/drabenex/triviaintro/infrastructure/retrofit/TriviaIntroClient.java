package com.drabenex.triviaintro.infrastructure.retrofit;

import com.drabenex.triviaintro.infrastructure.repository.serializable.QuestionsFile;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The game server's intro questions for one user and subject.
 */
public interface TriviaIntroClient {

    @GET("api/users/{userId}/trivia-intro/questions")
    Single<QuestionsFile> getIntroQuestions(@Path("userId") long userId, @Query("subject_id") long subjectId);
}
