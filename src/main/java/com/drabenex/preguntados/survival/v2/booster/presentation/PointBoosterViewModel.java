/*
 * Drives the point booster screen. Construction immediately starts loading the available booster:
 * a found booster is published in boosterInformation, while an empty result or a failed load posts
 * close. claim() runs the claim action and, using the booster last published, tracks the click
 * with its price. Success closes the screen, insufficient credits opens the credits minishop, and
 * other failures are only tracked. Both requests pass through withLoadings, so the shared loading
 * flag reflects them, and through logOnError before subscribing.
 */
package com.drabenex.preguntados.survival.v2.booster.presentation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveData;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault;
import com.drabenex.preguntados.survival.v2.booster.core.action.ClaimBooster;
import com.drabenex.preguntados.survival.v2.booster.core.action.FindAvailableBooster;
import com.drabenex.preguntados.survival.v2.booster.core.action.NotEnoughCreditsException;
import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster;
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class PointBoosterViewModel extends ViewModel implements LoadingLiveData {

    private final FindAvailableBooster findAvailableBooster;
    private final ClaimBooster claimBooster;
    private final SurvivalAnalytics analytics;
    /**
     * Holds the last booster found; the claim handlers read its price for analytics, and nothing
     * is tracked while it is empty.
     */
    private final MutableLiveData<Booster> boosterInformation;
    /**
     * Posted true by emitClose, which is the only value ever posted.
     */
    private final SingleLiveEvent<Boolean> close;
    /**
     * Posted true only when a claim fails with NotEnoughCreditsException.
     */
    private final MutableLiveData<Boolean> creditsMinishop;
    /**
     * Shared loading state behind getLoadingIsVisible and both withLoadings overloads.
     */
    private final LoadingLiveDataDefault loadingDelegate = new LoadingLiveDataDefault();

    @NotNull
    public final MutableLiveData<Booster> getBoosterInformation() {
        return boosterInformation;
    }

    @NotNull
    public final SingleLiveEvent<Boolean> getClose() {
        return close;
    }

    @NotNull
    public final MutableLiveData<Boolean> getCreditsMinishop() {
        return creditsMinishop;
    }

    @Override
    @NotNull
    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return loadingDelegate.getLoadingIsVisible();
    }

    @Override
    @NotNull
    public Completable withLoadings(@NotNull Completable source) {
        Intrinsics.checkParameterIsNotNull(source, "$this$withLoadings");
        // Delegating means the Completable and Maybe wrappers update the same loading flag.
        return loadingDelegate.withLoadings(source);
    }

    @Override
    @NotNull
    public <T> Maybe<T> withLoadings(@NotNull Maybe<T> source) {
        Intrinsics.checkParameterIsNotNull(source, "$this$withLoadings");
        return loadingDelegate.withLoadings(source);
    }

    public PointBoosterViewModel(@NotNull FindAvailableBooster findAvailableBooster,
                                 @NotNull ClaimBooster claimBooster,
                                 @NotNull SurvivalAnalytics analytics) {
        Intrinsics.checkParameterIsNotNull(findAvailableBooster, "findAvailableBooster");
        Intrinsics.checkParameterIsNotNull(claimBooster, "claimBooster");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        this.findAvailableBooster = findAvailableBooster;
        this.claimBooster = claimBooster;
        this.analytics = analytics;
        this.boosterInformation = new MutableLiveData<Booster>();
        this.close = new SingleLiveEvent<Boolean>();
        this.creditsMinishop = new SingleLiveEvent<Boolean>();
        // Order matters: schedulers are applied first, withLoadings wraps that, and logOnError
        // wraps the result. The request starts at subscribeBy below, during construction.
        Maybe maybe = SchedulerExtensionsKt.logOnError(withLoadings(SchedulerExtensionsKt.onDefaultSchedulers(findAvailableBooster.invoke())));


        final class ClaimFindErrorHandler extends Lambda implements Function1 {
            public final void onFindError(@NotNull Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // A failed lookup closes the screen instead of showing an error.
                emitClose();
            }

            @Override
            public Object invoke(Object value) {
                onFindError((Throwable) value);
                return Unit.INSTANCE;
            }

            ClaimFindErrorHandler() {
                super(1);
            }
        }

        final class BoosterInformationObserver extends Lambda implements Function1 {
            public final void postBooster(@NotNull Booster it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // postValue hands the value to the main thread, so this may run on any scheduler.
                getBoosterInformation().postValue(it);
            }

            @Override
            public Object invoke(Object value) {
                postBooster((Booster) value);
                return Unit.INSTANCE;
            }

            BoosterInformationObserver() {
                super(1);
            }
        }

        // No booster available: nothing to show
        final class FindCompleteHandler extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                complete();
                return Unit.INSTANCE;
            }

            public final void complete() {
                // An empty result also closes the screen.
                emitClose();
            }

            FindCompleteHandler() {
                super(0);
            }
        }

        BoosterInformationObserver boosterInformationObserver = new BoosterInformationObserver();
        // Arguments follow subscribeBy's order for Maybe: onError, onComplete, onSuccess.
        SubscribersKt.subscribeBy(maybe, new ClaimFindErrorHandler(),
                new FindCompleteHandler(), boosterInformationObserver);
    }


    private final void emitClose() {
        // postValue keeps this usable from background callbacks.
        close.postValue(true);
    }

    public final void claim() {
        // Same wrapping order as the constructor's lookup; nothing runs until subscribeBy at the
        // end of this method, and each call starts a new claim.
        Completable completable = SchedulerExtensionsKt.logOnError(withLoadings(SchedulerExtensionsKt.onDefaultSchedulers(claimBooster.invoke())));

        final class ClaimSuccessHandler extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                onClaimSuccess();
                return Unit.INSTANCE;
            }

            public final void onClaimSuccess() {
                // Reads the booster shown on screen; if none was posted or it has no price,
                // tracking is skipped but the screen still closes.
                Booster value = getBoosterInformation().getValue();
                if (value != null) {
                    Price price = value.getPrice();
                    if (price != null) {
                        // TRUE is tracked only after the claim completed.
                        analytics.trackClickBooster(price, SurvivalAnalytics.ClickBoosterValidation.TRUE);
                    }
                }
                emitClose();
            }

            ClaimSuccessHandler() {
                super(0);
            }
        }

        final class ClaimErrorHandler extends Lambda implements Function1 {
            public final void handleClaimError(@NotNull Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Insufficient credits is the one error that changes the UI: it tracks MINI_SHOP
                // and opens the credits minishop instead of closing.
                if (it instanceof NotEnoughCreditsException) {
                    Booster value = getBoosterInformation().getValue();
                    if (value != null) {
                        Price price = value.getPrice();
                        if (price != null) {
                            analytics.trackClickBooster(price, SurvivalAnalytics.ClickBoosterValidation.MINI_SHOP);
                        }
                    }
                    getCreditsMinishop().postValue(true);
                } else {
                    Booster value = getBoosterInformation().getValue();
                    if (value != null) {
                        Price price = value.getPrice();
                        if (price != null) {
                            analytics.trackClickBooster(price, SurvivalAnalytics.ClickBoosterValidation.FALSE);
                        }
                    }
                }
            }

            @Override
            public Object invoke(Object value) {
                handleClaimError((Throwable) value);
                return Unit.INSTANCE;
            }

            ClaimErrorHandler() {
                super(1);
            }
        }

        ClaimSuccessHandler claimSuccessHandler = new ClaimSuccessHandler();
        // For a Completable, subscribeBy takes the error handler first, then the completion
        // handler.
        SubscribersKt.subscribeBy(completable, (Function1) (new ClaimErrorHandler()),
                claimSuccessHandler);
    }


}
