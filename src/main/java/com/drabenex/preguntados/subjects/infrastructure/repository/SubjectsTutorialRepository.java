/*
 * Contract for marking the subjects tutorial seen and for observing whether it must show.
 */
package com.drabenex.preguntados.subjects.infrastructure.repository;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface SubjectsTutorialRepository {

   Completable saveMustntShowed();

   Observable<Boolean> mustShowed();
}
