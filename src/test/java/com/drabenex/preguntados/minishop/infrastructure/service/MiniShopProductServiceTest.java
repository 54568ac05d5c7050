/*
 * Drives MiniShopProductService with three fakes: a product list, a store that prices each product
 * half a unit above its own price, and a buyer. Products flow from findAll through PriceLocator,
 * which asks the fake store for each price. Purchases go through the buyer's three-argument buy.
 * The buyer shares the bought list and the buyError field with the test, so a test changes
 * buyError between purchases to switch the outcome.
 */
package com.drabenex.preguntados.minishop.infrastructure.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.minishop.core.service.PriceLocator;
import com.drabenex.preguntados.minishop.module.core.domain.ShopProduct;
import com.drabenex.preguntados.minishop.v8.core.domain.exceptions.MiniShopCanceledPurchaseException;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.model.ProductPrice;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.domain.service.BuyProductService;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The mini shop module's shop service, as MiniShopFactory.kt builds it: products priced by the store through
 * PriceLocator, purchases tagged "minishop", a user cancel turned into the mini shop's own exception.
 */
public class MiniShopProductServiceTest {

    /**
     * Each successful buy appends productId|userId|receipt. JUnit creates a new instance for each
     * test method, so each test starts with an empty list.
     */
    private final List<String> bought = new ArrayList<>();
    /**
     * While null, the buyer succeeds. Once set, every later buy fails with exactly this Throwable.
     */
    private Throwable buyError;

    @Test
    public void productsCarryTheirOwnAndTheStorePrice() {
        MiniShopProductService service = service(Arrays.asList(product("pack1", 0.99f), product("pack2", 4.99f)));

        List<ShopProduct> products = service.getProducts().blockingGet();

        assertEquals(2, products.size());
        ShopProduct second = products.get(1);
        assertEquals("pack2", second.getId());
        // The normalized price is the product's own 4.99. The localized one is the fake store's
        // 4.99 + 0.5 = 5.49, compared with a tolerance because the float sum is not exact.
        assertEquals(4.99f, second.getNormalizedPrice(), 0f);
        assertEquals(5.49f, second.getLocalizedPrice(), 0.001f);
        assertEquals("USD 5.49", second.getLocalizedPriceWithCurrency());
    }

    @Test
    public void purchaseIsTaggedAndOnlyAUserCancelIsRenamed() {
        MiniShopProductService service = service(new ArrayList<>());

        // The expected record puts the second argument in the userId slot and "minishop" in the
        // receipt slot.
        service.purchase("pack1", "life-pop-up").blockingAwait();
        assertEquals(Arrays.asList("pack1|life-pop-up|minishop"), bought);

        buyError = new UserCanceledPurchaseException();
        // A user cancel must reach the caller as the mini shop's own exception type.
        service.purchase("pack1", "x").test().assertError(MiniShopCanceledPurchaseException.class);

        buyError = new IllegalStateException("store down");
        // Any other error must pass through as the same instance.
        service.purchase("pack1", "x").test().assertError(buyError);
    }

    private MiniShopProductService service(List<Product> products) {
        return new MiniShopProductService(new FakeProducts(products), new PriceLocator(new FakeShopService()), new FakeBuy());
    }

    private static Product product(String id, float price) {
        // The DTO is filled by parsing JSON with Gson under the keys product_id and price. The
        // display price is "$" followed by the float.
        ProductDTO dto = new Gson().fromJson("{\"product_id\":\"" + id + "\",\"price\":" + price + "}", ProductDTO.class);
        return new Product(id, dto, "$" + price);
    }

    /**
     * This class is inner, not static, so it can read buyError and add to bought on the running
     * test instance.
     */
    private class FakeBuy implements BuyProductService {
        @Override
        public io.reactivex.rxjava3.core.Completable buy(String productId, String userId, String receipt) {
            if (buyError != null) return io.reactivex.rxjava3.core.Completable.error(buyError);
            bought.add(productId + "|" + userId + "|" + receipt);
            return io.reactivex.rxjava3.core.Completable.complete();
        }

        @Override
        public Completable buy(String productId) {
            // Reaching this overload fails the test, so the service has to buy through the
            // three-argument form.
            throw new AssertionError("the mini shop buys with a referral");
        }
    }

    /** The store answers each product's price plus half a unit, with the currency prefix it is asked for. */
    private static class FakeShopService implements ShopService {
        @Override
        public Single<ProductPrice> getStorePrice(ProductDTO product, String currencyPrefix) {
            // Adding 0.5 makes the store price differ from the product's own, so the test can tell
            // which one each ShopProduct field carries.
            float price = product.getPrice() + 0.5f;
            return Single.just(new ProductPrice(price, currencyPrefix + price, "USD"));
        }

        @Override public void register(FragmentActivity activity) { }
        @Override public void unregister(FragmentActivity activity) { }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { }
        /**
         * Members the service should not call throw AssertionError, so an unexpected call fails
         * the test.
         */
        @Override public Single<String> getLocalizedPrice(ProductDTO product, String currencyPrefix) { throw new AssertionError(); }
        @Override public Completable products(List<? extends ProductDTO> products) { throw new AssertionError(); }
        @Override public Completable purchase(String productId) { throw new AssertionError(); }
    }

    private static class FakeProducts implements Products {
        private final List<Product> all;

        FakeProducts(List<Product> all) {
            this.all = all;
        }

        /**
         * Observable.just emits the whole list once and then completes. Every other query below
         * fails the test if it is called.
         */
        @Override public Observable<List<Product>> findAll() { return Observable.just(all); }
        @Override public Observable<Product> find(String productId) { throw new AssertionError(); }
        @Override public Observable<List<Product>> findAllCoins() { throw new AssertionError(); }
        @Override public Observable<List<Product>> findAllCredits() { throw new AssertionError(); }
        @Override public Observable<List<Product>> findAllFeatures() { throw new AssertionError(); }
        @Override public Observable<List<Product>> findAllGems() { throw new AssertionError(); }
        @Override public Observable<List<Product>> findAllLives() { throw new AssertionError(); }
        @Override public Observable<List<Product>> findAllPiggyBanks() { throw new AssertionError(); }
        @Override public Observable<List<Product>> findAllRightAnswers() { throw new AssertionError(); }
    }
}
