/*
 * Keeps a lives-refill countdown in step with the wallet's LIVES balance and grants one life each
 * time the countdown finishes. Wallet INCREASE and DECREASE events arrive on the main thread and
 * start or cancel the shared SingleCountdownTimer. The timer calls back into this class, which
 * stores the remaining milliseconds and relays each tick, finish and cancel to the registered
 * listeners. After a finish it grants a life and starts another countdown unless lives are full.
 * getInstance lazily creates one shared instance.
 */
package com.drabenex.preguntados.ui.livescountdown;

import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.domain.lives.LivesRepository;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.utils.countdown.CountDownTimerObservable;
import com.drabenex.preguntados.utils.countdown.SingleCountdownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.wallet.Wallet;
import com.drabenex.preguntados.wallet.domain.notifier.event.EventType;
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LivesSingleCountdown implements SingleCountdownTimer.OnCountdownListener {


    private static final String REFERRAL = "lives_timer";
    private static final int AMOUNT_OF_LIVES_TO_INCREMENT = 1;
    private static final int ONE_SECOND_IN_MILLIS = 1000;

    private final CountDownTimerObservable observers = new CountDownTimerObservable();
    private CompositeDisposable disposable = new CompositeDisposable();

    private LivesRepository livesRepository;
    private SingleCountdownTimer countdownTimer;
    private ExceptionLogger logger;

    private PreguntadosEconomyService economyService;
    private long millisToClaimNextLive;

    /**
     * Set only by getInstance; the constructor is public, so instances built directly are not
     * stored here.
     */
    static LivesSingleCountdown instance;

    public LivesSingleCountdown(LivesRepository livesRepository, SingleCountdownTimer countdownTimer, PreguntadosEconomyService economyService, ExceptionLogger logger) {
        this.livesRepository = livesRepository;
        this.countdownTimer = countdownTimer;
        this.economyService = economyService;
        this.logger = logger;
        // The timer reports back to this object, and the wallet subscription starts at once, so
        // events can arrive as soon as construction ends.
        countdownTimer.setOnCountdownListener(this);
        subscribeToWalletEvents();

    }


    /**
     * Only the first call's arguments are used; later calls return the stored instance and ignore
     * the arguments they pass.
     */
    public static LivesSingleCountdown getInstance(LivesRepository livesRepository, SingleCountdownTimer countdownTimer, PreguntadosEconomyService economyService, ExceptionLogger logger) {
        if (instance == null) {
            instance = new LivesSingleCountdown(livesRepository, countdownTimer, economyService, logger);
        }
        return instance;
    }

    public void attachOnUpdateListener(SingleCountdownTimer.OnCountdownListener listener) {
        observers.registerObserver(listener);
    }

    public final boolean isLivesFull() {
        // Reads the balance under the "LIVES" key and lets the Lives record decide whether that
        // amount counts as full.
        long livesAmount = economyService.find("LIVES");
        return getLives().hasFullLives(livesAmount);
    }

    /**
     * Used by startCountdownIfNotFull right after a life is granted, while onLivesDecreased and
     * synchronize use getTimeToNextLifeMillis instead.
     */
    public final long getIntervalToNextLifeMillis() {
        return secondsToMillis(getLives().getIntervalToNextLifeInSeconds());
    }


    public final long getTimeToNextLifeMillis() {
        return secondsToMillis(getLives().getTimeToNextLifeInSeconds());
    }


    public final void grantLife() {
        // Adds one life, tagged with the "lives_timer" referral.
        economyService.increaseWithReferral(Wallet.CurrencyType.LIVES, AMOUNT_OF_LIVES_TO_INCREMENT, REFERRAL);
    }

    public long getRemainingMilliseconds() {
        return millisToClaimNextLive;
    }

    public final void logError(Throwable throwable) throws Throwable {
        logger.log(throwable);
    }

    public final Lives getLives() {
        // Falls back to a freshly constructed Lives when the repository holds none.
        return livesRepository.find().orElse(new Lives());
    }

    public final void onWalletEvent(WalletEvent walletEvent) {
        // Event types other than INCREASE and DECREASE are ignored.
        if (walletEvent.getEventType().equals(EventType.INCREASE)) {
            onLivesIncreased();
        } else if (walletEvent.getEventType().equals(EventType.DECREASE)) {
            onLivesDecreased();
        }
    }

    public final void startCountdownIfNotFull() {
        if (!isLivesFull()) {
            countdownTimer.start(getIntervalToNextLifeMillis(), ONE_SECOND_IN_MILLIS);
        }
    }

    public final void subscribeToWalletEvents() {
        // The subscription runs on the io scheduler and delivers on the main thread, so the timer
        // is driven from the UI thread. Stream errors go to the exception logger.
        disposable.add(economyService.getObservableFor("LIVES")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWalletEvent, this::logError, LivesSingleCountdown::onStreamCompleted));
    }

    // Completion of the wallet event stream needs no handling.
    public static void onStreamCompleted() throws Throwable {

    }

    public final long secondsToMillis(int seconds) {
        // Widens int seconds to long milliseconds, for example 90 becomes 90000.
        return TimeUnit.SECONDS.toMillis(seconds);
    }

    public final void onLivesDecreased() {
        // The running check stops a second decrease from restarting a countdown that is already
        // under way.
        if (!isLivesFull() && !countdownTimer.isRunning()) {
            countdownTimer.start(getTimeToNextLifeMillis(), ONE_SECOND_IN_MILLIS);
        }
    }

    @Override
    public void onTimerCanceled() {
        observers.notifyCanceled();
    }

    @Override
    public void onTimerFinished() {
        // Clears the stored remainder first, so getRemainingMilliseconds reads 0 while listeners
        // handle the completion.
        millisToClaimNextLive = 0;
        // The life is granted before startCountdownIfNotFull checks fullness, and that check
        // decides whether a new countdown follows.
        grantLife();
        observers.notifyComplete();
        startCountdownIfNotFull();
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        // Kept so getRemainingMilliseconds can answer between ticks.
        millisToClaimNextLive = millisUntilFinished;
        observers.notifyUpdate(millisUntilFinished);
    }


    public final void onLivesIncreased() {
        // Below full, an increase leaves a running countdown untouched.
        if (isLivesFull()) {
            countdownTimer.cancel();
        }
    }

    public void removeListener(SingleCountdownTimer.OnCountdownListener countdownListener) {
        observers.unregisterObserver(countdownListener);
    }

    public void stopCountdown() {
        countdownTimer.cancel();
    }

    public void synchronize() {
        if (!isLivesFull()) {
            // Restarts even when the timer is already running, which replaces the current
            // countdown with the time to the next life.
            countdownTimer.start(getTimeToNextLifeMillis(), ONE_SECOND_IN_MILLIS);
        } else if (countdownTimer.isRunning()) {
            countdownTimer.cancel();
        }
    }
}
