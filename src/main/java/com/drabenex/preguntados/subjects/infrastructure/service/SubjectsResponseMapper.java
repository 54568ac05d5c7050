/*
 * Stateless Rx function that adapts the response-to-subject-list conversion for Maybe.map. Its
 * single INSTANCE is reused because it holds no state.
 */
package com.drabenex.preguntados.subjects.infrastructure.service;

import com.drabenex.preguntados.subjects.domain.model.Subject;
import com.drabenex.preguntados.subjects.infrastructure.dto.SubjectsResponse;

import java.util.List;

import io.reactivex.functions.Function;

final class SubjectsResponseMapper<T,R> implements Function<SubjectsResponse, List<Subject>> {
   public static final SubjectsResponseMapper INSTANCE = new SubjectsResponseMapper<>();

   @Override
   public final List<Subject> apply(SubjectsResponse it) {
      return RetrofitSubjectServiceKt.toSubjectList(it);
   }
}
