/*
 * Drives a question-rating screen. It decides whether to show the subjects tutorial or the share
 * menu, and whether to show subjects or share buttons. It also records when the tutorial is
 * completed. The host must call setQuestion, and normally setSelectedAnswer, before
 * checkSubjectsTutorialShouldShown or isCorrectAnswer, because both read the question and throw
 * while it is unset. Asynchronous work started by checkSubjectsTutorialShouldShown and clear is
 * collected in one CompositeDisposable. onDestroyView clears it, so pending results no longer
 * reach the view.
 */
package com.drabenex.preguntados.classic.single.presentation.rate;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.subjects.domain.action.ClearListSubjects;
import com.drabenex.preguntados.subjects.domain.action.SaveSubjectsTutorialMustntShowed;
import com.drabenex.preguntados.subjects.domain.action.ShouldShowSubjectsTutorial;
import com.drabenex.preguntados.subjects.domain.action.TrackTutorialCompleted;
import com.drabenex.preguntados.subjects.domain.action.TrackTutorialShown;
import com.drabenex.preguntados.subjects.infrastructure.IsQuestionSubjectsEnabled;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionRateFragmentV1Presenter {

    /**
     * Null until setQuestion is called; getQuestion and isCorrectAnswer throw while it is null.
     */
    public QuestionDTO question;
    /**
     * Defaults to 0 until set, and is compared directly with the question's correct answer value.
     */
    private int selectedAnswer;

    private final ClearListSubjects clearListSubjects;
    /**
     * Holds every subscription this presenter starts. It is emptied in onDestroyView with clear
     * rather than dispose, so new subscriptions can still be added afterwards.
     */
    private final CompositeDisposable subscriptions;
    private final ShouldShowSubjectsTutorial shouldShowSubjectsTutorial;
    private final SaveSubjectsTutorialMustntShowed saveSubjectsTutorialMustntShowed;
    private final IsQuestionSubjectsEnabled isQuestionSubjectsEnabled;
    private final TrackTutorialShown trackTutorialShown;
    private final TrackTutorialCompleted trackTutorialCompleted;
    private final QuestionRateView view;

    public QuestionRateFragmentV1Presenter(
            QuestionRateView view,
            ClearListSubjects clearListSubjects,
            ShouldShowSubjectsTutorial shouldShowSubjectsTutorial,
            SaveSubjectsTutorialMustntShowed saveSubjectsTutorialMustntShowed,
            IsQuestionSubjectsEnabled isQuestionSubjectsEnabled,
            TrackTutorialShown trackTutorialShown,
            TrackTutorialCompleted trackTutorialCompleted) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(clearListSubjects, "clearListSubjects");
        Intrinsics.checkParameterIsNotNull(shouldShowSubjectsTutorial, "shouldShowSubjectsTutorial");
        Intrinsics.checkParameterIsNotNull(saveSubjectsTutorialMustntShowed, "saveSubjectsTutorialMustntShowed");
        Intrinsics.checkParameterIsNotNull(isQuestionSubjectsEnabled, "isQuestionSubjectsEnabled");
        Intrinsics.checkParameterIsNotNull(trackTutorialShown, "trackTutorialShown");
        Intrinsics.checkParameterIsNotNull(trackTutorialCompleted, "trackTutorialCompleted");

        this.view = view;
        this.clearListSubjects = clearListSubjects;
        this.shouldShowSubjectsTutorial = shouldShowSubjectsTutorial;
        this.saveSubjectsTutorialMustntShowed = saveSubjectsTutorialMustntShowed;
        this.isQuestionSubjectsEnabled = isQuestionSubjectsEnabled;
        this.trackTutorialShown = trackTutorialShown;
        this.trackTutorialCompleted = trackTutorialCompleted;
        subscriptions = new CompositeDisposable();
    }

    /**
     * Result handler for the tutorial decision. True shows the tutorial and tracks that it was
     * shown; false shows the share menu instead. So each decision shows one of the two.
     */
    private final void handleTutorialDecision(boolean shouldShowTutorial) {
        if (shouldShowTutorial) {
            view.showSubjectsTutorial();
            trackTutorialShown.invoke();
        } else {
            view.makeVisibleShareMenu();
        }
    }

    /**
     * The feature flag and answer correctness are read synchronously when this is called, before
     * anything is subscribed, so an unset question throws here. Errors go to the logger and skip
     * handleTutorialDecision, which leaves neither the tutorial nor the share menu shown.
     */
    public final void checkSubjectsTutorialShouldShown() {
        Disposable subscription = SchedulerExtensionsKt.onDefaultSchedulers(
                        shouldShowSubjectsTutorial.invoke(isQuestionSubjectsEnabled.invoke(), isCorrectAnswer()))
                .subscribe(this::handleTutorialDecision, SubjectsTutorialErrorLogger.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "shouldShowSubjectsTutori\u2026: \"\") }\n                )");

        DisposableKt.addTo(subscription, subscriptions);
    }

    public final void clear() {
        // Runs on the io scheduler and ignores the result. It is added to subscriptions so
        // onDestroyView cancels it if it is still running.
        Disposable subscription = clearListSubjects.invoke().subscribeOn(Schedulers.io()).subscribe();
        Intrinsics.checkExpressionValueIsNotNull(subscription, "clearListSubjects()\n    \u2026             .subscribe()");

        DisposableKt.addTo(subscription, subscriptions);
    }

    /**
     * Checked synchronously on each call: subjects when the flag is on, share buttons otherwise.
     */
    public final void evaluateShowSubjects() {
        if (isQuestionSubjectsEnabled.invoke()) {
            view.showSubjects();
        } else {
            view.showShareButtons();
        }
    }

    public final QuestionDTO getQuestion() {
        QuestionDTO question = this.question;
        if (question == null) {
            Intrinsics.throwUninitializedPropertyAccessException("question");
        }

        return question;
    }

    public final int getSelectedAnswer() {
        return this.selectedAnswer;
    }

    /**
     * True only when the question's correct answer equals the selected one. With correct answer 2,
     * selecting 2 gives true, while the default 0 gives false.
     */
    public final boolean isCorrectAnswer() {
        QuestionDTO question = this.question;
        if (question != null) {
            return question.getCorrectAnswer() == selectedAnswer;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("question");
        }

        return false;
    }

    public final void onDestroyView() {
        subscriptions.clear();
    }

    /**
     * Tracks completion first, then persists that the tutorial must not show again.
     */
    public final void onSubjectTutorialFinished() {
        trackTutorialCompleted.invoke();
        saveSubjectsTutorialMustntShowed.invoke();
    }

    public final void setQuestion(QuestionDTO question) {
        Intrinsics.checkParameterIsNotNull(question, "<set-?>");
        this.question = question;
    }

    public final void setSelectedAnswer(int selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
