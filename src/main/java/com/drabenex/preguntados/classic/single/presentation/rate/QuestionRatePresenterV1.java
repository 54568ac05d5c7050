/*
 * Collects the player's answers and used power-ups across the questions of a classic single-player
 * game, and decides when to hand them to the view for sending. Each finished question either
 * triggers sending at once or asks the view to check for an extra chance. The extra-chance flow
 * runs on event streams from ExtraChanceService and ends either in loading a received extra
 * question or in sending the answers. Before sending, the list is cut to its first and last
 * entries, and the latest power-ups are attached to the first entry. onViewCreated makes a fresh
 * CompositeDisposable, and onDestroyView persists the pending answers and disposes every tracked
 * subscription.
 */
package com.drabenex.preguntados.classic.single.presentation.rate;

import com.annimon.stream.Optional;

import com.drabenex.extrachance.core.domain.event.ExtraChanceEvent;
import com.drabenex.preguntados.classic.single.domain.service.ExtraChanceService;
import com.drabenex.preguntados.datasource.dto.AnswerDTO;
import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;
import com.drabenex.preguntados.ui.game.question.core.action.EvaluateQuestionsAnsweredForFeedback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class QuestionRatePresenterV1 implements QuestionRateContractV1.Presenter {

    private final QuestionRateContractV1.View view;
    private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;
    private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;
    private final EvaluateQuestionsAnsweredForFeedback evaluateQuestionsAnsweredForFeedback;
    private final ExtraChanceService extraChanceService;

    /**
     * Holds the Rx subscriptions made while the view exists. It is replaced in onViewCreated
     * because a disposed CompositeDisposable immediately disposes anything added to it afterwards.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Stays empty until the extra-question stream emits. onExtraChanceReadyToBeShow then loads
     * that question instead of sending the answers.
     */
    private Optional<QuestionDTO> currentExtraChance = Optional.empty();
    /**
     * Grows by one per finished question and is emptied by prepareAnswers. Whatever is still
     * queued when the view is destroyed is written to GamePersistenceManager.
     */
    private List<AnswerDTO> answers = new ArrayList<>();
    /**
     * Replaced, not merged, on each finished question, so only the latest question's power-ups
     * reach attachPowerUps.
     */
    private List<PowerUp> usedPowerUps = new ArrayList<>();


    public QuestionRatePresenterV1(QuestionRateContractV1.View view,
                                   MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop,
                                   SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop,
                                   ExtraChanceService extraChanceService,
                                   EvaluateQuestionsAnsweredForFeedback evaluateQuestionsAnsweredForFeedback) {

        this.view = view;
        this.mustShowRightAnswerMiniShop = mustShowRightAnswerMiniShop;
        this.setAsShownRightAnswerMiniShop = setAsShownRightAnswerMiniShop;
        this.extraChanceService = extraChanceService;
        this.evaluateQuestionsAnsweredForFeedback = evaluateQuestionsAnsweredForFeedback;
    }


    @Override
    public void onCreated(QuestionDTO question, ExtraChanceDTO extra) {
        // If either the question or the extra data is null, nothing is saved.
        saveExtraChanceIfValid(question, extra);
    }

    @Override
    public void onExtraChanceReadyToBeShow() {
        // If an extra question was received, the view loads it; otherwise the queued answers are
        // sent right away.
        currentExtraChance.ifPresentOrElse(
                question -> view.loadExtraChance(question),
                this::sendAnswers
        );
    }

    @Override
    public void onQuestionFinished(AnswerDTO answer, List<PowerUp> powerUpList, boolean shouldSendAnswer) {
        handleQuestionFinished(answer, powerUpList, shouldSendAnswer);
    }

    @Override
    public void onDestroyView(GamePersistenceManager gamePersistenceManager) {
        // Answers not yet sent are persisted before disposal so that onRestoreGame can bring them
        // back.
        gamePersistenceManager.setAnswerList(toAnswerListDTO(answers));
        disposeSubscriptions();
    }

    @Override
    public void onMustShowExtraChance() {
        // The handlers route purchase success to showing the extra question, ad clicks to
        // tracking, unused extra chances to sending the answers, and the extra question itself
        // into currentExtraChance.
        subscribeToExtraChanceEvents();
        view.showExtraChance();
    }

    @Override
    public void onRestoreGame(GamePersistenceManager gamePersistenceManager) {

        AnswerListDTO answerListDto = gamePersistenceManager.getAnswerList();
        // Replaces the in-memory lists with the persisted ones rather than merging them.
        answers = answerListDto.getAnswers();
        usedPowerUps = gamePersistenceManager.getUsedPowerUps();
    }

    @Override
    public void onSavedGameCleared() {
        answers.clear();
        usedPowerUps.clear();
    }

    @Override
    public void onViewCreated() {
        // A new composite is needed because onDestroyView disposed the previous one.
        subscriptions = new CompositeDisposable();
        view.showExtraChanceIfMust();
        view.showCoinShopIfMust();
        checkRightAnswerMiniShop();
    }


    public final void handleQuestionFinished(AnswerDTO answerDTO, List<PowerUp> powerUpList, boolean shouldSendAnswers) {
        addAnswer(answerDTO);
        // The given list object itself is kept, so the clear() in attachPowerUps also empties the
        // caller's list.
        setUsedPowerUps(powerUpList);
        // Runs after addAnswer so that the current answer is part of what sendAnswers sends.
        sendOrVerifyAnswer(answerDTO, shouldSendAnswers);
    }

    public final AnswerListDTO toAnswerListDTO(List<AnswerDTO> answerDTOList) {
        AnswerListDTO answerList = new AnswerListDTO();
        answerList.setAnswers(answerDTOList);
        return answerList;
    }

    public final void addAnswer(AnswerDTO answer) {
        answers.add(answer);
    }

    public final void setUsedPowerUps(List<PowerUp> usedPowerUps) {
        this.usedPowerUps = usedPowerUps;
    }

    public final void sendOrVerifyAnswer(AnswerDTO answerDTO, boolean shouldSendAnswers) {
        if (shouldSendAnswers) {
            sendAnswers();
        } else {
            // When sending is deferred, the view checks from the chosen answer whether an extra
            // chance applies, and the answers stay queued meanwhile.
            view.verifyIsExtraChanceAvailable(answerDTO.getAnswer());
        }
    }

    public final void sendAnswers() {
        // prepareAnswers empties both the answer queue and the power-up list as a side effect.
        view.sendAnswers(prepareAnswers(answers));
        // The disposable is tracked so that destroying the view cancels a feedback check that is
        // still running.
        subscriptions.add(evaluateFeedback());
    }

    public final Disposable evaluateFeedback() {
        // The check runs on the io scheduler and its result is handled on the main thread. Passing
        // an error consumer keeps a failure from reaching RxJava's global error handler.
        return evaluateQuestionsAnsweredForFeedback.invoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFeedbackPopUpIfNeeded, QuestionRatePresenterV1::handleError);
    }

    // Errors while evaluating the feedback are ignored.
    public static void handleError(Throwable throwable) throws Throwable {

    }

    public final void showFeedbackPopUpIfNeeded(boolean shouldShowFeedback) {
        if (shouldShowFeedback) {
            view.showImageQuestionFeedbackPopUp();
        }
    }

    public final List<AnswerDTO> prepareAnswers(List<AnswerDTO> answers) {
        // For example, queued [a1, a2, a3] gives [a1, a3]. A single [a1] is used as it is, so
        // answerCandidates can be the very same list object as this.answers.
        List<AnswerDTO> answerCandidates = answers.size() > 1
                ? pickFirstAndLastAnswer(answers)
                : answers;

        // attachPowerUps returns a copy, so the clear below cannot empty the returned list even
        // when it was aliased to this.answers.
        answerCandidates = attachPowerUps(answerCandidates);
        this.answers.clear();
        return answerCandidates;
    }

    public final List<AnswerDTO> pickFirstAndLastAnswer(List<AnswerDTO> answerDTOS) {
        List<AnswerDTO> answerResult = new ArrayList<>();
        // prepareAnswers calls this only with two or more entries. For [a1, a2], both entries are
        // kept.
        answerResult.add(answerDTOS.get(0));
        answerResult.add(answerDTOS.get(lastIndexOf(answerDTOS)));
        return answerResult;
    }

    public final int lastIndexOf(List<AnswerDTO> answerDTOS) {
        // For three answers, this gives index 2.
        return answerDTOS.size() - 1;
    }

    public final List<AnswerDTO> attachPowerUps(List<AnswerDTO> answers) {
        // Expects at least one answer, because get(0) on an empty list throws
        // IndexOutOfBoundsException. Only the first answer carries the power-ups.
        AnswerDTO answerDTO = answers.get(0);
        // The copy is taken before the clear below, so the answer keeps its power-ups.
        answerDTO.setPowerUps(copyList(usedPowerUps));
        usedPowerUps.clear();
        return copyList(answers);
    }

    public final void saveExtraChanceIfValid(QuestionDTO question, ExtraChanceDTO extra) {
        if (!isNull(extra) && !isNull(question)) {
            saveExtraChance(question, extra);
        }
    }

    public final void saveExtraChance(QuestionDTO question, ExtraChanceDTO extra) {
        // The save is fire-and-forget, since subscribe() has no consumers. Tracking its disposable
        // lets onDestroyView cancel a save that has not finished.
        subscriptions.add(extraChanceService.saveExtraChance(question, extra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    public final void showExtraChanceQuestionView() {
        view.hideLoading();
        view.showExtraChanceQuestion();
    }


    public final Disposable subscribeToSuccessfulPurchaseEvents() {
        // Each subscribeTo method opens its own subscription to the event stream and keeps only
        // one kind of event.
        return extraChanceService.provideExtraChanceEvents()
                .filter(ExtraChanceEvent::isFromSuccessfulPurchase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccessfulPurchase);
    }

    public final Disposable subscribeToAdButtonClicks() {
        return extraChanceService.provideExtraChanceEvents()
                .filter(ExtraChanceEvent::isAdButtonClicked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAdButtonClicked);
    }

    public final void subscribeToExtraChanceEvents() {
        subscriptions.add(subscribeToSuccessfulPurchaseEvents());
        subscriptions.add(subscribeToAdButtonClicks());
        subscriptions.add(subscribeToNotUsedEvents());
        subscriptions.add(subscribeToExtraQuestion());
    }

    public final Disposable subscribeToExtraQuestion() {
        return extraChanceService.getExtraQuestion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setExtraChanceQuestion);
    }

    public final void setExtraChanceQuestion(QuestionDTO questionDTO) throws Throwable {
        currentExtraChance = Optional.of(questionDTO);
    }

    public final void onAdButtonClicked(ExtraChanceEvent extraChanceEvent) throws Throwable {
        view.trackExtraChanceAdButtonClicked();
    }

    public final Disposable subscribeToNotUsedEvents() {
        return extraChanceService.provideExtraChanceEvents()
                .filter(ExtraChanceEvent::isNotUsed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNotUsedExtraChance);
    }

    public final void onNotUsedExtraChance(ExtraChanceEvent extraChanceEvent) throws Throwable {
        sendAnswers();
    }

    public final boolean mustShowRightAnswerMiniShop() {
        return mustShowRightAnswerMiniShop.execute();
    }

    public final void checkRightAnswerMiniShop() {
        if (mustShowRightAnswerMiniShop()) {
            showRightAnswerMiniShop();
        }
        // Runs whether or not the mini shop was shown.
        setAsShownRightAnswerMiniShop.execute();
    }

    public final void onSuccessfulPurchase(ExtraChanceEvent success) throws Throwable {
        showExtraChanceQuestionView();
    }

    public final <T> ArrayList<T> copyList(List<T> list) {
        // Shallow copy: the list is new but its elements are shared.
        return new ArrayList<>(list);
    }

    public final void disposeSubscriptions() {
        if (!subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }

    public final boolean isNull(Object o) {
        return o == null;
    }

    public final void showRightAnswerMiniShop() {
        view.showRightAnswerMinishop();
    }

}
