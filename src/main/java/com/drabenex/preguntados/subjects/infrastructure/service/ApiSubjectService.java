/*
 * Retrofit declaration of a GET request fetching subjects for one user and one question, both ints
 * placed into the URL path and emitted as a Single.
 */
package com.drabenex.preguntados.subjects.infrastructure.service;

import com.drabenex.preguntados.subjects.infrastructure.dto.SubjectsResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiSubjectService {
    @GET("users/{user_id}/questions/{question_id}/subjects")
    Single<SubjectsResponse> getSubjects(@Path("user_id") int userId, @Path("question_id") int questionId);
}
