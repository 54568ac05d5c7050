/*
 * Resets the classic tutorial popup flag for each bus event it receives. DashboardModule
 * subscribes this shared instance behind TutorialSkippedFilter, so only intro-tutorial-skipped
 * events reach it.
 */
package com.drabenex.dashboard.di;

import com.drabenex.dashboard.domain.contract.TutorialRepository;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class ClassicTutorialPopupResetter<T> implements Consumer<EventBusEvent> {
    public static final ClassicTutorialPopupResetter INSTANCE;

    @Override
    public final void accept(EventBusEvent it) {
        // Reads the repository that DashboardModule.init sets, so init must run before any event
        // is delivered.
        TutorialRepository repository = DashboardModule.tutorialRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tutorialRepository");
        }

        repository.writeTutorialStatus("tutorial_classic_popup", false);
    }

    static {
        ClassicTutorialPopupResetter instance = new ClassicTutorialPopupResetter();
        INSTANCE = instance;
    }
}
