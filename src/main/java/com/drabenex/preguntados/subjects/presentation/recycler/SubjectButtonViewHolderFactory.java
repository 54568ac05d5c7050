/*
 * Assembles a SubjectButtonViewHolderPresenter for a given view contract. It pulls the follow,
 * dislike and unfollow actions and a metrics service from SubjectsActionsFactory, and the
 * first-time repository from SubjectsFactory. A single shared instance, created in the static
 * initializer, is the only way to reach createPresenter, since the constructor is private.
 */
package com.drabenex.preguntados.subjects.presentation.recycler;

import android.content.Context;

import com.drabenex.preguntados.subjects.domain.SubjectsActionsFactory;
import com.drabenex.preguntados.subjects.domain.action.DislikeSubject;
import com.drabenex.preguntados.subjects.domain.action.FollowSubject;
import com.drabenex.preguntados.subjects.domain.action.UnfollowSubject;
import com.drabenex.preguntados.subjects.domain.repository.FirstTimeSubjectsRepository;
import com.drabenex.preguntados.subjects.domain.services.SubjectsMetricsService;
import com.drabenex.preguntados.subjects.infrastructure.factory.SubjectsFactory;

public final class SubjectButtonViewHolderFactory {

    public static final SubjectButtonViewHolderFactory INSTANCE;

    private SubjectButtonViewHolderFactory() {
    }

    /**
     * Called once per view holder, so each presenter gets its own freshly created actions and
     * services; the context is used only to build the metrics service.
     */
    public final SubjectButtonViewHolderPresenter createPresenter(Context context, SubjectButtonViewHolderContract view) {
        FollowSubject followSubjectAction = SubjectsActionsFactory.createFollowSubjectAction();
        DislikeSubject dislikeSubjectAction = SubjectsActionsFactory.createDislikeSubjectAction();
        UnfollowSubject unfollowSubjectAction = SubjectsActionsFactory.createUnFollowSubjectAction();
        SubjectsMetricsService subjectMetricsService = SubjectsActionsFactory.createSubjectMetricsService(context);
        FirstTimeSubjectsRepository firstTimeSubjectRepository =
                SubjectsFactory.INSTANCE.createFirstTimeSubjectRepository();

        return new SubjectButtonViewHolderPresenter(followSubjectAction, dislikeSubjectAction,
                unfollowSubjectAction, subjectMetricsService, firstTimeSubjectRepository, view);
    }

    static {
        // Runs when the class loads, so INSTANCE is set before any caller can read it.
        SubjectButtonViewHolderFactory instance = new SubjectButtonViewHolderFactory();
        INSTANCE = instance;
    }
}
