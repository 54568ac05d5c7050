/*
 * Sets up the mini shop and creates its views. init passes the context, the shop service supplier
 * and a user provider built from a Long supplier to Core. createMiniShop asks the action factory
 * for a view-creating action and applies it to a trigger string.
 */
package com.drabenex.preguntados.minishop.presentation;

import android.content.Context;

import com.drabenex.preguntados.minishop.core.Core;
import com.drabenex.preguntados.minishop.core.domain.MiniShopUserProvider;
import com.drabenex.preguntados.minishop.core.factory.ActionFactory;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;

import e.b.k_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MiniShopModule {

    public static final MiniShopModule INSTANCE;

    /**
     * The supplier is called again on each getId call, so the id is read when it is asked for, not
     * fixed when the module is set up.
     */
    private final MiniShopUserProvider createMiniShopUserProvider(final Function0<Long> userProvider) {
        return (MiniShopUserProvider)(new MiniShopUserProvider() {
            @Override
            public long getId() {
                return ((Number)userProvider.invoke()).longValue();
            }
        });
    }

    /**
     * Rejects a null trigger, then builds a new creation action from the factory on each call and
     * invokes it with the trigger.
     */
    public static final k_2<MiniShopFragment> createMiniShop(String trigger) {
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");
        return ActionFactory.createCreateMiniShopView().invoke(trigger);
    }


    public static final void init(Context context, final Function0<? extends ShopService> shopService, final Function0<Long> userProvider) {

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        // The plain Long supplier is wrapped into a MiniShopUserProvider here, so Core never sees
        // the supplier itself.
        Core.INSTANCE.init(context, shopService, INSTANCE.createMiniShopUserProvider(userProvider));
    }

    private MiniShopModule() {
    }

    static {
        // Single shared instance; the constructor is private, so this is the only one.
        INSTANCE = new MiniShopModule();
    }
}
