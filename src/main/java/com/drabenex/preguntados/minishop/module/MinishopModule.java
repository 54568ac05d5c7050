/*
 * Sets up both minishop module versions from one v1 shop service supplier and builds minishop
 * dialogs. init hands the supplier to ModuleV1 directly and to ModuleV2 wrapped in a
 * ShopServiceV2Adapter, so both versions reach the same v1 service. createMinishop goes through an
 * action factory that is created lazily on first use. Product lists reach v2 by mapping each v1
 * product to a v2 product.
 */
package com.drabenex.preguntados.minishop.module;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.minishop.v1.core.service.ShopService;
import com.drabenex.preguntados.minishop.v1.presentation.ModuleV1;
import com.drabenex.preguntados.minishop.v2.core.domain.ShopProduct;
import com.drabenex.preguntados.minishop.v2.presentation.ModuleV2;

import io.reactivex.Maybe;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MinishopModule {

    // Property metadata of the lazily created action factory
    static final KProperty[] $$delegatedProperties;

    public static final MinishopModule INSTANCE = new MinishopModule();

    private MinishopModule() {
    }

    /**
     * Holds the action factory; LazyKt.lazy with no mode is synchronized, so the initializer runs
     * at most once, on the first getActionFactory call.
     */
    private static final Lazy actionFactory$delegate = LazyKt.lazy(ActionFactoryInitializer.INSTANCE);

    static {
        // Builds a one-element array describing the actionFactory property, which getActionFactory
        // reads at index 0.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.a(MinishopModule.class), "actionFactory",
                "getActionFactory()Lcom/drabenex/preguntados/minishop/module/CreateMinishopFactory;");
        Reflection.property1(reference);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    // This init method allows for initializing dependencies in one single call
    public static final void init(@NonNull Context context,
                                  @NonNull Function0<? extends ShopService> shopService,
                                  @NonNull Function0<Long> userProvider) {
        // ModuleV1 receives the supplier unchanged.
        ModuleV1.INSTANCE.init(context, shopService, userProvider);

        // ModuleV2 receives an adapter over the same supplier, so v2 calls still end up in the v1
        // service.
        ModuleV2.INSTANCE.init(context, INSTANCE.convertToV2(shopService), userProvider);

    }

    /**
     * The trigger must not be null; it is passed to the function built by the action factory,
     * whose Maybe may emit a dialog.
     */
    public static final Maybe<DialogFragment> createMinishop(@NonNull String trigger) {
        Intrinsics.b(trigger, "trigger");
        return INSTANCE.getActionFactory().buildCreateMinishop().invoke(trigger);
    }

    /**
     * Static bridge that lets ProductListToV2Mapper reach the private list conversion.
     */
    public static final List<ShopProduct> access$toV2(MinishopModule module,
                                                      List<com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct> list) {
        return module.convertProducts(list);
    }

    private final Function0<com.drabenex.preguntados.minishop.v2.core.service.ShopService>
    convertToV2(Function0<? extends ShopService> serviceV1) {
        return new ShopServiceV2Adapter(serviceV1);
    }

    private final List<ShopProduct> convertProducts(List<com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct> products) {
        final List<com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct> list = products;
        final Collection<ShopProduct> destination = new ArrayList<ShopProduct>(CollectionsKt.a(list, 10));

        Iterator iterator = list.iterator();

        // Converts products one by one in input order, so the output has the same size and order;
        // an empty input gives an empty list.
        while(iterator.hasNext()) {
            Object item = iterator.next();
            com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct product = (com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct)item;

            ShopProduct converted = INSTANCE.convertProduct(product);

            destination.add(converted);
        }

        return (List)destination;
    }

    private final ShopProduct convertProduct(com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct product) {
        // Only the id, price and localized price carry over to the v2 product.
        return new ShopProduct(product.getId(), product.getPrice(), product.getLocalizedPrice());
    }

    private final CreateMinishopFactory getActionFactory() {
        Lazy delegate = this.actionFactory$delegate;
        KProperty property = $$delegatedProperties[0];
        // The first call here triggers ActionFactoryInitializer; later calls return the cached
        // factory.
        return (CreateMinishopFactory)delegate.getValue();
    }
}
