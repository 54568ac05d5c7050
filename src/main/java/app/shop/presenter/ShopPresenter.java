/*
 * Runs one shop tab. The constructor loads that tab's products off the main thread, drops those
 * without local assets, sorts them cheapest first and shows them, with a list spinner while the
 * load runs. Purchases go through BuyProduct on the io scheduler behind a loading indicator and
 * end on the main thread as a success message, an error message, or nothing when the user cancels.
 * Every subscription is held in one CompositeDisposable, which onViewReleased disposes; after
 * that, RxJava disposes at once anything added to it.
 */
package app.shop.presenter;

import androidx.annotation.NonNull;

import com.annimon.stream.Stream;

import com.drabenex.preguntados.core.action.lives.GetLives;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.shop.domain.UnsupportedBillingException;
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException;
import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.model.exception.ApiPurchaseVerificationException;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.presentation.common.view.page.ShopPageContract;
import com.drabenex.preguntados.shop.presentation.common.view.recycler.item.ProductResourceProvider;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Predicate;

public class ShopPresenter implements ShopPageContract.Presenter {

    private final String tabType;
    private final Products productRepository;
    private final GetLives getLives;
    private final BuyProduct buyProduct;
    private final ShopPageContract.View view;
    private final ExceptionLogger exceptionLogger;
    /**
     * Holds both the list load and every purchase, so one dispose call stops them all.
     */
    private final CompositeDisposable compositeDisposable;

    public ShopPresenter(ShopPageContract.View view, String tabType, Products productRepository, GetLives getLives, BuyProduct buyProduct, ExceptionLogger exceptionLogger) {
        this.view = view;
        this.tabType = tabType;
        this.productRepository = productRepository;
        this.getLives = getLives;
        this.buyProduct = buyProduct;
        this.exceptionLogger = exceptionLogger;
        this.compositeDisposable = new CompositeDisposable();

        // Loading begins during construction, so the view must already accept showListLoading and
        // showProducts; an unknown tabType makes the constructor itself throw
        // IllegalArgumentException.
        loadInitialProducts();
    }

    @Override
    public void onViewReleased() {
        compositeDisposable.dispose();
    }

    @Override
    public void purchaseProduct(Product product) {
        // The subscription is made before showLoading; results are observed on the main thread, so
        // when this runs on the main thread no callback can hide the indicator before it is shown.
        compositeDisposable.add(buyProduct.execute(product, "shop", "shop")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPurchaseSucceeded,
                        this::onPurchaseFailed));

