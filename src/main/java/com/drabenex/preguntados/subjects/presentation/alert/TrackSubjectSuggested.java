/*
 * Contract for recording a suggested subject, passed as a string.
 */
package com.drabenex.preguntados.subjects.presentation.alert;

public interface TrackSubjectSuggested {

    void saveSubjectSuggested(String suggestedSubject);
}
