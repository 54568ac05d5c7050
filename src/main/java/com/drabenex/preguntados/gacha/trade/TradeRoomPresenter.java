/*
 * Drives the trade-stand screen, where duplicate cards are traded for gems. On the first resume it
 * loads the user inventory through RxJava and then the trade config in a background task. Only
 * after both arrive does initializeData render the stand, and refreshView and the trade button
 * depend on that chain having run. A trade runs in another background task and updates the cached
 * inventory and config from the returned transaction. While the stand is closed, a one-second
 * CountDownTimer counts down to reopening; it is cancelled on pause and corrected on resume by the
 * seconds spent paused.
 */
package com.drabenex.preguntados.gacha.trade;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosException;
import com.drabenex.preguntados.economy.core.domain.action.gems.GetGemsAmount;
import com.drabenex.preguntados.economy.core.domain.action.gems.UpdateGemsAmount;
import com.drabenex.preguntados.gacha.trade.core.TradeDuplicateCards;
import com.drabenex.preguntados.gacha.trade.core.domain.action.FindTradeConfig;
import com.drabenex.preguntados.gacha.trade.core.domain.action.TrackGachaTradeGems;
import com.drabenex.preguntados.model.inventory.UserInventoryProvider;
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory;
import com.drabenex.preguntados.model.trade.TradeConfig;
import com.drabenex.preguntados.model.trade.TradeTransaction;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TradeRoomPresenter implements TradeRoomContract.Presenter {

    /**
     * Codes read from a PreguntadosException when a trade fails; handleErrorCode shows a specific
     * message for each and a generic one for any other code.
     */
    private static final int NOT_ENOUGH_TRADES_ERROR_CODE = 9044;
    private static final int NOT_ENOUGH_DUPLICATE_CARDS_ERROR_CODE = 9043;

    /**
     * Prefix for the per-user preference flag; the user id is appended, so user 42 gets
     * "trade_info42".
     */
    private static final String TRADE_INFO_KEY = "trade_info";

    private static final int ONE_SECOND_IN_MILLIS = 1000;

    private final long userID;
    private final TrackGachaTradeGems trackGachaTradeGems;
    private final FindTradeConfig findTradeConfig;
    private final TradeDuplicateCards tradeDuplicateCards;

    private TradeRoomContract.View view;
    private UpdateGemsAmount updateGemsAmount;
    private GetGemsAmount getGemsAmount;

    private Context context;
    private SharedPreferences sharedPreferences;
    private UserInventoryProvider inventoryProvider;
    private PreguntadosAnalytics preguntadosAnalytics;
    private UserInventory userInventory;
    private TradeConfig tradeConfig;
    /**
     * The only live countdown; startCountDown cancels any previous timer before creating a new
     * one.
     */
    private CountDownTimer openTradeStandTask;
    /**
     * Seconds until the closed stand reopens, refreshed on every tick so that a later refresh
     * resumes from the last shown value; it is 0 while the stand is open.
     */
    private long remainingSecondsToOpen;
    /**
     * Set once initializeData has run, so later resumes only refresh the view instead of reloading
     * inventory and config.
     */
    private boolean dataAlreadyRequested;
    /**
     * Wall-clock time of the last pause, or 0 when not paused; getSecondsSincePause treats 0 as no
     * time elapsed.
     */
    private long timeStampWhenPaused;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public TradeRoomPresenter(final TradeRoomContract.View view, final Context context,
                              final UserInventoryProvider inventoryProvider,
                              final PreguntadosAnalytics preguntadosAnalytics,
                              final SharedPreferences sharedPreferences, final long userID,
                              final UpdateGemsAmount updateGemsAmount,
                              final GetGemsAmount getGemsAmount,
                              final TrackGachaTradeGems trackGachaTradeGems,
                              final FindTradeConfig findTradeConfig,
                              final TradeDuplicateCards tradeDuplicateCards) {
        this.view = view;
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.inventoryProvider = inventoryProvider;
        this.preguntadosAnalytics = preguntadosAnalytics;
        this.userID = userID;
        this.updateGemsAmount = updateGemsAmount;
        this.getGemsAmount = getGemsAmount;
        this.trackGachaTradeGems = trackGachaTradeGems;
        this.findTradeConfig = findTradeConfig;
        this.tradeDuplicateCards = tradeDuplicateCards;

    }

    @Override
    public void onCreate() {
        preguntadosAnalytics.trackEnterToTradeRoom();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        preguntadosAnalytics.trackCloseTradeRoom();
    }

    @Override
    public void onPause() {
        // The timer is stopped while paused, and the elapsed time is subtracted on resume instead.
        if (openTradeStandTask != null)
            openTradeStandTask.cancel();
        timeStampWhenPaused = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        // The first resume starts the load chain, which ends in initializeData; later resumes
        // reuse the cached data.
        if (!dataAlreadyRequested) {
            loadInventory();
        } else {
            refreshView();
        }
        // Cleared after refreshView has used it, so the paused time is subtracted only once.
        timeStampWhenPaused = 0;
    }

    @Override
    public void handleInfoPressed() {
        showTradeStandInfo();
    }

    @Override
    public void onTradeButtonClicked() {
        // All three conditions must hold; otherwise showTradeError picks the first failing reason.
        if (tradeConfig.isOpen() && userInventory.getDuplicateCardsQuantity() >= tradeConfig.getPrice() && tradeConfig.getRemainingTrades() > 0) {
            executeTrade();
        } else {
            showTradeError();
        }
    }

    @Override
    public void rewardDismissed() {
        // Recomputes the reopen time and redraws, so a stand closed by the last trade now shows
        // its countdown.
        initializeData();
    }

    public final void onLoadError(Throwable e) {
        ((Activity) context).finish();
    }

    /**
     * After either known error, loadInventory reloads inventory and config, which ends in
     * initializeData and redraws the stand with fresh counts.
     */
    public final void handleErrorCode(int code) {
        if (code == NOT_ENOUGH_TRADES_ERROR_CODE) {
            handleNotEnoughTrades();
        } else if (code == NOT_ENOUGH_DUPLICATE_CARDS_ERROR_CODE) {
            handleNotEnoughDuplicateCards();
        } else {
            view.showUnknownError();
        }
        preguntadosAnalytics.trackPushOnTradeStand(false);
    }

    public final void showTradeError() {
        // Cards are checked before trades, so when both are short the card message wins. A stand
        // that is closed but otherwise sufficient falls through to the unknown error.
        if (userInventory.getDuplicateCardsQuantity() < tradeConfig.getPrice()) {
            view.showNotEnoughDuplicateCardsError();
        } else if (tradeConfig.getRemainingTrades() <= 0) {
            view.showNotEnoughTradesError();
        } else {
            view.showUnknownError();
        }
        preguntadosAnalytics.trackPushOnTradeStand(false);
    }

    public final void loadTradeConfig() {
        new AuthDialogErrorManagedAsyncTask<Context, TradeConfig>("loading") {

            @Override
            public TradeConfig doInBackground() {
                // Blocks the background thread until the config single emits.
                return findTradeConfig.invoke().blockingGet();
            };

            @Override
            public void onError(Context context, Exception e) {
                super.onError(context, e);
                getActivity().finish();
            }

            @Override
            public void onSuccess(Context context, TradeConfig data) {
                super.onSuccess(context, data);
                // The config is stored before initializeData, which reads it at once.
                tradeConfig = data;
                initializeData();
            }

        }.execute(context);
    }

    public final void initializeData() {
        dataAlreadyRequested = true;
        updateRemainingSecondsToOpen();
        refreshView();
        showInfoOnFirstVisit();
    }

    public final void executeTrade() {
        new AuthDialogErrorManagedAsyncTask<Context, TradeTransaction>("loading") {

            @Override
            public TradeTransaction doInBackground() {
                return tradeDuplicateCards.invoke().blockingGet();
            }

            @Override
            public void onError(Context context, Exception exception) {
                // The flag is turned off before the base handler runs; the message the user sees
                // comes from the branches below.
                setShowError(false);
                super.onError(context, exception);
                // Only coded errors get a specific message. Other exceptions show the unknown
                // error.
                if (exception instanceof PreguntadosException) {
                    handleErrorCode(((PreguntadosException) exception).getCode());
                } else {
                    view.showUnknownError();
                    preguntadosAnalytics.trackPushOnTradeStand(false);
                }
            }

            @Override
            public void onSuccess(Context context, TradeTransaction data) {
                super.onSuccess(context, data);
                preguntadosAnalytics.trackPushOnTradeStand(true);
                final int gemsEarned = data.getGemsQuantity();
                trackGachaTradeGems.execute(gemsEarned);
                updateGemsAmount.execute(gemsEarned);
                // The cached inventory and config are patched from the transaction rather than
                // reloaded. For example, 0 available trades closes the stand, and after the reward
                // is dismissed the stand redraws as closed.
                userInventory.setDuplicateCardsQuantity(data.getDuplicateCardsQuantity());
                tradeConfig.setOpen(data.getAvailableTrades() > 0);
                tradeConfig.setAvaiableTrades(data.getAvailableTrades());
                view.updateAvailableDiamonds(data.getAvailableTrades());
                view.showReward(tradeConfig.getReward());
            }
        }.execute(context);
    }

    public final void onInventoryLoaded(UserInventory data) {
        // Stored before loadTradeConfig, because initializeData needs both the inventory and the
        // config.
        userInventory = data;
        loadTradeConfig();
    }

    public final void loadInventory() {
        // The inventory is fetched on the io scheduler and delivered on the main thread. The
        // subscription is kept in disposables, which onDestroy clears, and any load error closes
        // the activity.
        disposables.add(inventoryProvider.inventory(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((userInventory) -> onInventoryLoaded(userInventory), (error) -> onLoadError(error)));
    }

    public final void showInfoOnFirstVisit() {
        if (!sharedPreferences.getBoolean(TRADE_INFO_KEY + userID, false)) {
            // The flag is written before the info is shown, so the info appears once per user even
            // if the screen is left at once.
            sharedPreferences.edit().putBoolean(TRADE_INFO_KEY + userID, true).apply();
            showTradeStandInfo();
        }
    }

    public final void handleNotEnoughDuplicateCards() {
        view.showNotEnoughDuplicateCardsError();
        loadInventory();
    }

    public final void handleNotEnoughTrades() {
        view.showNotEnoughTradesError();
        loadInventory();
    }

    public final long getRemainingSeconds(long remainingSeconds) {
        // Clamped at 0. For example, 120 seconds left and 45 seconds paused gives 75, while 30
        // left and 45 paused gives 0.
        return Math.max(0, remainingSeconds - getSecondsSincePause());
    }

    public final int getSecondsSincePause() {
        // Integer division drops partial seconds, so 2500 ms since the pause counts as 2.
        return timeStampWhenPaused == 0 ? 0 :
                (int) ((System.currentTimeMillis() - timeStampWhenPaused) / ONE_SECOND_IN_MILLIS);
    }

    public final void updateRemainingSecondsToOpen() {
        long reactivationTime = tradeConfig.getReactivationTime();
        // A reactivation time of 0 falls back to the maximum; for example 0 with a maximum of 3600
        // gives 3600.
        remainingSecondsToOpen = reactivationTime == 0 ?
                tradeConfig.getMaxReactivationTime() :
                reactivationTime;
    }

    public final void startCountDown(final long milliseconds) {
        if (openTradeStandTask != null)
            openTradeStandTask.cancel();
        // The argument is treated as a count of whole seconds: showClosedTradeStand passes 90,
        // which becomes a 90000 ms timer ticking every second.
        openTradeStandTask = new CountDownTimer(milliseconds * ONE_SECOND_IN_MILLIS, ONE_SECOND_IN_MILLIS) {

            @Override
            public void onFinish() {
                // When the countdown ends, the config is reset and the screen is rebuilt from it.
                tradeConfig.resetConfiguration();
                initializeData();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                remainingSecondsToOpen = millisUntilFinished / ONE_SECOND_IN_MILLIS;
                view.showTimeToNextTrade(remainingSecondsToOpen);
            }
        };
        openTradeStandTask.start();
    }

    public final void showTradeStandInfo() {
        if (tradeConfig != null)
            view.showTradeStandInfo(tradeConfig.getPrice(), tradeConfig.getReward());
    }

    public final void refreshView() {
        // The gem count comes from getGemsAmount at each refresh, so gems added by a trade appear
        // on the next redraw.
        view.showInventoryStatus(getGemsAmount.execute(), userInventory.getDuplicateCardsQuantity());
        if (tradeConfig.isOpen()) {
            openTradeStand();
        } else {
            showClosedTradeStand();
        }
    }

    public final void showClosedTradeStand() {
        tradeConfig.setOpen(false);
        // The remaining time, reduced by any paused seconds, is both shown and used as the new
        // countdown length.
        long remainingSeconds = getRemainingSeconds(remainingSecondsToOpen);
        view.showClosedTradeStand(remainingSeconds);
        startCountDown(remainingSeconds);
    }

    public final void openTradeStand() {
        tradeConfig.setOpen(true);
        remainingSecondsToOpen = 0;
        view.openTradeStand(tradeConfig.getPrice(), tradeConfig.getReward(), tradeConfig.getRemainingTrades());
    }

}
