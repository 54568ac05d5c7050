/*
 * Records or withdraws one user's dislike of a subject through the remote subjects API. The user
 * id fixed at construction fills every request path, and each call hands back the client's
 * Completable unchanged.
 */
package com.drabenex.preguntados.subjects.infrastructure.repository;

import com.drabenex.preguntados.subjects.domain.repository.DislikedSubjectRepository;
import com.drabenex.preguntados.subjects.infrastructure.service.ApiSubjectsClient;
import com.drabenex.preguntados.subjects.infrastructure.service.representation.DislikeSubjectRepresentation;

import io.reactivex.Completable;

public final class ApiDislikedSubjectRepository implements DislikedSubjectRepository {

   private final ApiSubjectsClient subjectsClient;
   private final long userId;

   public ApiDislikedSubjectRepository(ApiSubjectsClient subjectsClient, long userId) {
      this.subjectsClient = subjectsClient;
      this.userId = userId;
   }

   @Override
   public Completable put(long subjectId) {
      // The subject id travels in the request body here, unlike remove, where it is a path
      // segment.
      return subjectsClient.dislikeSubject(userId, new DislikeSubjectRepresentation(subjectId));
   }

   @Override
   public Completable remove(long subjectId) {
      return subjectsClient.removeDislikedSubject(userId, subjectId);
   }
}
