/*
 * Static entry point for the subjects feature. init wraps the caller's user-id supplier in a
 * SubjectsUserProvider and passes it to RepositorySubjectsFactory together with the context. The
 * other static methods build actions, either through SubjectsActionsFactory or by constructing the
 * tutorial actions directly around a SubjectsTutorialRepository supplied by the caller. Each call
 * builds a new action object.
 */
package com.drabenex.preguntados.subjects.module;

import android.content.Context;

import com.drabenex.preguntados.subjects.domain.SubjectsActionsFactory;
import com.drabenex.preguntados.subjects.domain.action.SaveSubjectsTutorialMustntShowed;
import com.drabenex.preguntados.subjects.domain.action.ShouldShowSubjectsTutorial;
import com.drabenex.preguntados.subjects.domain.action.TrackTutorialCompleted;
import com.drabenex.preguntados.subjects.domain.action.TrackTutorialShown;
import com.drabenex.preguntados.subjects.infrastructure.factory.RepositorySubjectsFactory;
import com.drabenex.preguntados.subjects.infrastructure.factory.SubjectsFactory;
import com.drabenex.preguntados.subjects.infrastructure.repository.SubjectsTutorialRepository;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SubjectsModule {
    public static final SubjectsModule INSTANCE = new SubjectsModule();

    private SubjectsModule() {

    }

    /**
     * The anonymous provider calls the supplier on every getId, so it reads the current user id
     * each time instead of one captured during init. A null Long from the supplier throws
     * NullPointerException when it is unboxed.
     */
    private final SubjectsUserProvider createSubjectsUserProvider(final Function0<Long> userProvider) {
        return new SubjectsUserProvider() {
            @Override
            public long getId() {
                return userProvider.invoke().longValue();
            }
        };
    }

    /**
     * Builds a new clear action on each call and returns the Completable that invoking it
     * produces.
     */
    public static final Completable clearSubjects() {
        return SubjectsActionsFactory.createClearSubjects().invoke();
    }

    public static final SaveSubjectsTutorialMustntShowed createSaveSubjectsTutorialMustntShowedAction(SubjectsTutorialRepository subjectsTutorialRepository) {
        // The Kotlin intrinsic check fails straight away on a null repository, before the action
        // is built.
        Intrinsics.checkParameterIsNotNull(subjectsTutorialRepository, "subjectsTutorialRepository");
        return new SaveSubjectsTutorialMustntShowed(subjectsTutorialRepository);
    }

    public static final ShouldShowSubjectsTutorial createShowSubjectsTutorialAction(SubjectsTutorialRepository subjectsTutorialRepository) {
        Intrinsics.checkParameterIsNotNull(subjectsTutorialRepository, "subjectsTutorialRepository");
        // Pairs the general subjects repository from SubjectsFactory with the tutorial repository
        // the caller passes in.
        return new ShouldShowSubjectsTutorial(SubjectsFactory.createSubjectsRepository(), subjectsTutorialRepository);
    }

    public static final void init(Context context, Function0<Long> userProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        RepositorySubjectsFactory.init(context, INSTANCE.createSubjectsUserProvider(userProvider));
    }

    public static final TrackTutorialCompleted trackTutorialCompleted(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return SubjectsActionsFactory.createTrackTutorialCompleted(context);
    }

    public static final TrackTutorialShown trackTutorialShown(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return SubjectsActionsFactory.createTrackTutorialShown(context);
    }
}