        view.showLoading();
    }

    public final void onPurchaseFailed(Throwable throwable) {
        view.hideLoading();
        // A user cancellation only hides the indicator: no message and no log entry.
        if (!isUserCancellation(throwable)) {
            showPurchaseError(throwable);
        }
    }

    public final boolean isUserCancellation(Throwable throwable) {
        return throwable instanceof UserCanceledPurchaseException;
    }

    public final void onPurchaseSucceeded() {
        view.hideLoading();
        view.showPurchaseSuccessMessage();
    }


    public final void loadInitialProducts() {
        Observable<List<Product>> products = loadProductsForTab(tabType)
                .map(ShopPresenter::keepProductsWithAssets);

        // doOnSubscribe shows the spinner; doFinally hides it after success, error or disposal.
        // Errors are only logged, and the view then receives no products.
        compositeDisposable.add(products.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onListLoadStarted)
                .doFinally(view::hideListLoading)
                .subscribe(this::onProductsLoaded,
                        this::logError));
    }

    public final Observable<List<Product>> loadProductsForTab(String type) {
        Observable<List<Product>> products;
        switch (type) {
            case "FEATURED_TAB":
                // Featured products depend on the user's lives: the lives result is expanded into
                // single products, filtered, then collected back into one list.
                products = getLives.execute()
                        .flatMapObservable(this::loadFeaturedProducts)
                        .toList()
                        .toObservable();
                break;
            case "LIVES_TAB":
                // Each remaining tab maps to one repository query, matched by exact,
                // case-sensitive tab string.
                products = fromProducts(productRepository.findAllLives());
                break;
            case "GEMS_TAB":
                products = fromProducts(productRepository.findAllGems());
                break;
            case "COINS_TAB":
                products = fromProducts(productRepository.findAllCoins());
                break;
            case "CREDIT_TAB":
                products = fromProducts(productRepository.findAllCredits());
                break;
            default:
                throw new IllegalArgumentException(type + " is not a valid type for ShopPagePresenter");
        }
        // Every tab's list is sorted before it is returned; for the featured tab this happens
        // after the lives filter.
        return products.map(this::sortByPrice);
    }

    public final ObservableSource<Product> loadFeaturedProducts(Lives lives) throws Throwable {
        // Emits featured products one at a time so each can be tested against the user's lives.
        return fromProducts(productRepository.findAllFeatures())
                .flatMapIterable(ShopPresenter::toIterable)
                .filter(createLivesFilter(lives));
    }

    /**
     * Raw-typed identity step that lets flatMapIterable emit each list's elements.
     */
    public static Iterable toIterable(List list) throws Throwable {
        return list;
    }

    public final Predicate<Product> createLivesFilter(final Lives lives) {
        return product -> isPurchasableForLives(lives, product);
    }

    public static boolean isPurchasableForLives(Lives lives, Product product) throws Throwable {
        // Life products are hidden only when lives are unlimited. Example: with unlimited lives, a
        // life pack gives false and a gem pack gives true.
        return product.isALiveOrExtendedLiveProduct() ? !lives.hasUnlimitedLives() : true;
    }

    public final void onListLoadStarted(Disposable disposable) throws Throwable {
        // The Disposable is ignored; the parameter only fits doOnSubscribe's signature.
        view.showListLoading();
    }

    public final void onProductsLoaded(List<Product> products) {
        view.showProducts(products);
    }

    public final void logError(Throwable throwable) {
        exceptionLogger.log(throwable);
    }

    @NonNull
    public final List<Product> sortByPrice(List<Product> list) {
        // Sorts a copy, so the emitted list is never reordered in place; Collections.sort is
        // stable, so equal-priced products keep their relative order.
        ArrayList<Product> products = new ArrayList<>(list);
        Collections.sort(products, new PriceComparator());
        return products;
    }

    public final void showPurchaseError(Throwable throwable) {
        // Every failure that reaches here is logged; the message is then chosen by exception type,
        // verification first, with a generic one as the fallback.
        exceptionLogger.log(throwable);
        if (throwable instanceof ApiPurchaseVerificationException) {
            view.showPurchaseVerificationErrorMessage();
        } else if (throwable instanceof UnsupportedBillingException) {
            view.showUnsupportedDialog();
        } else {
            view.showPurchaseErrorMessage();
        }
    }

    /**
     * Orders cheapest first using only isMoreExpensiveThan. Example: for prices 5 and 3,
     * compare(5, 3) returns 1, so the product priced 3 sorts first; when neither is more
     * expensive, 0 keeps their order.
     */
    public static class PriceComparator implements Comparator<Product> {
        @Override
        public int compare(Product product1, Product product2) {
            if (product1.isMoreExpensiveThan(product2)) {
                return 1;
            }
            if (product2.isMoreExpensiveThan(product1)) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * The products repository is RxJava 2; this presenter's chain is RxJava 3, joined through the
     * repository's Publisher form.
     */
    private static <T> Observable<T> fromProducts(io.reactivex.Observable<T> products) {
        // BUFFER queues every emission until the RxJava 3 side requests it, so none are dropped.
        return Observable.fromPublisher(products.toFlowable(BackpressureStrategy.BUFFER));
    }

    public static List<Product> keepProductsWithAssets(List<Product> products) throws Throwable {
        // Removes products that have no local asset registered and returns a new list.
        return Stream.of(products).filter(ProductResourceProvider::productHasAssetAssociated).toList();
    }

}
