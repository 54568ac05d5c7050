/*
 * Drives the trade room: it loads the user's inventory and the trade configuration, decides
 * whether the stand is open or closed, runs a trade and reports the outcome to the view. Loading
 * fetches the inventory (delivered on the main thread), then the trade config, then calls
 * refreshAfterReward. That step marks the data loaded, computes the reactivation time, redraws the
 * stand and shows the info dialog on a user's first visit. While the stand is closed, a
 * CountDownTimer ticks every second, and when it ends the whole load runs again. pausedAt lets the
 * time shown after a resume subtract the time spent paused.
 */
package com.drabenex.preguntados.ui.gacha.trade;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.data.model.exception.CustomServerException;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.economy.core.domain.action.gems.GetGemsAmount;
import com.drabenex.preguntados.economy.core.domain.action.gems.UpdateGemsAmount;
import com.drabenex.preguntados.model.inventory.UserInventoryProvider;
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory;
import com.drabenex.preguntados.model.trade.TradeConfig;
import com.drabenex.preguntados.model.trade.TradeTransaction;
import com.drabenex.preguntados.ui.gacha.trade.core.TradeDuplicateCards;
import com.drabenex.preguntados.ui.gacha.trade.core.domain.action.FindTradeConfig;
import com.drabenex.preguntados.ui.gacha.trade.core.domain.action.TrackGachaTradeGems;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TradeRoomPresenter implements TradeRoomContract.Presenter {

    private static final String TRADE_INFO_PREFERENCE = "trade_info";

    private UserInventoryProvider inventoryProvider;
    UserInventory inventory;
    TradeRoomContract.View view;
    TradeConfig tradeConfig;
    /**
     * Seconds until the stand reopens; openStand sets it to 0.
     */
    long remainingReactivationTime;
    /**
     * False until the first config load completes; onResume uses it to choose between a full
     * reload and a redraw from cached data.
     */
    private boolean inventoryLoaded;
    PreguntadosAnalytics analytics;
    private CountDownTimer countDownTimer;
    private Context context;
    private SharedPreferences preferences;
    private final long userId;
    /**
     * Wall-clock milliseconds at the last pause, or 0 while the screen is running; elapsedSeconds
     * treats 0 as no pause.
     */
    private long pausedAt;
    private PreguntadosDataSource dataSource;
    private GetGemsAmount getGemsAmount;
    UpdateGemsAmount updateGemsAmount;
    final TrackGachaTradeGems tradeGemsTracker;
    final FindTradeConfig tradeConfigFinder;
    final TradeDuplicateCards duplicateCardsTrade;

    public TradeRoomPresenter(TradeRoomContract.View view, Context context,
                              UserInventoryProvider inventoryProvider,
                              PreguntadosDataSource dataSource,
                              PreguntadosAnalytics analytics, SharedPreferences preferences,
                              long userId, UpdateGemsAmount updateGemsAmount,
                              GetGemsAmount getGemsAmount,
                              TrackGachaTradeGems tradeGemsTracker,
                              final FindTradeConfig tradeConfigFinder,
                              final TradeDuplicateCards duplicateCardsTrade) {
        this.view = view;
        this.context = context;
        this.dataSource = dataSource;
        this.preferences = preferences;
        this.inventoryProvider = inventoryProvider;
        this.analytics = analytics;
        this.userId = userId;
        this.updateGemsAmount = updateGemsAmount;
        this.getGemsAmount = getGemsAmount;
        this.tradeGemsTracker = tradeGemsTracker;
        this.tradeConfigFinder = tradeConfigFinder;
        this.duplicateCardsTrade = duplicateCardsTrade;
    }

    private void loadReactivationTime() {
        long serverRemainingTime = tradeConfig.getReactivationTime();
        // A server value of 0 is replaced by the configured maximum, so reactivation 0 with a
        // maximum of 3600 gives 3600 seconds; any other value is used as sent.
        remainingReactivationTime = serverRemainingTime == 0 ? tradeConfig.getMaxReactivationTime() :
                serverRemainingTime;
    }

    private void refreshTradeStand() {
        // Needs both inventory and tradeConfig, so it can only run after the first load. The gem
        // count comes from the gems action and the duplicate count from the inventory.
        view.showInventoryStatus(getGemsAmount.execute(),
                inventory.getDuplicateCardsQuantity());
        if (tradeConfig.isOpen()) {
            openStand();
        } else {
            showClosedStand();
        }
    }

    private void showTradeInfo() {
        // Before the config has loaded, an info tap does nothing.
        if (tradeConfig != null) {
            view.showTradeStandInfo(tradeConfig.getPrice(), tradeConfig.getReward());
        }
    }

    // Shows the trade info only the first time for each user
    private void showInfoOnce() {
        // For user 42 the key is "trade_info42". The flag is written before the dialog is shown,
        // so later calls skip it even if the dialog is closed straight away.
        if (!preferences.getBoolean(TRADE_INFO_PREFERENCE + userId, false)) {
            preferences.edit().putBoolean(TRADE_INFO_PREFERENCE + userId, true).apply();
            showTradeInfo();
        }
    }

    @Override
    public void handleInfoPressed() {
        showTradeInfo();
    }

    @Override
    public void onCreate() {
        analytics.trackEnterToTradeRoom();
    }

    @Override
    public void onDestroy() {
        analytics.trackCloseTradeRoom();
    }

    @Override
    public void onPause() {
        if (countDownTimer != null) {
            // With the timer stopped, remainingReactivationTime stays at its last tick, and
            // pausedAt records when the pause began so the resume can subtract the gap.
            countDownTimer.cancel();
        }
        pausedAt = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        // The first resume loads from the server. Later resumes redraw from the cached inventory
        // and config, recomputing the closed-stand time from pausedAt before it is cleared.
        if (!inventoryLoaded) {
            reloadInventory();
        } else {
            refreshTradeStand();
        }
        pausedAt = 0;
    }

    @Override
    public void onTradeButtonClicked() {
        // All three must hold: the stand is open, the duplicates reach the price, and trades are
        // left. For example, a price of 10 with 7 duplicates goes to showTradeError.
        if (tradeConfig.isOpen() && inventory.getDuplicateCardsQuantity() >= tradeConfig.getPrice() &&
                tradeConfig.getRemainingTrades() > 0) {
            executeTrade();
        } else {
            showTradeError();
        }
    }

    @Override
    public void rewardDismissed() {
        // Redraws from the values executeTrade already stored, without a new server round trip.
        refreshAfterReward();
    }

    private void showClosedStand() {
        // Keeps the config's open flag in line with what is shown.
        tradeConfig.setOpen(false);
        // For example, with 120 seconds left and a 30-second pause, the stand shows 90 and the
        // countdown restarts from 90.
        long remainingReactivationTimeWithDecrement =
                calculateRemainingTime(remainingReactivationTime);
        view.showClosedTradeStand(remainingReactivationTimeWithDecrement);
        startCountDown(remainingReactivationTimeWithDecrement);
    }

    private void showTradeError() {
        // Checks run in order: missing cards first, then exhausted trades. If both pass, the
        // failure came from the stand being closed and is reported as unknown. Every path tracks a
        // failed push.
        if (inventory.getDuplicateCardsQuantity() < tradeConfig.getPrice()) {
            view.showNotEnoughDuplicateCardsError();
        } else if (tradeConfig.getRemainingTrades() <= 0){
            view.showNotEnoughTradesError();
        }else {
            view.showUnknownError();
        }
        analytics.trackPushOnTradeStand(false);
    }

    private void loadTradeConfig() {
        new AsyncUseCase<Context, TradeConfig>("loading") {

            @Override
            @NonNull
            protected TradeConfig inBackground(@NonNull Context params) {
                // blockingGet waits for the lookup and rethrows its failure, which is then handled
                // by onError.
                return tradeConfigFinder.invoke().blockingGet();
            }

            @Override
            @SuppressWarnings("ConstantConditions")
            protected void onPostExecute(@NonNull TradeConfig tradeConfig) {
                Activity activity = (Activity) context;
                // Results that arrive after the activity is finishing or destroyed are dropped
                // instead of touching its views.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    TradeRoomPresenter.this.tradeConfig = tradeConfig;
                    refreshAfterReward();
                }
            }

            @Override
            protected void onError(@NonNull Exception e) {
                view.showUnknownError();
            }
        }.execute(context);
    }

    final void refreshAfterReward() {
        // Runs after every config load, and again when the reward dialog is dismissed.
        inventoryLoaded = true;
        loadReactivationTime();
        refreshTradeStand();
        showInfoOnce();
    }

    private void onNotEnoughDuplicateCards() {
        view.showNotEnoughDuplicateCardsError();
        // After this refusal, the inventory and config are fetched again so the displayed counts
        // match the server.
        reloadInventory();
    }

    private void onNotEnoughTrades() {
        view.showNotEnoughTradesError();
        reloadInventory();
    }

    private void openStand() {
        tradeConfig.setOpen(true);
        // An open stand has no reactivation time left.
        remainingReactivationTime = 0;
        view.openTradeStand(tradeConfig.getPrice(), tradeConfig.getReward(),
                tradeConfig.getRemainingTrades());
    }

    private void reloadInventory() {
        // Work runs on the IO scheduler and results arrive on the main thread; success continues
        // to the trade-config load, and failure finishes the activity.
        inventoryProvider.inventory(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInventoryLoaded, this::onInventoryError);
    }

    private void executeTrade() {
        new AsyncUseCase<Context, Pair<UserInventory, Integer>>("loading") {

            @Override
            @NonNull
            protected Pair<UserInventory, Integer> inBackground(@NonNull Context params) {
                // The trade gives the player's new gem amount (tracked, then kept) and the duplicate cards left; the
                // reward shown is the stand's.
                TradeTransaction trade = duplicateCardsTrade.invoke().blockingGet();
                // These steps write into the shared inventory and tradeConfig from inside
                // inBackground, so the stored values change even if onPostExecute later drops the
                // result.
                tradeGemsTracker.execute(trade.getGemsQuantity());
                updateGemsAmount.execute(trade.getGemsQuantity());
                inventory.setDuplicateCardsQuantity(trade.getDuplicateCardsQuantity());
                tradeConfig.setAvaiableTrades(trade.getAvailableTrades());
                return new Pair<>(inventory, tradeConfig.getReward());
            }

            @Override
            @SuppressWarnings("ConstantConditions")
            protected void onPostExecute(@NonNull Pair<UserInventory, Integer> r) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // When the reward dialog is later dismissed, rewardDismissed redraws the stand
                    // from these values.
                    inventory = r.first;
                    view.showReward(r.second);
                    analytics.trackPushOnTradeStand(true);
                }
            }

            @Override
            protected void onError(@NonNull Exception e) {
                // Server exceptions carry a code that onTradeError sorts out; any other failure
                // counts as unknown.
                if (e instanceof CustomServerException) {
                    onTradeError(((CustomServerException) e).getCode());
                } else {
                    view.showUnknownError();
                    analytics.trackPushOnTradeStand(false);
                }
            }
        }.execute(context);
    }

    // 9044: no trades left, 9043: not enough duplicate cards
    private void onTradeError(final int httpStatusCode) {
        // Both known refusals show their message and then reload; a failed push is tracked for
        // every code.
        if (httpStatusCode == 9044) {
            onNotEnoughTrades();
        } else if (httpStatusCode == 9043) {
            onNotEnoughDuplicateCards();
        } else {
            view.showUnknownError();
        }
        analytics.trackPushOnTradeStand(false);
    }

    private void startCountDown(long remainingReactivationTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Converts seconds to milliseconds for the timer, so 90 becomes 90000 with a tick every
        // 1000 ms.
        long millisRemainingTime = remainingReactivationTime * 1000;
        countDownTimer = new CountDownTimer(millisRemainingTime, 1000) {
            @Override
            public void onTick(final long time) {
                // Each tick stores the whole seconds left, so a pause keeps the latest value for
                // the next resume.
                TradeRoomPresenter.this.remainingReactivationTime = time / 1000;
                // A timer started while paused has counted the pause so far: resume subtracts only the rest.
                if (pausedAt != 0) {
                    pausedAt = System.currentTimeMillis();
                }
                view.showTimeToNextTrade(time / 1000);
            }

            @Override
            public void onFinish() {
                // When the wait ends, the full load runs again so the reopened stand is drawn from
                // fresh server data.
                reloadInventory();
            }
        };
        countDownTimer.start();
    }

    private void onInventoryLoaded(UserInventory inventory) {
        this.inventory = inventory;
        loadTradeConfig();
    }

    /**
     * Without an inventory the screen has nothing to show, so the activity is closed.
     */
    private void onInventoryError(Throwable throwable) {
        ((Activity) context).finish();
    }

    private long calculateRemainingTime(final long remainingReactivationTime) {
        // Clamped at 0, so a pause longer than the remaining wait never gives a negative time.
        return Math.max(0, remainingReactivationTime - elapsedSeconds());
    }

    private int elapsedSeconds() {
        // Whole seconds since pausedAt, truncated, so 30500 ms gives 30.
        return (int) (pausedAt == 0 ? 0 : (System.currentTimeMillis() - pausedAt) / 1000);
    }

}
