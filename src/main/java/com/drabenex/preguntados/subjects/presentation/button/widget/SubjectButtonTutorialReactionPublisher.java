/*
 * Contract for a signal-only event: publish emits the event, and observe streams the emissions.
 */
package com.drabenex.preguntados.subjects.presentation.button.widget;

import io.reactivex.Observable;

public interface SubjectButtonTutorialReactionPublisher {

    Observable<Boolean> observe();

    void publish();
}
