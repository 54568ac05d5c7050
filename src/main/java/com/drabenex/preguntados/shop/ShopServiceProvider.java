/*
 * Chooses between two ShopService implementations, the billing v2 one or the legacy one, and
 * forwards every call to that choice. The choice is made once and lazily, on the first call to any
 * method, by asking ShouldUseBillingV2. Later calls reuse it even if the toggle changes
 * afterwards. The delegatedProperties array and the lazy holder follow the layout of a Kotlin
 * property delegated by lazy.
 */
package com.drabenex.preguntados.shop;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.shop.domain.action.ShouldUseBillingV2;
import com.drabenex.preguntados.shop.domain.model.ProductPrice;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.List;

public final class ShopServiceProvider implements ShopService {

    private final ShouldUseBillingV2 useBillingV2;
    private final ShopService shopService;
    private final ShopService legacyShopService;
    /**
     * LazyKt.lazy without a mode argument is synchronized, so resolveService runs once even if
     * threads race on the first call.
     */
    private final Lazy serviceDelegate;

    /**
     * Reflection metadata for the service property; getService reads it but does not use it.
     */
    static final KProperty[] delegatedProperties =
            {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShopServiceProvider.class), "service", "getService()Lcom/drabenex/preguntados/shop/ShopService;"))};

    public ShopServiceProvider(ShouldUseBillingV2 useBillingV2, ShopService shopService, ShopService legacyShopService) {
        this.useBillingV2 = useBillingV2;
        this.shopService = shopService;
        this.legacyShopService = legacyShopService;
        this.serviceDelegate = LazyKt.lazy(new Function0<ShopService>() {
            @Override
            public final ShopService invoke() {
                return ShopServiceProvider.this.resolveService();
            }
        });
    }

    private final ShopService resolveService() {
        // A true toggle picks shopService and a false one picks legacyShopService.
        return useBillingV2.invoke() ? shopService : legacyShopService;
    }

    @Override
    public Single<String> getLocalizedPrice(ProductDTO product, String currencyPrefix) {
        return getService().getLocalizedPrice(product, currencyPrefix);
    }

    @Override
    public Single<ProductPrice> getStorePrice(ProductDTO product, String currencyPrefix) {
        return getService().getStorePrice(product, currencyPrefix);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getService().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Completable products(List<? extends ProductDTO> products) {
        return getService().products(products);
    }

    @Override
    public Completable purchase(String productId) {
        return getService().purchase(productId);
    }

    @Override
    public void register(FragmentActivity activity) {
        getService().register(activity);
    }

    @Override
    public void unregister(FragmentActivity activity) {
        getService().unregister(activity);
    }

    /**
     * Every public method goes through here, so whichever one runs first fixes the implementation
     * for the life of this provider.
     */
    private final ShopService getService() {
        Lazy lazy = this.serviceDelegate;
        KProperty kProperty = delegatedProperties[0];
        return (ShopService) lazy.getValue();
    }
}
