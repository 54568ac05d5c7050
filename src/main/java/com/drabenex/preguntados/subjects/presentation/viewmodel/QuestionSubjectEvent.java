/*
 * Outcomes of loading a question's subjects, posted by the subjects view model: subjects found, a
 * question with no subjects, or no data at all. Each variant calls the marker constructor, which
 * delegates to the private one.
 */
package com.drabenex.preguntados.subjects.presentation.viewmodel;

import com.drabenex.preguntados.subjects.domain.model.Question;
import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class QuestionSubjectEvent {

   /**
    * Carries the question so a suggestion can still be built from its category, id and language
    * when no subjects exist.
    */
   public static final class EmptySubjects extends QuestionSubjectEvent {
      private final Question question;

      public EmptySubjects(Question question) {
         super(null);
         Intrinsics.checkParameterIsNotNull(question, "question");
         this.question = question;
      }

      public final Question getQuestion() {
         return question;
      }
   }

   public static final class MissingSubjects extends QuestionSubjectEvent {
      /**
       * A single shared instance, since this outcome carries no data; check it by identity or
       * instanceof.
       */
      public static final MissingSubjects INSTANCE = new MissingSubjects();

      private MissingSubjects() {
         super(null);
      }
   }

   public static final class SubjectsReceived extends QuestionSubjectEvent {
      private final QuestionSubject questionSubject;

      public SubjectsReceived(QuestionSubject questionSubject) {
         super(null);
         Intrinsics.checkParameterIsNotNull(questionSubject, "questionSubject");
         this.questionSubject = questionSubject;
      }

      public final QuestionSubject getQuestionSubject() {
         return questionSubject;
      }
   }

   private QuestionSubjectEvent() {
   }

   public QuestionSubjectEvent(DefaultConstructorMarker marker) {
      this();
   }
}
