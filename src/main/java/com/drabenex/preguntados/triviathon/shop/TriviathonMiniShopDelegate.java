package com.drabenex.preguntados.triviathon.shop;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.minishop.module.MinishopModuleKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes the coins shop to the injected delegate and builds the right-answers minishop itself.
 */
public final class TriviathonMiniShopDelegate implements MiniShopDelegate {

    private final CoinsMiniShopDelegate coinsMiniShopDelegate;

    public TriviathonMiniShopDelegate(CoinsMiniShopDelegate coinsMiniShopDelegate) {
        Intrinsics.checkNotNullParameter(coinsMiniShopDelegate, "coinsMiniShopDelegate");
        this.coinsMiniShopDelegate = coinsMiniShopDelegate;
    }

    @Override
    public void showCoinsMiniShop(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        coinsMiniShopDelegate.showCoinsMiniShop(activity);
    }

    /**
     * The caller owns the returned Disposable and should dispose it to stop the minishop flow.
     */
    @Override
    public Disposable showRightAnswersMiniShop(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The dialog callback keeps this activity to reach its fragment manager.
        // The minishop module takes a referral and a type (as the classic mode's out-of-right-answers
        // call does) and hands back an RxJava 3 Disposable, which the returned one disposes.
        io.reactivex.rxjava3.disposables.Disposable minishop = MinishopModuleKt.createMinishop(activity, "RIGHT_ANSWER",
                "triviathon_out_of_RA", "minishop", new ShowRightAnswersDialog(activity));
        return Disposables.fromAction(minishop::dispose);
    }
}
