/*
 * Wires the piggy-bank feature into the host app and exposes its entry points. init first checks
 * its three arguments, then registers three lazy Function0 providers with the shared
 * InstanceCache, keyed by Context, ShopService and UserProvider. It then flushes that cache. The
 * remaining static helpers hand out the access-point presenter and the animation action through
 * factory singletons. logout performs the same flush without registering anything.
 */
package com.drabenex.piggybank;

import android.content.Context;

import com.drabenex.piggybank.core.domain.animation.PiggyBankAnimation;
import com.drabenex.piggybank.core.domain.minishop.UserProvider;
import com.drabenex.piggybank.core.factory.ActionFactory;
import com.drabenex.piggybank.core.service.ShopService;
import com.drabenex.piggybank.infrastructure.InstanceCache;
import com.drabenex.piggybank.presentation.accesspoint.AccessPointPresenter;
import com.drabenex.piggybank.presentation.accesspoint.AccessPointViewFactory;
import com.drabenex.piggybank.presentation.accesspoint.view.AccessPointView;

import io.reactivex.Single;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PiggyBank {

    public static final String piggyBankPurchased = "piggy_bank_purchased";
    /**
     * Sole instance; the constructor is private. The local UserProviderFactory in init uses it to
     * reach the private createUserProvider.
     */
    public static final PiggyBank INSTANCE = new PiggyBank();
    public static final String tutorialShownKey = "piggy_bank_tutorial_closed";

    private PiggyBank() {
    }

    /**
     * The wrapper keeps the supplier itself rather than a value read from it, so each getId call
     * asks the host again.
     */
    private final PiggyBankUserProvider createUserProvider(final Function0<Long> userProvider) {
        return new PiggyBankUserProvider(userProvider);
    }

    public final Single<PiggyBankAnimation> getPiggyBankAnimation() {
        return ActionFactory.INSTANCE.createGetAnimation()
                                     .get();
    }

    /**
     * All null checks run before the first registration, so a null argument throws before anything
     * is stored. Each registration stores a supplier, so the host's shopService and userProvider
     * lambdas are not invoked here.
     */
    public static final void init(final Context context, final Function0<Long> userProvider,
                                  final Function0<? extends ShopService> shopService) {

        // Captures the context given to init and returns that same reference on every invoke.
        final class ContextProvider extends Lambda<Context> implements Function0<Context> {

            final Context context;

            ContextProvider(final Context context) {
                super(0);
                this.context = context;
            }

            @Override
            public final Context invoke() {
                return context;
            }
        }

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        InstanceCache.INSTANCE.instance(Context.class, new ContextProvider(context));
        final class ShopServiceProvider extends Lambda<ShopService> implements Function0<ShopService> {

            final Function0 shopService;

            ShopServiceProvider(final Function0 shopService) {
                super(0);
                this.shopService = shopService;
            }

            @Override
            public final ShopService invoke() {
                return (ShopService) shopService.invoke();
            }
        }
        // Delegates to the host supplier on each invoke rather than holding one ShopService.
        InstanceCache.INSTANCE.instance(ShopService.class, new ShopServiceProvider(shopService));
        final class UserProviderFactory extends Lambda<PiggyBankUserProvider>
                implements Function0<PiggyBankUserProvider> {

            final Function0 userProvider;

            UserProviderFactory(final Function0 userProvider) {
                super(0);
                this.userProvider = userProvider;
            }

            @Override
            public final PiggyBankUserProvider invoke() {
                // Builds a new PiggyBankUserProvider on each invoke, all wrapping the same host
                // supplier.
                return PiggyBank.INSTANCE.createUserProvider(userProvider);
            }
        }
        InstanceCache.INSTANCE.instance(UserProvider.class, new UserProviderFactory(userProvider));
        // Runs only after all three registrations; it is the same call that logout makes.
        InstanceCache.INSTANCE.flush();
    }

    public static final void logout() {
        InstanceCache.INSTANCE.flush();
    }

    /**
     * Builds a presenter for the given view on each call; a null view throws before the factory is
     * reached.
     */
    public static final AccessPointPresenter provideAccessPointPresenter(final AccessPointView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return AccessPointViewFactory.INSTANCE.createPresenter(view);
    }
}
