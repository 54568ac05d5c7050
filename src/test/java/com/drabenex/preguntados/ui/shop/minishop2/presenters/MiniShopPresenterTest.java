/*
 * Drives CoinsMiniShopPresenter on the trampoline scheduler, so its constructor loads the products
 * and reports them to FakeView before it returns. FakeView counts closes and appends a name for
 * each message, while the logger and the tracker fill lists that the tests read. Each purchase
 * outcome comes from purchaseResult, which is read lazily and can be changed between clicks on the
 * same presenter.
 */
package com.drabenex.preguntados.ui.shop.minishop2.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.shop.domain.UnsupportedBillingException;
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException;
import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.action.updater.InventoryUpdater;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.model.exception.ApiPurchaseVerificationException;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.domain.service.BuyProductService;
import com.drabenex.preguntados.ui.shop.minishop2.domain.MiniShopContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.PurchaseErrorHandler;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.MiniShopTracker;
import com.google.gson.Gson;

import io.reactivex.Observable;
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
 * The mini shop's load and purchase rules, through CoinsMiniShopPresenter as MiniShopFactory joins
 * it: which products are shown, when the shop closes, and which message each purchase error gives.
 */
public class MiniShopPresenterTest {

    /**
     * Shared by the tests that build through presenter; the failing-load case uses its own view.
     */
    private final FakeView view = new FakeView();
    /**
     * Every error that the presenter hands to its logger, including a canceled purchase.
     */
    private final List<Throwable> logged = new ArrayList<>();
    /**
     * Products passed to the tracker, one entry for each intent and each completed purchase.
     */
    private final List<Product> tracked = new ArrayList<>();
    private Completable purchaseResult = Completable.complete();

    @Before
    public void setUp() {
        // Only RxJava 3 hooks are set here; the RxJava 2 Observable sources are built with just
        // and error, which complete at once without a scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(callable -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void showsAtMostThreeProductsSkippingTheFirstAndSortedByQuantity() {
        // From a100, b500, c50, d1000 and e200, the expected c, b, d comes from dropping the first
        // product, keeping the next three (b500, c50, d1000) and then sorting them by coins (c50,
        // b500, d1000); sorting before dropping would give a, e, b.
        presenter(Observable.just(Arrays.asList(coins("a", 100), coins("b", 500), coins("c", 50), coins("d", 1000), coins("e", 200))));

        assertEquals(Arrays.asList("c", "b", "d"), ids(view.shown));
        assertEquals(0, view.closed);
    }

    @Test
    public void closesWhenNoProductsOrTheLoadFails() {
        // An empty list closes the shop without calling showProducts, so shown stays null.
        presenter(Observable.just(new ArrayList<>()));
        assertNull(view.shown);
        assertEquals(1, view.closed);

        FakeView failing = new FakeView();
        RuntimeException error = new RuntimeException("offline");
        // Built inline with a source that fails at once, so the error must close the shop and
        // reach the logger as the very same instance.
        new CoinsMiniShopPresenter((CoinsOnly) () -> Observable.error(error), failing, buyProduct(), logged::add, tracker(), new PurchaseErrorHandler());
        assertEquals(1, failing.closed);
        assertEquals(Arrays.asList((Throwable) error), logged);
    }

    @Test
    public void aPurchaseIsTrackedDeliveredAndClosesTheShop() {
        CoinsMiniShopPresenter presenter = presenter(Observable.just(Arrays.asList(coins("a", 100))));
        Product product = view.shown.get(0);

        presenter.onProductClicked(product);

        // Two entries for one click, one from trackPurchaseIntent and one from trackPurchaseEvent;
        // both add the same product, so their order is not checked.
        assertEquals(Arrays.asList(product, product), tracked);
        assertEquals(product, view.delivered);
        assertTrue(view.successShown);
        // A completed purchase closes the shop once, after delivering the product and showing the
        // success message.
        assertEquals(1, view.closed);
    }

