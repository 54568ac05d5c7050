/*
 * Holds the conversion from the API subjects response to the domain subject list used by the
 * response mapper.
 */
package com.drabenex.preguntados.subjects.infrastructure.service;

import com.drabenex.preguntados.subjects.domain.model.Subject;
import com.drabenex.preguntados.subjects.infrastructure.dto.QuestionSubjects;
import com.drabenex.preguntados.subjects.infrastructure.dto.SubjectsResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RetrofitSubjectServiceKt {

   // Maps every question subject of the response to a domain subject
   static final List<Subject> toSubjectList(SubjectsResponse response) {
      Iterable<QuestionSubjects> questionSubjects = response.getQuestion_subjects();
      // Capacity is the source size when it is a collection, otherwise 10. Three question subjects
      // give a list of capacity 3, filled in response order with id, name and state copied over.
      ArrayList<Subject> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(questionSubjects, 10));
      for (QuestionSubjects subjects : questionSubjects) {
         list.add(new Subject(subjects.getId(), subjects.getName(), subjects.getState()));
      }
      return list;
   }
}
