/*
 * Drives RightAnswerMiniShopPresenter on the trampoline scheduler, with a product source that
 * returns a mixed list, so the presenter itself must keep only the right answer packs. The balance
 * service always reports 7, and the purchase outcome comes from the purchaseResult field, read
 * lazily at each click. The Tracker records one line per success or failure, and the test compares
 * those lines in click order.
 */
package com.drabenex.preguntados.ui.shop.minishop2.presenters;

import static org.junit.Assert.assertEquals;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.economy.core.domain.model.RightAnswer;
import com.drabenex.preguntados.rightanswer.core.RightAnswerEconomyService;
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance;
import com.drabenex.preguntados.rightanswer.tracker.core.RightAnswerTracker;
import com.drabenex.preguntados.rightanswer.tracker.core.events.RightAnswerTrackEvent;
import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.action.updater.InventoryUpdater;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.domain.service.BuyProductService;
import com.drabenex.preguntados.ui.shop.minishop2.domain.MiniShopContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.PurchaseErrorHandler;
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
 * The right answer mini shop as MiniShopFactory joins it: only the right answer packs are offered,
 * and each purchase outcome is tracked with the pack and the balance read when it was clicked.
 */
public class RightAnswerMiniShopPresenterTest {

    /**
     * The single right answer pack; it is shown first and clicked second.
     */
    private static final String PACK_1 = "com.drabenex.preguntados.rightanswerpack1";
    /**
     * The three pack; it is shown second and clicked first.
     */
    private static final String PACK_3 = "com.drabenex.preguntados.rightanswerpack3";

    /**
     * Filled by FakeView.showProducts; the clicks pick products from it by position.
     */
    private final List<Product> shown = new ArrayList<>();
    /**
     * One line per tracked purchase, made of completed flag, product and balance, separated by
     * spaces.
     */
    private final List<String> tracked = new ArrayList<>();
    /**
     * Read only when a purchase subscribes, so it can change between clicks on the same presenter.
     */
    private Completable purchaseResult = Completable.complete();

    @Before
    public void setUp() {
        // The balance and product types come from RxJava 2, while Completable comes from RxJava 3,
        // so both sets of hooks run on the calling thread.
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
    public void onlyTheRightAnswerPacksAreOffered() {
        // A credits pack sits between the two right answer packs; it is dropped, and the others
        // keep their order.
        presenter(Arrays.asList(pack(PACK_1, 1), pack("com.drabenex.preguntados.creditspack1", 1), pack(PACK_3, 3)));

        assertEquals(Arrays.asList(PACK_1, PACK_3), ids(shown));
    }

    @Test
    public void eachPurchaseIsTrackedWithThePackAndTheBalanceAtClick() {
        RightAnswerMiniShopPresenter presenter = presenter(Arrays.asList(pack(PACK_1, 1), pack(PACK_3, 3)));

        // The failure on the three pack comes first, then a success on the single pack, so the
        // tracked lines follow that order.
        purchaseResult = Completable.error(new IllegalStateException());
        presenter.onProductClicked(shown.get(1));
        purchaseResult = Completable.complete();
        presenter.onProductClicked(shown.get(0));

        // Both lines carry the balance of 7 read at click; neither outcome changes what the next
        // click reads.
        assertEquals(Arrays.asList(
                "false " + PACK_3 + " 7",
                "true " + PACK_1 + " 7"), tracked);
    }

    private RightAnswerMiniShopPresenter presenter(List<Product> packs) {
        // The lambda supplies findAllRightAnswers, the only method RightAnswerOnly leaves
        // abstract, so the filtering must happen in the presenter.
        RightAnswerOnly products = () -> Observable.just(packs);
        // Every balance read returns 7, the value each tracked line must contain.
        GetRightAnswerBalance balance = new GetRightAnswerBalance(new BalanceOnly() {
            @Override
            public Single<RightAnswer> get() {
                return Single.just(new RightAnswer(7L));
            }
        });
        // One collaborator is null and the error consumer ignores errors, so neither the load nor
        // a purchase may use that collaborator in these flows.
        return new RightAnswerMiniShopPresenter(products, new FakeView(), buyProduct(), error -> { }, null,
                new Tracker(), new PurchaseErrorHandler(), balance);
    }

    private BuyProduct buyProduct() {
        BuyProductService service = new BuyProductService() {
            @Override
            public Completable buy(String productId, String userId, String receipt) {
                // defer reads purchaseResult at subscription, so the value set before each click
                // decides that click's outcome.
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
     * Successes and failures go into one list, so the test can check their relative order; the
     * tracker's other events are ignored.
     */
    private class Tracker implements RightAnswerTracker {
        @Override public void trackOnShopOpen() { }
        @Override public void trackTutorialSeen() { }
        @Override public void trackBalance(RightAnswerTrackEvent balanceTrackEvent) { }
        @Override public void trackSuccessfulPurchase(RightAnswerTrackEvent event) { record(event); }
        @Override public void trackFailedPurchase(RightAnswerTrackEvent event) { record(event); }

        private void record(RightAnswerTrackEvent event) {
            // Reads the completed flag, the ra_product id and the balance from the event's
            // attributes, in that order.
            tracked.add(event.getAttributes().get("purchase_completed").value() + " "
                    + event.getAttributes().get("ra_product").value() + " "
                    + event.getAttributes().get("balance").value());
        }
    }

    /** Only the balance is read by this shop. */
    private abstract static class BalanceOnly implements RightAnswerEconomyService {
        @Override public io.reactivex.Completable consume(long amount) { throw new UnsupportedOperationException(); }
        @Override public io.reactivex.Completable update(RightAnswer balance) { throw new UnsupportedOperationException(); }
        @Override public io.reactivex.Completable credit(RightAnswer balance) { throw new UnsupportedOperationException(); }
    }

    /** Only the right answer products are asked for. */
    private interface RightAnswerOnly extends Products {
        @Override default Observable<Product> find(String productId) { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAll() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllCoins() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllCredits() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllFeatures() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllGems() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllLives() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllPiggyBanks() { throw new UnsupportedOperationException(); }
    }

    /**
     * Appends every shown product to the shared list and ignores all messages, since only the
     * offered packs and the tracked lines are checked.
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
