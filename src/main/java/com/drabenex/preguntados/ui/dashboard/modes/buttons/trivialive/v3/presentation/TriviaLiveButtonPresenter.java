/*
 * Two subscriptions start from requestButton. The first credits coin rewards. The second reads the
 * feature flag, then the schedule, and passes the result to show. The schedule field is the state
 * shared by show and buttonClicked. A click does nothing until show has stored an unfinished
 * schedule. clear ends both subscriptions, and a later requestButton starts them again.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.presentation;

import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.notification.local.trivialive.TriviaLiveNotificationScheduler;
import com.drabenex.preguntados.trivialive.v3.core.action.FindGameReward;
import com.drabenex.preguntados.trivialive.v3.core.action.GetGameSchedule;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward;
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.core.action.GetFeatureConfiguration;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.core.domain.FeatureConfiguration;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.presentation.badge.Badge;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.utils.time.clock.Clock;

import org.joda.time.DateTime;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The trivia live v3 dashboard button's presenter (written from TriviaLiveButtonPresenterFactory
 * and the button): the button shows while the feature is on and the next game is not over, with a
 * badge until it is pressed in the teaser and again in the pre-show; the pre-show notification is
 * scheduled for that game; a press opens the game; coins that a won game gives are credited.
 */
public final class TriviaLiveButtonPresenter implements TriviaLiveButtonContract.Presenter {

    /**
     * Source label passed with every coin credit.
     */
    private static final String COINS_SOURCE = "trivia_live";

    private final TriviaLiveButtonContract.View view;
    private final GetGameSchedule findGameSchedule;
    private final GetFeatureConfiguration getFeatureConfiguration;
    private final ExceptionLogger exceptionLogger;
    private final GameAnalytics gameAnalytics;
    private final IncreaseCoins coinsEconomy;
    private final FindGameReward findGameReward;
    private final Clock serverClock;
    private final Badge badge;
    private final TriviaLiveNotificationScheduler notificationScheduler;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The reward subscription is kept apart from disposables, so repeated requests reuse it while
     * it is live. It is null until the first request.
     */
    private Disposable rewards;
    /**
     * Holds the last unfinished schedule passed to show. It is null before any schedule arrives
     * and after a finished one.
     */
    private GameSchedule schedule;

    public TriviaLiveButtonPresenter(TriviaLiveButtonContract.View view, GetGameSchedule findGameSchedule,
                                     GetFeatureConfiguration getFeatureConfiguration, ExceptionLogger exceptionLogger,
                                     GameAnalytics gameAnalytics, IncreaseCoins coinsEconomy, FindGameReward findGameReward,
                                     Clock serverClock, Badge badge, TriviaLiveNotificationScheduler notificationScheduler) {
        this.view = view;
        this.findGameSchedule = findGameSchedule;
        this.getFeatureConfiguration = getFeatureConfiguration;
        this.exceptionLogger = exceptionLogger;
        this.gameAnalytics = gameAnalytics;
        this.coinsEconomy = coinsEconomy;
        this.findGameReward = findGameReward;
        this.serverClock = serverClock;
        this.badge = badge;
        this.notificationScheduler = notificationScheduler;
    }

    @Override
    public void requestButton() {
        // A second requestButton call while rewards is still live adds nothing. After clear has
        // disposed it, the next call subscribes again.
        if (rewards == null || rewards.isDisposed()) {
            // Non-coin rewards are dropped. A coin reward of 50 credits 50 coins under
            // "trivia_live". Errors are only logged, and the button is left untouched.
            rewards = findGameReward.invoke()
                    .filter(reward -> reward.getType() == Reward.Type.COINS)
                    .subscribe(reward -> coinsEconomy.execute((long) reward.getAmount(), COINS_SOURCE), exceptionLogger::log);
        }
        // Each call adds a new subscription. If the feature is disabled, the Maybe is empty and
        // its completion hides the button. If it is enabled, the schedule lookup's result goes to
        // show, or the button hides when nothing is found.
        disposables.add(getFeatureConfiguration.invoke()
                .filter(FeatureConfiguration::getFeatureEnabled)
                .flatMap(configuration -> findGameSchedule.invoke())
                .compose(RXUtils.<GameSchedule>applyMaybeSchedulers())
                .subscribe(this::show, this::onError, view::hideButton));
    }

    @Override
    public void buttonClicked() {
        // The field is read once, so the checks and the start use the same schedule.
        GameSchedule current = schedule;
        if (current == null) {
            return;
        }
        // The click is tracked before the badge is marked as seen.
        gameAnalytics.trackClickButton(current.getGameId());
        // Before the pre-show, the teaser badge is marked seen; otherwise the pre-show badge is.
        // This matches the rule show uses to pick which badge to check.
        if (current.isBeforePreShow(serverClock.getCurrentDateTime())) {
            badge.teaserAlreadyShown(current.getGameId());
        } else {
            badge.preShowAlreadyShown(current.getGameId());
        }
        // The badge hides at once, without waiting for the next requestButton call.
        view.hideBadge();
        view.startTriviaLive(current);
    }

    @Override
    public void clear() {
        // The rewards field keeps its disposed handle, so isDisposed lets the next request
        // resubscribe.
        disposables.clear();
        if (rewards != null) {
            rewards.dispose();
        }
    }

    private void show(GameSchedule schedule) {
        // A single reading of the server clock serves both the finished check and the badge
        // choice.
        DateTime now = serverClock.getCurrentDateTime();
        // A finished game clears the stored schedule, so a later click starts nothing. No
        // notification is scheduled in this case.
        if (schedule.isFinished(now)) {
            this.schedule = null;
            view.hideButton();
            return;
        }
        this.schedule = schedule;
        view.showButton();
        // The notification is scheduled, at the pre-show date, on every show of an unfinished
        // game.
        notificationScheduler.scheduleNotification(schedule.getPreShowDate());
        // If now is before the pre-show date, the teaser rule decides. At or after that date, the
        // pre-show rule decides.
        boolean mustShowBadge = schedule.isBeforePreShow(now)
                ? badge.mustShowForTeaser(schedule.getGameId())
                : badge.mustShowForPreShow(schedule.getGameId());
        if (mustShowBadge) {
            view.showBadge();
        } else {
            view.hideBadge();
        }
    }

    private void onError(Throwable error) {
        // A failure in the feature or schedule lookup is logged, and the button hides.
        exceptionLogger.log(error);
        view.hideButton();
    }
}
