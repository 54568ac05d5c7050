/*
 * Records, without waiting for the result, that the subjects tutorial must not be shown again.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.subjects.infrastructure.repository.SubjectsTutorialRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

public final class SaveSubjectsTutorialMustntShowed {
    private final CompositeDisposable subscriptions;
    private final SubjectsTutorialRepository subjectsTutorialRepository;

    public SaveSubjectsTutorialMustntShowed(SubjectsTutorialRepository subjectsTutorialRepository) {
        this.subjectsTutorialRepository = subjectsTutorialRepository;
        this.subscriptions = new CompositeDisposable();
    }

    /**
     * Subscribes at once through onDefaultSchedulers and returns nothing, so callers cannot wait
     * for the save to finish; the Disposable is kept in the composite that this object owns.
     */
    public final void invoke() {
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(subjectsTutorialRepository.saveMustntShowed()).subscribe();
        DisposableKt.addTo(disposable, subscriptions);
    }


}
