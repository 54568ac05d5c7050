/*
 * Decides how a subject button reacts and which domain action and metric follow. initSubject
 * stores the subject, question and list position, and may trigger the first-time animation. The
 * evaluate methods flip the state, redraw the view and show feedback at once, then start an
 * asynchronous follow, unfollow, dislike or dislike-removal action whose completion sends a
 * metric. All subscriptions go into one CompositeDisposable, and the evaluate methods dereference
 * the stored subject, so initSubject must run first.
 */
package com.drabenex.preguntados.subjects.presentation.recycler;

import com.drabenex.preguntados.subjects.domain.action.DislikeSubject;
import com.drabenex.preguntados.subjects.domain.action.FollowSubject;
import com.drabenex.preguntados.subjects.domain.action.UnfollowSubject;
import com.drabenex.preguntados.subjects.domain.model.Question;
import com.drabenex.preguntados.subjects.domain.model.Subject;
import com.drabenex.preguntados.subjects.domain.repository.FirstTimeSubjectsRepository;
import com.drabenex.preguntados.subjects.domain.services.SubjectsMetricsService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectButtonViewHolderPresenter {

    private final FollowSubject followSubject;

    private final DislikeSubject dislikeSubject;

    private final UnfollowSubject unfollowSubject;

    private final SubjectsMetricsService metricsService;

    private final FirstTimeSubjectsRepository firstTimeSubjects;

    private final SubjectButtonViewHolderContract view;

    /**
     * Collects every action subscription made by this presenter.
     */
    private final CompositeDisposable subscriptions;

    /**
     * Adapter position from the latest initSubject; 0 keeps the base delay, and the value is also
     * sent with metrics.
     */
    private int order;

    /**
     * Per-presenter delay in milliseconds, starting at 75; it is only ever doubled, never reset.
     */
    private long defaulDelayTime;

    private Question common;

    private Subject subject;

    public SubjectButtonViewHolderPresenter(FollowSubject followSubject, DislikeSubject dislikeSubject,
                                            UnfollowSubject unfollowSubject,
                                            SubjectsMetricsService metricsService,
                                            FirstTimeSubjectsRepository firstTimeSubjects,
                                            SubjectButtonViewHolderContract view) {
        this.followSubject = followSubject;
        this.dislikeSubject = dislikeSubject;
        this.unfollowSubject = unfollowSubject;
        this.metricsService = metricsService;
        this.firstTimeSubjects = firstTimeSubjects;
        this.view = view;

        this.subscriptions = new CompositeDisposable();
        this.defaulDelayTime = 75;
    }

    /**
     * Example: a holder bound at position 0 waits 75; one bound at position 2 waits 150, and if
     * that holder is bound again at any nonzero position it waits 300, then 600, because the
     * doubled value is stored.
     */
    private long getAnimationDelay() {
        return order != 0 ? doubleDelayTime() : defaulDelayTime;
    }

    // Doubles the stored delay and returns the new value.
    private long doubleDelayTime() {
        return this.defaulDelayTime = defaulDelayTime + defaulDelayTime;
    }

    /**
     * Clears the first-time flag only if it is set, so later binds stop animating.
     */
    private void resetFirstTimeSubject() {
        if (firstTimeSubjects.itIs()) {
            firstTimeSubjects.setNo();
        }
    }

    public final void dislikeOptionDidWentRemoved(long subjectId) {
        // The completion callback uses common, subject and order as they were when it
        // subscribes, so a later bind does not change them.
        final Question metricCommon = common;
        final Subject metricSubject = subject;
        final int metricOrder = order;
        // No observeOn is applied, so the metric callback runs on whichever thread the removal
        // completes on, not necessarily the main thread.
        Disposable disposable = dislikeSubject.remove(subjectId).subscribeOn(Schedulers.io()).subscribe(new Action() {
            @Override
            public final void run() {
                metricsService.sendMetricsByRemoveDislikedSubject(
                        metricCommon, metricSubject, metricOrder);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
            }
        });
        DisposableKt.addTo(disposable, subscriptions);
    }

    /**
     * Same pattern as dislikeOptionDidWentRemoved, but invokes the dislike itself and reports a
     * dislike metric.
     */
    public final void dislikeOptionIsSelected(long subjectId) {
        final Question metricCommon = common;
        final Subject metricSubject = subject;
        final int metricOrder = order;
        Disposable disposable = dislikeSubject.invoke(subjectId).subscribeOn(Schedulers.io())
                .subscribe(new Action() {
                    @Override
                    public final void run() {
                        metricsService.sendMetricsByDislikeSubject(
                                metricCommon, metricSubject, metricOrder);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                    }
                });
        DisposableKt.addTo(disposable, subscriptions);
    }

    /**
     * Acts as a toggle: DISLIKED goes to UNFOLLOWED through dislike removal, and any other state,
     * FOLLOWED included, goes to DISLIKED. The view is redrawn and the toast shown before the
     * action finishes; changeSubjectState comes last so the adapter stores the new state and
     * rebinds.
     */
    public final void evaluateChangeDislikeState(long subjectId) {
        String nextState;
        // areEqual tolerates a null state, which falls into the else branch.
        if (Intrinsics.areEqual(subject.getState(), "DISLIKED")) {
            view.updateToUnFollowed();
            dislikeOptionDidWentRemoved(subjectId);
            view.showDisabledFeedbackForSubjectDisiked(subject.getName());
            nextState = "UNFOLLOWED";
        } else {
            view.updateToDisliked();
            dislikeOptionIsSelected(subjectId);
            view.showEnabledFeedbackForSubjectDisiked(subject.getName());
            nextState = "DISLIKED";
        }
        view.changeSubjectState(nextState);
    }

    /**
     * Same toggle for following: FOLLOWED becomes UNFOLLOWED, and anything else, DISLIKED
     * included, becomes FOLLOWED; this path never calls dislikeSubject.
     */
    public final void evaluateChangeFollowedState(long subjectId) {
        String nextState;
        if (Intrinsics.areEqual(subject.getState(), "FOLLOWED")) {
            view.updateToUnFollowed();
            unFollowSubjectOptionIsSelected(subjectId);
            view.showDisabledFeedbackForSubjectLiked(subject.getName());
            nextState = "UNFOLLOWED";
        } else {
            view.updateToFollowed();
            followOptionIsSelected(subjectId);
            view.showEnabledFeedbackForSubjectLiked(subject.getName());
            nextState = "FOLLOWED";
        }

        view.changeSubjectState(nextState);
    }

    /**
     * Runs on each initSubject; while the first-time flag is set every bind animates, which also
     * advances the stored delay for nonzero positions.
     */
    public final void evaluateShowButtonAnimation() {
        if (firstTimeSubjects.itIs()) {
            view.animateButton(getAnimationDelay());
        }
    }

    public final void followOptionIsSelected(long subjectId) {
        final Question metricCommon = common;
        final Subject metricSubject = subject;
        final int metricOrder = order;
        Disposable disposable = followSubject.invoke(subjectId).subscribeOn(Schedulers.io()).subscribe(new Action() {
            @Override
            public final void run() {
                metricsService.sendMetricsByFollowSubject(
                        metricCommon, metricSubject, metricOrder);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
            }
        });
        DisposableKt.addTo(disposable, subscriptions);
    }

    /**
     * Overwrites the previous subject on rebind, so callbacks already in flight keep their own
     * snapshots while new presses see this subject.
     */
    public final void initSubject(Subject subject, Question common, int order) {
        this.subject = subject;
        this.common = common;
        this.order = order;
        evaluateShowButtonAnimation();
    }

    /**
     * The click metric goes out synchronously with the fields as they are now.
     */
    public final void onPressSubject() {
        resetFirstTimeSubject();
        metricsService.sendMetricsByClickSubject(
                common, subject, order);
    }

    public final void unFollowSubjectOptionIsSelected(long subjectId) {
        final Question metricCommon = common;
        final Subject metricSubject = subject;
        final int metricOrder = order;
        Disposable disposable = unfollowSubject.invoke(subjectId).subscribeOn(Schedulers.io())
                .subscribe(new Action() {
                    @Override
                    public final void run() {
                        metricsService.sendMetricsByUnFollowSubject(
                                metricCommon, metricSubject, metricOrder);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                    }
                });
        DisposableKt.addTo(disposable, subscriptions);
    }

}
