/*
 * View model that mirrors a stream of tutorial reaction flags into LiveData. On construction it
 * subscribes to the publisher's observable on the default schedulers, posts each Boolean into a
 * LiveData that starts as false, and sends errors to a handler that ignores them. The subscription
 * lives in a CompositeDisposable that onCleared empties, which ends delivery when the owner is
 * destroyed.
 */
package com.drabenex.preguntados.subjects.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.subjects.presentation.button.widget.SubjectButtonTutorialReactionPublisher;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SubjectsTutorialViewModel extends ViewModel {
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Starts at FALSE so observers get a value before the publisher emits anything.
     */
    private final MutableLiveData<Boolean> mutableSubjectItemReaction = new MutableLiveData<>(Boolean.FALSE);
    private final LiveData<Boolean> subjectItemReaction = mutableSubjectItemReaction;

    private void postSubjectItemReaction(boolean reaction) {
        // postValue accepts emissions from any thread; several posts before the main thread runs
        // may deliver only the last value.
        mutableSubjectItemReaction.postValue(reaction);
    }

    public SubjectsTutorialViewModel(SubjectButtonTutorialReactionPublisher subjectButtonTutorialReactionPublisher) {
        Intrinsics.checkParameterIsNotNull(subjectButtonTutorialReactionPublisher, "subjectButtonTutorialReactionPublisher");
        Observable<Boolean> defaultSchedulers = SchedulerExtensionsKt.onDefaultSchedulers(subjectButtonTutorialReactionPublisher.observe());
        CompositeDisposable disposables = subscriptions;
        final class ReactionObserver extends Lambda implements Function1 {
            ReactionObserver() {
                super(1);
            }

            public final void onReaction(boolean reaction) {
                SubjectsTutorialViewModel.this.postSubjectItemReaction(reaction);
            }

            @Override
            public Object invoke(Object reaction) {
                onReaction((Boolean) reaction);
                return Unit.INSTANCE;
            }
        }

        ReactionObserver reactionObserver = new ReactionObserver();
        // Subscribing inside the constructor starts listening as soon as the model is created.
        disposables.add(defaultSchedulers.subscribe(reactionObserver::invoke, NoOpErrorHandler.INSTANCE::invoke));
    }

    public final LiveData<Boolean> getSubjectItemReaction() {
        return subjectItemReaction;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        subscriptions.clear();
    }

}