    @Test
    public void eachPurchaseErrorGivesItsMessageAndACancelGivesNone() {
        CoinsMiniShopPresenter presenter = presenter(Observable.just(Arrays.asList(coins("a", 100))));
        Product product = view.shown.get(0);

        purchaseResult = Completable.error(new UserCanceledPurchaseException());
        presenter.onProductClicked(product);
        // A cancel shows no message, but it is still logged; it is the first of the four errors
        // counted below.
        assertEquals("", view.messages);

        purchaseResult = Completable.error(new ApiPurchaseVerificationException(new RuntimeException()));
        presenter.onProductClicked(product);
        purchaseResult = Completable.error(new UnsupportedBillingException());
        presenter.onProductClicked(product);
        purchaseResult = Completable.error(new IllegalStateException());
        presenter.onProductClicked(product);

        // Verification, unsupported billing and any other error each give a distinct message, in
        // click order.
        assertEquals("verification,unsupported,error,", view.messages);
        assertEquals(4, logged.size());
        // No error closes the shop, so the player can try again.
        assertEquals(0, view.closed);
    }

    private CoinsMiniShopPresenter presenter(Observable<List<Product>> coins) {
        // The cast turns the lambda into CoinsOnly.findAllCoins, the only abstract method left, so
        // the source supplies the coin list.
        return new CoinsMiniShopPresenter((CoinsOnly) () -> coins, view, buyProduct(), logged::add, tracker(), new PurchaseErrorHandler());
    }

    private BuyProduct buyProduct() {
        BuyProductService service = new BuyProductService() {
            @Override
            public Completable buy(String productId, String userId, String receipt) {
                // defer reads purchaseResult when the purchase subscribes, so each click uses the
                // value set just before it.
                return Completable.defer(() -> purchaseResult);
            }

            @Override
            public io.reactivex.Completable buy(String productId) {
                // These tests expect the three-argument buy; this overload throws if it is
                // reached.
                throw new UnsupportedOperationException();
            }
        };
        return new BuyProduct(service, new InventoryUpdater());
    }

    private MiniShopTracker tracker() {
        return new MiniShopTracker() {
            @Override
            public void trackPurchaseEvent(Product product) {
                // Completed purchases and purchase intents both land in the same list.
                tracked.add(product);
            }

            @Override
            public void trackPurchaseIntent(Product product) {
                tracked.add(product);
            }
        };
    }

    private static Product coins(String id, int amount) {
        // Coin products carry a coins amount and the COIN_ITEM type; the amount is what the
        // sorting test orders by.
        ProductDTO dto = new Gson().fromJson("{\"product_id\":\"" + id + "\",\"coins\":" + amount + ",\"type\":\"COIN_ITEM\"}", ProductDTO.class);
        return new Product(id, dto, "$1");
    }

    private static List<String> ids(List<Product> products) {
        List<String> ids = new ArrayList<>();
        for (Product product : products) {
            ids.add(product.getProductId());
        }
        return ids;
    }

    /** Only the Coins products are asked for; the rest of the interface is not used by this shop. */
    private interface CoinsOnly extends Products {
        @Override default Observable<Product> find(String productId) { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAll() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllCredits() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllFeatures() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllGems() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllLives() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllPiggyBanks() { throw new UnsupportedOperationException(); }
        @Override default Observable<List<Product>> findAllRightAnswers() { throw new UnsupportedOperationException(); }
    }

    /**
     * Records state in plain fields for the tests to assert: the last products shown, a close
     * count, the delivered product, the success flag and a running list of message names.
     */
    private static class FakeView implements MiniShopContract.View {
        List<Product> shown;
        int closed;
        Product delivered;
        boolean successShown;
        /**
         * Starts empty so that a test can compare the whole sequence of messages as one string.
         */
        String messages = "";

        @Override public void showProducts(List<Product> products) { shown = products; }
        @Override public void showPurchaseErrorMessage() { messages += "error,"; }
        @Override public void showPurchaseVerificationErrorMessage() { messages += "verification,"; }
        @Override public void showUnsupportedDialog() { messages += "unsupported,"; }
        @Override public void close() { closed++; }
        @Override public boolean isActive() { return true; }
        @Override public void onPurchaseSuccess(Product product) { delivered = product; }
        @Override public void showSuccessfulPurchaseMessage() { successShown = true; }
    }
}
