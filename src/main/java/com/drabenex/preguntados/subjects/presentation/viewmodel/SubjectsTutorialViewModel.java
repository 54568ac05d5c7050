package com.drabenex.preguntados.subjects.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.subjects.presentation.button.widget.SubjectButtonTutorialReactionPublisher;

import k.a.j0.a;
import k.a.r0.e_2;
import k.a.t;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import m.f0.d.n_2;
import kotlin.Unit;

/**
 * Exposes the latest tutorial reaction from the subject button publisher as LiveData.
 */
public final class SubjectsTutorialViewModel extends ViewModel {
    private final a subscriptions = new a();
    /**
     * Starts at false, so observers see "no reaction" before the publisher emits anything.
     */
    private final MutableLiveData<Boolean> mutableSubjectItemReaction = new MutableLiveData<>(Boolean.FALSE);
    private final LiveData<Boolean> subjectItemReaction = mutableSubjectItemReaction;

    private void postSubjectItemReaction(boolean z) {
        // postValue may be called from any thread. Several posts made before the main thread runs
        // collapse into the last value.
        mutableSubjectItemReaction.postValue(z);
    }

    public SubjectsTutorialViewModel(SubjectButtonTutorialReactionPublisher subjectButtonTutorialReactionPublisher) {
        Intrinsics.checkParameterIsNotNull(subjectButtonTutorialReactionPublisher, "subjectButtonTutorialReactionPublisher");
        t defaultSchedulers = SchedulerExtensionsKt.onDefaultSchedulers(subjectButtonTutorialReactionPublisher.observe());
        a disposables = subscriptions;
        final class ReactionObserver extends n_2 implements l_2 {
            ReactionObserver() {
                super(1);
            }

            public final void onReaction(boolean reaction) {
                SubjectsTutorialViewModel.this.postSubjectItemReaction(reaction);
            }

            @Override
            public Object invoke(Object obj) {
                // Unboxes the emitted Boolean, so a null emission would throw here.
                onReaction((Boolean) obj);
                return Unit.INSTANCE;
            }
        }

        // Errors are passed to NoOpErrorHandler and ignored, so the live value keeps its last
        // reaction.
        disposables.b(e_2.g(defaultSchedulers, NoOpErrorHandler.INSTANCE, null, new ReactionObserver(), 2, null));
    }

    public final LiveData<Boolean> getSubjectItemReaction() {
        return subjectItemReaction;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only onCleared touches subscriptions after construction, so the constructor's
        // subscription lasts until the ViewModel is cleared.
        subscriptions.d();
    }

}
