/*
 * Drives the tournament ranking result screen with RxJava. When the view becomes available, it
 * zips the current battle with the ranking total points into a view model and renders it. The
 * continue and share buttons each zip the current battleground with the battle for analytics.
 * Continue then navigates and may show an ad, while share also rebuilds the view model for the
 * share view. Both request methods show loading on subscribe and hide it when they end, UI calls
 * from callbacks pass through runIfActive, and failures are logged and shown as an unknown error.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.presenter;

import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.RankingBattleResultContract$Presenter;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.RankingBattleResultContract$View;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.viewmodel.RankingBattleResultViewModel;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.viewmodel.factory.RankingBattleResultViewModelFactory;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.v2.core.action.GetRankingTotalPoints;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.get.GetCurrentBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.RequestActualBattlegroundRepository;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public class RankingBattleResultPresenter implements RankingBattleResultContract$Presenter {

    private final RankingBattleResultContract$View view;
    private final AppUser user;
    /**
     * Holds only the ranking view-model subscriptions, which onViewDestroyed cancels together.
     */
    private final CompositeDisposable disposables;
    private final GetCurrentBattleRepository battleRepository;
    private final GetRankingTotalPoints getRankingTotalPoints;
    private final RankingBattleResultViewModelFactory viewModelFactory;
    private final ExceptionLogger exceptionLogger;
    private final BattlegroundsAnalytics analytics;
    private final RequestActualBattlegroundRepository battlegroundRepository;

    public RankingBattleResultPresenter(RankingBattleResultContract$View view,
                                        RankingBattleResultViewModelFactory viewModelFactory,
                                        AppUser user,
                                        RequestActualBattlegroundRepository battlegroundRepository,
                                        GetCurrentBattleRepository currentBattleRepository,
                                        GetRankingTotalPoints getRankingTotalPoints,
                                        ExceptionLogger exceptionLogger,
                                        BattlegroundsAnalytics analytics) {
        this.view = view;
        this.viewModelFactory = viewModelFactory;
        this.user = user;
        this.battlegroundRepository = battlegroundRepository;
        this.battleRepository = currentBattleRepository;
        this.getRankingTotalPoints = getRankingTotalPoints;
        this.exceptionLogger = exceptionLogger;
        this.analytics = analytics;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onContinueButtonPressed() {
        // Battleground and battle are fetched afresh on each press. This subscription is not added
        // to disposables, so its callbacks rely on runIfActive alone to keep off a detached view.
        requestBattleResult()
                .subscribe(
                        this::onContinueSucceeded,
                        this::onError);
    }

    /**
     * Tracks the tap first, then opens progression, then shows an ad unless the battle was won.
     */
    private void onContinueSucceeded(Pair<Battleground, Battle> battlegroundBattlePair) throws Exception {
        trackFinishButton(battlegroundBattlePair.first, battlegroundBattlePair.second);
        runIfActive(view::showProgressionView);
        showAdIfNotWon(battlegroundBattlePair.second);
    }

    private void showAdIfNotWon(Battle battle) {
        // Putting the constant first means a null result counts as not won. A null or any string
        // other than "win" shows the ad.
        if (!"win".equals(battle.result())) {
            runIfActive(view::showAd);
        }
    }

    private void trackFinishButton(Battleground battleground, Battle battle) {
        analytics.trackTournamentFinishButton(battleground.getId(), battle.getUserReward().getAsInt(), battle.result());
    }

    @Override
    public void onBattleAnswersButtonIsPressed() {
        // Unlike the asynchronous callbacks, this reaches the view without a runIfActive check. It
        // is called synchronously from the fragment's click listener.
        view.showBattleAnswersView();
    }

    @Override
    public void onViewAvailable() {
        Disposable disposable = requestRankingViewModel()
                .subscribe(
                        this::showRanking,
                        this::onError);
        // Stored so onViewDestroyed can cancel a ranking request that is still in flight.
        disposables.add(disposable);
    }

    @Override
    public void onViewDestroyed() {
        // After dispose, a CompositeDisposable immediately disposes anything added later, so this
        // presenter cannot serve a second view. The fragment builds a fresh presenter in each
        // onViewCreated.
        disposables.dispose();
    }

    @Override
    public void onShareButtonPressed() {
        // Share runs two independent requests: this one only feeds analytics, while the ranking
        // request below produces what is shared. Both toggle the loading dialog, and neither waits
        // for the other.
        requestBattleResult()
                .subscribe(
                        this::onShareBattleLoaded,
                        this::onError);

        Disposable disposable = requestRankingViewModel()
                .subscribe(
                        this::shareRanking,
                        this::onError
                );
        disposables.add(disposable);
    }

    private void onShareBattleLoaded(Pair<Battleground, Battle> battlegroundBattle) throws Exception {
        trackShareButton(battlegroundBattle.first, battlegroundBattle.second);
    }

    private void trackShareButton(Battleground battleground, Battle battle) {
        analytics.trackTournamentShareButton(battleground.getId(), battle.getUserReward().getAsInt());
    }

    private Observable<Pair<Battleground, Battle>> requestBattleResult() {
        // zip pairs the first battleground with the first battle. An error from either source
        // fails the whole pair and goes to onError.
        Observable<Pair<Battleground, Battle>> battleground = Observable.zip(battlegroundRepository.requestActualBattleground(),
                battleRepository.getActualBattle(),
                Pair::create);

        // doOnSubscribe shows loading when the request starts. doFinally hides it on completion,
        // error or disposal, so the dialog is not left open.
        return battleground
                .compose(RXUtils.applySchedulers())
                .doOnSubscribe(this::onResultRequested)
                .doFinally(this::onResultRequestFinished);
    }

    private void onResultRequested(Disposable disposable) throws Exception {
        runIfActive(view::showLoading);
    }

    private void onResultRequestFinished() throws Exception {
        runIfActive(view::hideLoading);
    }

    private Observable<RankingBattleResultViewModel> requestRankingViewModel() {
        // The Single from GetRankingTotalPoints is converted to an Observable so zip can combine
        // it with the battle. The factory then builds the model from user, battle and total
        // points.
        Observable<RankingBattleResultViewModel> viewModel = Observable.zip(battleRepository.getActualBattle(),
                getRankingTotalPoints.execute().toObservable(),
                this::createViewModel
        );

        return viewModel
                .compose(RXUtils.applySchedulers())
                .doOnSubscribe(this::onRankingRequested)
                .doFinally(this::onRankingRequestFinished);
    }

    private void onRankingRequested(Disposable disposable) throws Exception {
        runIfActive(view::showLoading);
    }

    private void onRankingRequestFinished() throws Exception {
        runIfActive(view::hideLoading);
    }

    private void showRanking(RankingBattleResultViewModel rankingViewModel) {
        // The result can arrive after the fragment is detached, so rendering goes through
        // runIfActive.
        runIfActive(() -> renderRanking(rankingViewModel));
    }

    private void renderRanking(RankingBattleResultViewModel rankingViewModel) {
        view.show(rankingViewModel);
    }

    private void shareRanking(RankingBattleResultViewModel rankingViewModel) {
        runIfActive(() -> performShare(rankingViewModel));
    }

    private void performShare(RankingBattleResultViewModel rankingViewModel) {
        view.shareResult(rankingViewModel);
    }

    private RankingBattleResultViewModel createViewModel(Battle battle, Integer totalPoints) {
        return viewModelFactory.create(user, battle, totalPoints);
    }

    /**
     * Every failure is logged, but the error is shown (which finishes the activity) only while the
     * view is active.
     */
    private void onError(Throwable error) {
        exceptionLogger.log(error);
        runIfActive(view::showUnknownError);
    }

    /**
     * The fragment answers isActive with isAdded, so calls arriving after detachment are dropped
     * silently.
     */
    private void runIfActive(Runnable runnable) {
        if (view.isActive()) {
            runnable.run();
        }
    }
}
