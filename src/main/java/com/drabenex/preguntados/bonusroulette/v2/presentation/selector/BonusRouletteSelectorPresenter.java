/*
 * Runs the bonus roulette selector. When the view is created, it looks up the next roulette
 * through FindNextBonusRoulette and shows a loader meanwhile. It then tracks an analytics event
 * for a found roulette and either shows that roulette or closes the view. A video roulette is
 * shown only if the ad space is available, and its status is tracked first. Errors are logged and
 * close the view. Hiding the loader, showing and closing from callbacks go through
 * doIfViewIsActive, and subscriptions are released in onViewDestroyed.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector;

import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType;
import com.drabenex.preguntados.bonusroulette.v2.core.action.FindNextBonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.core.action.GetLastBonusRouletteReceivedNumber;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAnalytics;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import f.b.j0.f_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BonusRouletteSelectorPresenter implements BonusRouletteSelectorContract.Presenter {

    private final FindNextBonusRoulette findNextBonusRoulette;
    private final GetLastBonusRouletteReceivedNumber findRouletteReceivedNumber;
    private final ExceptionLogger exceptionLogger;
    private final BonusRouletteAnalytics bonusRouletteAnalytics;
    private final AdRewardTracker adRewardStatusTracker;
    private final AdSpace adSpace;
    /**
     * Disposed as a whole in onViewDestroyed; a disposed CompositeDisposable stays disposed.
     */
    private final CompositeDisposable subscriptions;

    /**
     * Package-private so that HideLoadingAction can reach hideLoading through the presenter.
     */
    final BonusRouletteSelectorContract.View view;

    public BonusRouletteSelectorPresenter(BonusRouletteSelectorContract.View view, FindNextBonusRoulette findNextBonusRoulette, GetLastBonusRouletteReceivedNumber findRouletteReceivedNumber, AdSpace adSpace, ExceptionLogger exceptionLogger, BonusRouletteAnalytics bonusRouletteAnalytics, AdRewardTracker adRewardStatusTracker) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(findNextBonusRoulette, "findNextBonusRoulette");
        Intrinsics.checkNotNullParameter(findRouletteReceivedNumber, "findRouletteReceivedNumber");
        Intrinsics.checkNotNullParameter(exceptionLogger, "exceptionLogger");
        Intrinsics.checkNotNullParameter(bonusRouletteAnalytics, "bonusRouletteAnalytics");
        Intrinsics.checkNotNullParameter(adRewardStatusTracker, "adRewardStatusTracker");
        this.view = view;
        this.findNextBonusRoulette = findNextBonusRoulette;
        this.findRouletteReceivedNumber = findRouletteReceivedNumber;
        // adSpace is read only when a video roulette is handled, for its status and its
        // availability.
        this.adSpace = adSpace;
        this.exceptionLogger = exceptionLogger;
        this.bonusRouletteAnalytics = bonusRouletteAnalytics;
        this.adRewardStatusTracker = adRewardStatusTracker;
        this.subscriptions = new CompositeDisposable();
    }

    // Shows the roulette if one was found, otherwise closes the view.
    private final void bindRouletteActions(Optional<BonusRoulette> optionalRoulette) {
        // RouletteSelectedConsumer and CloseViewRunnable both defer to doIfViewIsActive, so
        // neither one touches a view that is no longer active.
        optionalRoulette.a(new RouletteSelectedConsumer(this));
        optionalRoulette.a(new CloseViewRunnable(this));
    }

    private final void trackRouletteShown(Optional<BonusRoulette> optionalRoulette) {
        optionalRoulette.a(new Consumer<BonusRoulette>() {
            @Override
            public final void accept(BonusRoulette it) {
                // The last received roulette number is fetched at the moment of tracking and sent
                // along with the roulette's type and skin.
                bonusRouletteAnalytics.trackShowGameBonus(it.getType(), it.getSkin(), BonusRouletteSelectorPresenter.this.getLastRouletteReceivedNumber());
            }
        });
    }

    @Override
    public void onViewCreated() {
        // The callback that takes the Disposable shows the loader. HideLoadingRunnable hides it
        // only if the view is still active. Tracking is attached ahead of binding the result, and
        // failures go to onErrorReceived.
        final Disposable disposable = findNextBonusRoulette.execute()
                .a(RXUtils.applySingleSchedulers())
                .c(new f_2<Disposable>() {
                    @Override
                    public final void accept(Disposable it) {
                        view.showLoading();
                    }
                })
                .a(new HideLoadingRunnable(this))
                .d(new f_2<Optional<BonusRoulette>>() {
                    @Override
                    public final void accept(Optional<BonusRoulette> it) {
                        trackRouletteShown(it);
                    }
                })
                .a(new f_2<Optional<BonusRoulette>>() {
                    @Override
                    public final void accept(Optional<BonusRoulette> it) {
                        bindRouletteActions(it);
                    }
                },new f_2<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        onErrorReceived(it);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(disposable, "findNextBonusRoulette.ex… { onErrorReceived(it) })");
        // The chain's disposable is handed to subscriptions so that onViewDestroyed can release
        // it.
        addSubscription(disposable);
    }

    @Override
    public void onViewDestroyed() {
        // Once this runs the presenter cannot be reused, because its CompositeDisposable stays
        // disposed.
        subscriptions.dispose();
    }

    private void showVideoRouletteOrClose(BonusRoulette roulette) {
        // The status event is tracked before the availability check, so it is recorded whether the
        // video roulette is shown or the view closes.
        adRewardStatusTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.Companion.classic(),
                AdRewardType.Companion.bonusRoulette(), AdSpaceExtensionsKt.status(adSpace)));
        if (AdSpaceExtensionsKt.isAvailable(adSpace)) {
            view.showVideoRoulette(roulette);
        } else {
            // No isActive check happens here; the only shown path comes from ShowRouletteAction,
            // which already runs under doIfViewIsActive.
            closeView();
        }
    }

    final void showGameBonusRoulette(BonusRoulette roulette) {
        // A roulette type other than VIDEO or FREE leads to no view call.
        switch (roulette.getType()) {
            case VIDEO:
                showVideoRouletteOrClose(roulette);
                break;
            case FREE:
                view.showFreeRoulette(roulette);
                break;
        }
    }

    private void onErrorReceived(final Throwable e) {
        // The error is logged whether or not the view is still active.
        exceptionLogger.log(e);
        // The close is wrapped in doIfViewIsActive so that an error arriving after the view went
        // inactive does not call close.
        final class CloseOnErrorAction extends Lambda implements g.f0.c.a_2 {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                closeView();
            }

            CloseOnErrorAction() {
                super(0);
            }
        }
        doIfViewIsActive(new CloseOnErrorAction());
    }

    private int getLastRouletteReceivedNumber() {
        return findRouletteReceivedNumber.execute();
    }

    /**
     * Runs the action only while view.isActive() returns true; otherwise the action is dropped,
     * not queued or retried.
     */
    final void doIfViewIsActive(g.f0.c.a_2<Unit> action) {
        if (view.isActive()) {
            action.invoke();
        }
    }

    private void addSubscription(Disposable subscription) {
        subscriptions.b(subscription);
    }

    /**
     * Package-private so that CloseViewAction can call it; it does not check isActive itself.
     */
    final void closeView() {
        view.close();
    }

}
