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

import d.c.a.i_2;
import d.c.a.m.d_2;

import f.b.h0.a_2;
import f.b.h0.b_2;
import f.b.j0.f_2;

import g.f0.d.m;
import g.f0.d.n;
import g.y;

/**
 * Looks up the next bonus roulette, tracks it, and then shows the free or video roulette or closes
 * the view. Work started here is held in subscriptions and tied to the view's lifetime.
 */
public final class BonusRouletteSelectorPresenter implements BonusRouletteSelectorContract.Presenter {

    private final FindNextBonusRoulette findNextBonusRoulette;
    private final GetLastBonusRouletteReceivedNumber findRouletteReceivedNumber;
    private final ExceptionLogger exceptionLogger;
    private final BonusRouletteAnalytics bonusRouletteAnalytics;
    private final AdRewardTracker adRewardStatusTracker;
    private final AdSpace adSpace;
    private final a_2 subscriptions;

    final BonusRouletteSelectorContract.View view;

    public BonusRouletteSelectorPresenter(BonusRouletteSelectorContract.View view, FindNextBonusRoulette findNextBonusRoulette, GetLastBonusRouletteReceivedNumber findRouletteReceivedNumber, AdSpace adSpace, ExceptionLogger exceptionLogger, BonusRouletteAnalytics bonusRouletteAnalytics, AdRewardTracker adRewardStatusTracker) {
        m.b(view, "view");
        m.b(findNextBonusRoulette, "findNextBonusRoulette");
        m.b(findRouletteReceivedNumber, "findRouletteReceivedNumber");
        m.b(exceptionLogger, "exceptionLogger");
        m.b(bonusRouletteAnalytics, "bonusRouletteAnalytics");
        m.b(adRewardStatusTracker, "adRewardStatusTracker");
        this.view = view;
        this.findNextBonusRoulette = findNextBonusRoulette;
        this.findRouletteReceivedNumber = findRouletteReceivedNumber;
        this.adSpace = adSpace;
        this.exceptionLogger = exceptionLogger;
        this.bonusRouletteAnalytics = bonusRouletteAnalytics;
        this.adRewardStatusTracker = adRewardStatusTracker;
        this.subscriptions = new a_2();
    }

    // Shows the roulette if one was found, otherwise closes the view.
    private final void bindRouletteActions(i_2<BonusRoulette> optionalRoulette) {
        optionalRoulette.a(new RouletteSelectedConsumer(this));
        optionalRoulette.a(new CloseViewRunnable(this));
    }

    private final void trackRouletteShown(i_2<BonusRoulette> optionalRoulette) {
        optionalRoulette.a(new d_2<BonusRoulette>() {
            @Override
            public final void accept(BonusRoulette it) {
                // The received number is read when tracking runs, not when the roulette was
                // fetched.
                bonusRouletteAnalytics.trackShowGameBonus(it.getType(), it.getSkin(), BonusRouletteSelectorPresenter.this.getLastRouletteReceivedNumber());
            }
        });
    }

    @Override
    public void onViewCreated() {
        // Tracking is chained ahead of binding, so the found roulette is recorded before it is
        // shown or the view is closed.
        final b_2 disposable = findNextBonusRoulette.execute()
                .a(RXUtils.applySingleSchedulers())
                .c(new f_2<b_2>() {
                    @Override
                    public final void accept(b_2 it) {
                        view.showLoading();
                    }
                })
                .a(new HideLoadingRunnable(this))
                .d(new f_2<i_2<BonusRoulette>>() {
                    @Override
                    public final void accept(i_2<BonusRoulette> it) {
                        trackRouletteShown(it);
                    }
                })
                .a(new f_2<i_2<BonusRoulette>>() {
                    @Override
                    public final void accept(i_2<BonusRoulette> it) {
                        bindRouletteActions(it);
                    }
                },new f_2<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        onErrorReceived(it);
                    }
                });
        m.a(disposable, "findNextBonusRoulette.ex… { onErrorReceived(it) })");
        // Held in subscriptions so that onViewDestroyed disposes it along with the rest.
        addSubscription(disposable);
    }

    @Override
    public void onViewDestroyed() {
        subscriptions.dispose();
    }

    private void showVideoRouletteOrClose(BonusRoulette roulette) {
        // The ad status is tracked on every video attempt, whether or not an ad is available.
        adRewardStatusTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.Companion.classic(),
                AdRewardType.Companion.bonusRoulette(), AdSpaceExtensionsKt.status(adSpace)));
        // A video roulette is shown only when the ad space reports an ad as available; otherwise
        // the view closes.
        if (AdSpaceExtensionsKt.isAvailable(adSpace)) {
            view.showVideoRoulette(roulette);
        } else {
            closeView();
        }
    }

    final void showGameBonusRoulette(BonusRoulette roulette) {
        // A type matched by neither case leaves the view open with no roulette shown.
        switch (roulette.getType()) {
            case VIDEO:
                showVideoRouletteOrClose(roulette);
                break;
            case FREE:
                view.showFreeRoulette(roulette);
                break;
        }
    }

    /**
     * Errors are logged even after the view has gone; closing happens only while the view is still
     * active.
     */
    private void onErrorReceived(final Throwable e) {
        exceptionLogger.log(e);
        final class CloseOnErrorAction extends n implements g.f0.c.a_2 {
            @Override
            public Object invoke() {
                invoke_2();
                return y.a;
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
     * Guards view calls that arrive after the screen has started finishing.
     */
    final void doIfViewIsActive(g.f0.c.a_2<y> action) {
        if (view.isActive()) {
            action.invoke();
        }
    }

    private void addSubscription(b_2 subscription) {
        subscriptions.b(subscription);
    }

    final void closeView() {
        view.close();
    }

}
