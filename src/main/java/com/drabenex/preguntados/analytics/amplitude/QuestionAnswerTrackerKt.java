/*
 * Declares an empty final class with no fields or methods.
 */
package com.drabenex.preguntados.analytics.amplitude;

public final class QuestionAnswerTrackerKt {

}
