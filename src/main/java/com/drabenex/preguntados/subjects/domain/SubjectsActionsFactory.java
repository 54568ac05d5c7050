/*
 * Static factory that builds each subjects use case from its repository, service or analytics
 * dependency, so callers get ready-made actions. Each call creates a new action object. Shared
 * repositories come from RepositorySubjectsFactory.INSTANCE and SubjectsFactory, so whether two
 * actions see the same state depends on how those factories reuse instances. Actions that send
 * metrics take a Context because the track-event action is built from it.
 */
package com.drabenex.preguntados.subjects.domain;

import android.content.Context;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.subjects.domain.action.ClearSubjects;
import com.drabenex.preguntados.subjects.domain.action.DislikeSubject;
import com.drabenex.preguntados.subjects.domain.action.FetchSubjects;
import com.drabenex.preguntados.subjects.domain.action.FollowSubject;
import com.drabenex.preguntados.subjects.domain.action.GetQuestionSubjects;
import com.drabenex.preguntados.subjects.domain.action.SendSuggestedSubject;
import com.drabenex.preguntados.subjects.domain.action.TrackSubjectsDisplayed;
import com.drabenex.preguntados.subjects.domain.action.TrackTutorialCompleted;
import com.drabenex.preguntados.subjects.domain.action.TrackTutorialShown;
import com.drabenex.preguntados.subjects.domain.action.UnfollowSubject;
import com.drabenex.preguntados.subjects.domain.repository.FollowedSubjectRepository;
import com.drabenex.preguntados.subjects.domain.services.SubjectsMetricsService;
import com.drabenex.preguntados.subjects.infrastructure.factory.RepositorySubjectsFactory;
import com.drabenex.preguntados.subjects.infrastructure.factory.SubjectsFactory;

public final class SubjectsActionsFactory {

    /**
     * Pairs the service from createRetrofitSubjectsService with the question subjects repository
     * that the fetch stores into; the get and clear actions below read and clear that same kind of
     * repository.
     */
    public static final FetchSubjects createFetchSubjectsAction() {
        return new FetchSubjects(RepositorySubjectsFactory.INSTANCE.createRetrofitSubjectsService(),
                SubjectsFactory.createSubjectsRepository());
    }

    public static final GetQuestionSubjects createGetSubjectsAction() {
        return new GetQuestionSubjects(SubjectsFactory.createSubjectsRepository());
    }

    /**
     * Dislike uses the disliked-subject repository, which is separate from the followed-subject
     * repository used by follow and unfollow.
     */
    public static final DislikeSubject createDislikeSubjectAction() {
        return new DislikeSubject(RepositorySubjectsFactory.INSTANCE.dislikedSubjectRepository());
    }

    public static final UnfollowSubject createUnFollowSubjectAction() {
        return new UnfollowSubject(RepositorySubjectsFactory.INSTANCE.followedSubjectRepository());
    }

    public static final FollowSubject createFollowSubjectAction() {
        FollowedSubjectRepository followedSubjectRepository =
                RepositorySubjectsFactory.INSTANCE.followedSubjectRepository();
        return new FollowSubject(followedSubjectRepository);
    }

    public static final ClearSubjects createClearSubjects() {
        return new ClearSubjects(SubjectsFactory.createSubjectsRepository());
    }

    public static final TrackSubjectsDisplayed createTrackSubjectsDisplayed(Context context) {
        return new TrackSubjectsDisplayed(createSubjectMetricsService(context));
    }

    public static final TrackTutorialCompleted createTrackTutorialCompleted(Context context) {
        return new TrackTutorialCompleted(createSubjectMetricsService(context));
    }

    public static final TrackTutorialShown createTrackTutorialShown(Context context) {
        return new TrackTutorialShown(createSubjectMetricsService(context));
    }

    /**
     * Public, and shared by the three tracking factories above; each call still builds a new
     * metrics service and a new track-event action.
     */
    public static final SubjectsMetricsService createSubjectMetricsService(Context context) {
        return new SubjectsMetricsService(AnalyticsFactory.createTrackEventAction(context));
    }

    /**
     * Unlike the tracking actions, this action takes the track-event action directly rather than a
     * metrics service.
     */
    public static final SendSuggestedSubject createSendSuggestedSubjectAction(Context context) {
        return new SendSuggestedSubject(AnalyticsFactory.createTrackEventAction(context));
    }
}
