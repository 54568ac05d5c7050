/*
 * Central access point for the triviathon feature's shared objects. A coins mini-shop delegate
 * must be stored through init$triviathon_proRelease before the mini-shop delegate is first
 * requested. The mini-shop delegate and the user id provider are each built by their factory
 * function on first access and then reused. The module also builds the intent that opens the
 * triviathon screen.
 */
package com.drabenex.preguntados.triviathon;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.triviathon.gameplay.presentation.main.TriviathonActivity;
import com.drabenex.preguntados.triviathon.session.UserIdProvider;
import com.drabenex.preguntados.triviathon.shop.CoinsMiniShopDelegate;
import com.drabenex.preguntados.triviathon.shop.MiniShopDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
public final class TriviathonModule {

    /**
     * Read by MiniShopDelegateFactory; it stays null until init is called.
     */
    static CoinsMiniShopDelegate coinsMiniShopDelegate;
    public static final TriviathonModule INSTANCE = new TriviathonModule();
    /**
     * Default Kotlin lazy, which is synchronized: the factory runs once and later reads return the
     * same instance.
     */
    private static final Lazy miniShopDelegate$delegate = LazyKt.lazy(MiniShopDelegateFactory.INSTANCE);
    private static final Lazy userIdProvider$delegate = LazyKt.lazy(UserIdProviderFactory.INSTANCE);

    private TriviathonModule() {}

    public final MiniShopDelegate getMiniShopDelegate() {
        Lazy delegate = miniShopDelegate$delegate;
        return (MiniShopDelegate) delegate.getValue();
    }

    public final UserIdProvider getUserIdProvider() {
        Lazy delegate = userIdProvider$delegate;
        return (UserIdProvider) delegate.getValue();
    }


    /**
     * Calling this again after the mini-shop delegate was built changes the field but not the
     * delegate already cached.
     */
    public final void init$triviathon_proRelease(CoinsMiniShopDelegate coinsMiniShopDelegate) {
        Intrinsics.checkParameterIsNotNull(coinsMiniShopDelegate, "coinsMiniShopDelegate");
        TriviathonModule.coinsMiniShopDelegate = coinsMiniShopDelegate;
    }

    public static MiniShopDelegate provideMiniShopDelegate() {
        return INSTANCE.getMiniShopDelegate();
    }

    public final Intent startIntent(Context context, CoinsMiniShopDelegate coinsMiniShopDelegate) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(coinsMiniShopDelegate, "coinsMiniShopDelegate");
        TriviathonActivity.Companion companion = TriviathonActivity.Companion;
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context, such as
        // the application context.
        return companion.newIntent(context, coinsMiniShopDelegate).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
