/*
 * Adapts a callback-based ShopManager to the ShopService interface using RxJava types. Price
 * lookups and product registration are wrapped in fromCallable, so the ShopManager work runs only
 * when, and each time, a subscriber subscribes, on whatever scheduler that subscriber chooses. A
 * purchase registers a one-shot billing listener, checks billing support and then starts the
 * purchase. Whichever callback fires first unregisters the listener and ends the Completable.
 * Activity registration and onActivityResult go straight through to the ShopManager.
 */
package com.drabenex.preguntados.shop;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.IBillingListener;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.gamescommon.shop.ShopManager;
import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.gamescommon.shop.dto.ProductPriceDTO;
import com.drabenex.preguntados.shop.domain.model.ProductPrice;
import com.drabenex.preguntados.shop.domain.model.exception.ApiPurchaseVerificationException;
import com.drabenex.preguntados.shop.domain.model.exception.BillingUnsupportedException;
import com.drabenex.preguntados.shop.domain.model.exception.PurchaseErrorException;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class ShopManagerService implements ShopService {

    /**
     * Single collaborator, and every method here delegates to it.
     */
    final ShopManager shopService;

    public ShopManagerService(ShopManager shopService) {
        this.shopService = shopService;
    }

    @Override
    public Single<String> getLocalizedPrice(final ProductDTO product, final String currencyPrefix) {
        Single<String> single = Single.fromCallable(new Callable<String>() {
            @Override
            public final String call() {
                return shopService.getLocalizedPrice(product, currencyPrefix);
            }
        });
        return single;
    }

    @Override
    public Single<ProductPrice> getStorePrice(final ProductDTO product, final String currencyPrefix) {
        Single<ProductPrice> single = Single.fromCallable(new Callable<ProductPrice>() {
            @Override
            public final ProductPrice call() {
                ProductPriceDTO it = shopService.getStorePrice(product, currencyPrefix);
                // Unboxing with floatValue throws NullPointerException on a null price, and
                // fromCallable delivers that as onError instead of a value.
                Float price = it.getPrice();
                float floatValue = price.floatValue();
                String localizedPrice = it.getLocalizedPrice();
                String currencyCode = it.getCurrencyCode();
                return new ProductPrice(floatValue, localizedPrice, currencyCode);
            }
        });
        return single;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shopService.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Completable products(final List<? extends ProductDTO> products) {
        // Unit is returned only because Callable must return something; Completable discards it
        // and completes, or errors if registerProducts throws.
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                registerAll();
                return Unit.INSTANCE;
            }

            private final void registerAll() {
                shopService.registerProducts(products);
            }
        });
        return completable;
    }

    @Override
    public Completable purchase(final String productId) {
        // Completable.create runs subscribe on every subscription, so each subscriber gets its own
        // listener and its own purchase attempt.
        Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter emitter) {
                // The listener is registered before checkBillingSupported and purchaseProduct are
                // called, so callbacks those calls trigger can reach it.
                shopService.registerListener(new IBillingListener() {
                    @Override
                    public void onPurchaseSucceeded(String purchasedProductId) {
                        // Each callback unregisters itself before signalling, so this listener
                        // reports only one outcome and stops receiving events for later purchases.
                        shopService.unRegisterListener(this);
                        emitter.onComplete();
                    }

                    @Override
                    public void onPurchaseError(ProductBillingResult productBillingResult) {
                        shopService.unRegisterListener(this);
                        emitter.onError(new PurchaseErrorException(productBillingResult));
                    }

                    @Override
                    public void onApiVerificationException(Exception e) {
                        shopService.unRegisterListener(this);
                        emitter.onError(new ApiPurchaseVerificationException(e));
                    }

                    @Override
                    public void onBillingUnsupported() {
                        shopService.unRegisterListener(this);
                        emitter.onError(new BillingUnsupportedException());
                    }
                });
                shopService.checkBillingSupported();
                shopService.purchaseProduct(productId);
            }
        });
        return completable;
    }

    @Override
    public void register(FragmentActivity activity) {
        // Activity registration and unregistration are passed through unchanged to the
        // ShopManager.
        shopService.registerActivity(activity);
    }

    @Override
    public void unregister(FragmentActivity activity) {
        shopService.unRegisterActivity(activity);
    }
}
