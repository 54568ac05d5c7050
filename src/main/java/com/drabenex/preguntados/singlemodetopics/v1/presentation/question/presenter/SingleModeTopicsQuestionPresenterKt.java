/*
 * Converts between whole seconds and milliseconds for the question timer; millisToSeconds
 * truncates, e.g. 4500 to 4, while secondsToMillis widens to long before multiplying.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter;

public final class SingleModeTopicsQuestionPresenterKt {
   static final long millisToSeconds(Number millis) {
      return millis.longValue() / (long)1000;
   }

   static final long secondsToMillis(int seconds) {
      return (long)seconds * (long)1000;
   }
}
