/*
 * Retrofit declaration of the remote subjects endpoints, all under a user id path segment. It has
 * one read of a question's subjects, plus a PUT and DELETE pair each for followed and disliked
 * subjects. With the Rx call adapter, each request is made on subscription, and the Completables
 * complete on a successful response.
 */
package com.drabenex.preguntados.subjects.infrastructure.service;

import com.drabenex.preguntados.subjects.infrastructure.dto.SubjectsResponse;
import com.drabenex.preguntados.subjects.infrastructure.service.representation.DislikeSubjectRepresentation;
import com.drabenex.preguntados.subjects.infrastructure.service.representation.FollowSubjectRepresentation;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ApiSubjectsClient {

   /**
    * Both placeholders come from the annotated arguments. For example, user 7 and question 3 give
    * users/7/questions/3/subjects.
    */
   @GET("users/{user_id}/questions/{question_id}/subjects")
   Maybe<SubjectsResponse> getSubjects(
         @Path("user_id") long userId,
         @Path("question_id") int questionId);

   @PUT("users/{user_id}/disliked-subject")
   Completable dislikeSubject(
         @Path("user_id") long userId,
         @Body DislikeSubjectRepresentation representation);

   @PUT("users/{user_id}/followed-subject")
   Completable followSubject(
         @Path("user_id") long userId,
         @Body FollowSubjectRepresentation representation);

   @DELETE("users/{user_id}/followed-subject/{subject_id}")
   Completable removeFollowedSubject(
         @Path("user_id") long userId,
         @Path("subject_id") long subjectId);

   @DELETE("users/{user_id}/disliked-subject/{subject_id}")
   Completable removeDislikedSubject(
         @Path("user_id") long userId,
         @Path("subject_id") long subjectId);
}
