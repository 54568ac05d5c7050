/*
 * Follows or unfollows a subject for one user through the remote subjects API, mirroring the
 * dislike repository. The stored user id fills each request path, and the client's Completable is
 * returned as is.
 */
package com.drabenex.preguntados.subjects.infrastructure.repository;

import com.drabenex.preguntados.subjects.domain.repository.FollowedSubjectRepository;
import com.drabenex.preguntados.subjects.infrastructure.service.ApiSubjectsClient;
import com.drabenex.preguntados.subjects.infrastructure.service.representation.FollowSubjectRepresentation;

import io.reactivex.Completable;

public final class ApiFollowedSubjectRepository implements FollowedSubjectRepository {

   private final ApiSubjectsClient client;
   private final long userId;

   public ApiFollowedSubjectRepository(ApiSubjectsClient client, long userId) {
      this.client = client;
      this.userId = userId;
   }

   @Override
   public Completable put(long subjectId) {
      return client.followSubject(userId, new FollowSubjectRepresentation(subjectId));
   }

   @Override
   public Completable remove(long subjectId) {
      // The subject id is a path segment, so the delete sends no body.
      return client.removeFollowedSubject(userId, subjectId);
   }
}
