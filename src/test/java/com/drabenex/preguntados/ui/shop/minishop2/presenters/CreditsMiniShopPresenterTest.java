/*
 * Drives CreditsMiniShopPresenter on the trampoline scheduler, so loading and purchases finish
 * before each call returns. The product source returns a mixed list, and the presenter itself must
 * filter out packs that are not credit packs. The purchase outcome comes from the purchaseResult
 * field, which the test changes between clicks. The Tracker collects one line per tracked
 * purchase, and the test checks those lines in order.
 */
package com.drabenex.preguntados.ui.shop.minishop2.presenters;

import static org.junit.Assert.assertEquals;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.core.action.credits.GetCredits;
import com.drabenex.preguntados.core.domain.credits.event.CreditsBalanceTrackEvent;
import com.drabenex.preguntados.core.domain.credits.event.PurchaseCreditsTrackEvent;
import com.drabenex.preguntados.core.services.CreditsEconomyService;
import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.action.updater.InventoryUpdater;
import com.drabenex.preguntados.shop.domain.analytics.ShopAnalytics;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.domain.service.BuyProductService;
import com.drabenex.preguntados.ui.shop.minishop2.domain.MiniShopContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.PurchaseErrorHandler;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.CreditsTracker;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The credits mini shop as MiniShopFactory joins it: only the credit packs are offered, and a failed
 * and a completed purchase are tracked with the pack and the balance read when it was clicked.
 */
public class CreditsMiniShopPresenterTest {

    /**
     * The single credits pack, listed first.
     */
    private static final String PACK_1 = "com.drabenex.preguntados.creditspack1";
    /**
     * The six credits pack; it is shown second and clicked first.
     */
    private static final String PACK_6 = "com.drabenex.preguntados.creditspack6";

    /**
     * Filled by FakeView.showProducts; the clicks pick products from it by position.
     */
    private final List<Product> shown = new ArrayList<>();
    /**
     * One line per tracked purchase, made of completed flag, product, balance and placement,
     * separated by spaces.
     */
    private final List<String> tracked = new ArrayList<>();
    /**
     * Read only when a purchase subscribes, so the value set just before a click decides that
     * click's outcome.
     */
    private Completable purchaseResult = Completable.complete();

