/*
 * Fetches the subjects of one question for a fixed user and converts the response into domain
 * subjects.
 */
package com.drabenex.preguntados.subjects.infrastructure.service;

import com.drabenex.preguntados.subjects.domain.model.Subject;
import com.drabenex.preguntados.subjects.domain.services.SubjectService;

import java.util.List;

import io.reactivex.Maybe;

public final class RetrofitSubjectService implements SubjectService {

   private final ApiSubjectsClient client;
   private final long userId;

   public RetrofitSubjectService(ApiSubjectsClient client, long userId) {
      this.client = client;
      this.userId = userId;
   }

   @Override
   public Maybe<List<Subject>> getSubjects(int questionId) {
      // The map runs only on a success emission; an empty or failing Maybe passes through
      // untouched.
      Maybe<List<Subject>> subjects =
            client.getSubjects(userId, questionId).map(SubjectsResponseMapper.INSTANCE);
      return subjects;
   }
}