    @Before
    public void setUp() {
        // Types from both RxJava 3 and RxJava 2 are in use here, so both sets of hooks are set to
        // trampoline and every subscription runs on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(callable -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.trampoline());
        io.reactivex.android.plugins.RxAndroidPlugins.setInitMainThreadSchedulerHandler(callable -> io.reactivex.schedulers.Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Resets both RxJava versions so that other tests do not inherit the trampoline hooks.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        io.reactivex.plugins.RxJavaPlugins.reset();
        io.reactivex.android.plugins.RxAndroidPlugins.reset();
    }

    @Test
    public void offersTheCreditPacksAndTracksEachPurchaseWithTheBalanceAtClick() {
        // A right answer pack sits between the two credit packs; it is dropped, and the credit
        // packs keep their order.
        CreditsMiniShopPresenter presenter = presenter(Arrays.asList(
                pack(PACK_1, 1), pack("com.drabenex.preguntados.rightanswerpack1", 1), pack(PACK_6, 6)));
        assertEquals(Arrays.asList(PACK_1, PACK_6), ids(shown));

        // The first click fails on the six pack and the second succeeds on the single pack, so
        // tracked records a failure and then a success.
        purchaseResult = Completable.error(new IllegalStateException());
        presenter.onProductClicked(shown.get(1));
        purchaseResult = Completable.complete();
        presenter.onProductClicked(shown.get(0));

        // Both lines carry a balance of 12 from GetCredits and the "minishop" placement; only the
        // completed flag and the pack differ.
        assertEquals(Arrays.asList(
                "false " + PACK_6 + " 12 minishop",
                "true " + PACK_1 + " 12 minishop"), tracked);
    }

    private CreditsMiniShopPresenter presenter(List<Product> packs) {
        // The lambda supplies findAllCredits, the only method CreditsOnly leaves abstract, so the
        // mixed list reaches the presenter unfiltered.
        CreditsOnly products = () -> Observable.just(packs);
        // Every balance read returns 12 credits, which is the value each tracked line must carry.
        GetCredits getCredits = new GetCredits(new BalanceOnly() {
            @Override
            public Single<Credits> get() {
                return Single.just(new Credits(12));
            }
        });
        // The error consumer and the shop analytics do nothing, so the Tracker is the only thing
        // that records an outcome.
        return new CreditsMiniShopPresenter(new FakeView(), products, buyProduct(), error -> { }, new NoShopAnalytics(),
                new Tracker(), new PurchaseErrorHandler(), getCredits);
    }

    private BuyProduct buyProduct() {
        BuyProductService service = new BuyProductService() {
            @Override
            public Completable buy(String productId, String userId, String receipt) {
                // defer reads purchaseResult at subscription, so a later assignment changes the
                // outcome of the next click without rebuilding the service.
                return Completable.defer(() -> purchaseResult);
            }

            @Override
            public io.reactivex.Completable buy(String productId) {
                // These tests expect the purchase to go through the three-argument buy; this
                // overload throws if it is reached.
                throw new UnsupportedOperationException();
            }
        };
        return new BuyProduct(service, new InventoryUpdater());
    }

    private static Product pack(String id, int quantity) {
        // Each pack is parsed from JSON as an APP_ITEM with the given quantity, and every pack has
        // the same price.
        ProductDTO dto = new Gson().fromJson("{\"product_id\":\"" + id + "\",\"quantity\":" + quantity + ",\"type\":\"APP_ITEM\"}", ProductDTO.class);
        return new Product(id, dto, "$1");
    }

    private static List<String> ids(List<Product> products) {
        List<String> ids = new ArrayList<>();
        for (Product product : products) {
            ids.add(product.getProductId());
        }
        return ids;
    }

    /**
     * Successes and failures go into one list, so the test can check their relative order.
     */
    private class Tracker implements CreditsTracker {
        @Override public void trackOnShopOpen() { }
        @Override public void trackBalance(CreditsBalanceTrackEvent trackEvent) { }
        @Override public void trackSuccessfulPurchase(PurchaseCreditsTrackEvent event) { record(event); }
        @Override public void trackFailedPurchase(PurchaseCreditsTrackEvent event) { record(event); }

        private void record(PurchaseCreditsTrackEvent event) {
            UserInfoAttributes attributes = event.getAttributes();
            // Reads four attributes from the event; a missing key makes get return nothing to call
            // value on, and the test fails there.
            tracked.add(attributes.get("purchase_completed").value() + " " + attributes.get("credit_product").value() + " "
                    + attributes.get(CreditsBalanceTrackEvent.CREDIT_BALANCE_KEY).value() + " " + attributes.get("placement").value());
        }
    }

    /**
     * Analytics that do nothing, so the shop can be built without a real analytics backend.
     */
    private static class NoShopAnalytics implements ShopAnalytics {
        @Override public void trackEnterShopSection(String source) { }
        @Override public void trackEnterShop() { }
        @Override public void trackEnterShopV2() { }
        @Override public void trackPurchaseErrorWithShop(Throwable throwable) { }
    }

    /** Only the balance is read by this shop. */
    private abstract static class BalanceOnly implements CreditsEconomyService {
        @Override public Observable<Credits> observe() { throw new UnsupportedOperationException(); }
        @Override public io.reactivex.Completable update(Credits credits) { throw new UnsupportedOperationException(); }
        @Override public io.reactivex.Completable credit(Credits credits) { throw new UnsupportedOperationException(); }
        @Override public io.reactivex.Completable debit(Credits credits) { throw new UnsupportedOperationException(); }
    }

    /** Only the credit products are asked for. */
    private interface CreditsOnly extends Products {
        @Override default Observable<Product> find(String productId) { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAll() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllCoins() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllRightAnswers() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllFeatures() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllGems() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllLives() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllPiggyBanks() { throw new UnsupportedOperationException(); }
    }

    /**
     * Appends every shown product to the shared list and ignores all messages, since this test
     * only checks what is offered and tracked.
     */
    private class FakeView implements MiniShopContract.View {
        @Override public void showProducts(List<Product> products) { shown.addAll(products); }
        @Override public void showPurchaseErrorMessage() { }
        @Override public void showPurchaseVerificationErrorMessage() { }
        @Override public void showUnsupportedDialog() { }
        @Override public void close() { }
        @Override public boolean isActive() { return true; }
        @Override public void onPurchaseSuccess(Product product) { }
        @Override public void showSuccessfulPurchaseMessage() { }
    }
}
