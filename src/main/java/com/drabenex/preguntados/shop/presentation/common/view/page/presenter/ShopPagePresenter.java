/*
 * Drives one shop tab. On construction it picks the product source for the given tab type, sorts
 * the products by price and hands them to the view. Later it runs purchases and turns their
 * failures into view messages and analytics events. Product loading and purchases both run as Rx
 * streams held in one shared container that onViewReleased acts on. Most view callbacks go through
 * runIfActive, which checks view.isActive() first, because results can arrive after the view is no
 * longer active.
 */
package com.drabenex.preguntados.shop.presentation.common.view.page.presenter;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.core.action.lives.GetLives;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException;
import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.analytics.ShopAnalytics;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.model.exception.ApiPurchaseVerificationException;
import com.drabenex.preguntados.shop.domain.model.exception.BillingUnsupportedException;
import com.drabenex.preguntados.shop.domain.model.exception.PurchaseErrorException;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.presentation.common.view.page.ShopPageContract;
import com.drabenex.preguntados.shop.presentation.common.view.recycler.item.ProductResourceProvider;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import d.c.a.l;

import f.b.h0.a_2;
import f.b.j0.p;
import f.b.r;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ShopPagePresenter implements ShopPageContract.Presenter {

    private final ShopPageContract.View view;
    private final Products productRepository;
    private final BuyProduct buyProduct;
    private final a_2 compositeDisposable;
    private final ShopAnalytics shopAnalytics;

    private final ExceptionLogger exceptionLogger;
    /**
     * Fixed at construction; it decides which repository query findProductsByTab runs.
     */
    private final String tabType;
    private final GetLives getLives;

    ShopPagePresenter(ShopPageContract.View view, String tabType, Products productRepository,
            GetLives getLives, BuyProduct buyProduct, ExceptionLogger exceptionLogger, ShopAnalytics shopAnalytics) {
        this.view = view;
        this.tabType = tabType;
        this.productRepository = productRepository;
        this.getLives = getLives;
        this.buyProduct = buyProduct;
        this.exceptionLogger = exceptionLogger;
        this.shopAnalytics = shopAnalytics;
        this.compositeDisposable = new a_2();
        // Loading starts in the constructor, so an unknown tab type throws
        // IllegalArgumentException here, when the presenter is built.
        loadProducts();
    }

    private void loadProducts() {
        compositeDisposable.b(findProductsByTab(tabType)
                .map(
                        products -> l.a(products).c(ProductResourceProvider::productHasAssetAssociated).f()
                )
                .compose(RXUtils.applySchedulers())
                .doOnSubscribe(ignore -> runIfActive(view::showListLoading))
                .doFinally(() -> runIfActive(view::hideListLoading))
                .subscribe(this::onProductsLoaded, this::logError));
    }

    private void onProductsLoaded(List<Product> products) {
        runIfActive(() -> view.showProducts(products));
    }

    @NonNull
    private List<Product> sortProducts(List<Product> data) {
        // The copy keeps the list emitted by the repository from being reordered in place.
        // Collections.sort is stable, so products of equal price keep their repository order.
        List<Product> sortedProducts = new ArrayList<>(data);
        Collections.sort(sortedProducts, new ProductPriceComparator());
        return sortedProducts;
    }

    @Override
    public void onViewReleased() {
        compositeDisposable.a();
    }


    @Override
    public void purchaseProduct(Product product) {
        compositeDisposable.b(buyProduct.execute(product)
                .a(RXUtils.applyCompletableSchedulers())
                .a(() -> runIfActive(this::onPurchaseSuccess), this::onPurchaseFailed));
        // The spinner is shown right after subscribing; the success and failure paths both hide
        // it.
        view.showLoading();
    }

    private p<Product> filterByLives(Lives lives) {
        // Keeps a product unless it is a live or extended-live product while the user already has
        // unlimited lives. For example, with unlimited lives a live pack is dropped, but a coin
        // pack stays; without unlimited lives every product stays.
        return product -> !product.isALiveOrExtendedLiveProduct() || !lives.hasUnlimitedLives();
    }

    private void onPurchaseSuccess() {
        view.hideLoading();
        view.showPurchaseSuccessMessage();
    }

    private void logError(Throwable throwable) {
        exceptionLogger.log(throwable);
    }

    private void handlePurchaseError(Throwable throwable) {
        // Every failure that reaches this method is logged before the view is told anything; the
        // specific exception types are checked before the generic fallback.
        exceptionLogger.log(throwable);
        if (throwable instanceof ApiPurchaseVerificationException) {
            runIfActive(view::showPurchaseVerificationErrorMessage);
        } else if (throwable instanceof BillingUnsupportedException) {
            runIfActive(view::showUnsupportedDialog);
        } else if (throwable instanceof PurchaseErrorException) {
            PurchaseErrorException purchaseErrorException = (PurchaseErrorException) throwable;
            // Response -1005 is treated as a cancel: it gets no message and no analytics event,
            // unlike other PurchaseErrorException responses.
            boolean isUserCanceled = purchaseErrorException.getProductBillingResult().getResponse() == -1005;
            // Response 3 shows the unsupported dialog, like BillingUnsupportedException, and is
            // not tracked.
            if (isBillingUnavailable(purchaseErrorException)) {
                runIfActive(view::showUnsupportedDialog);
            } else if (!isUserCanceled) {
                runIfActive(view::showPurchaseErrorMessage);
                shopAnalytics.trackPurchaseErrorWithShop(purchaseErrorException);
            }
        } else {
            // Any other throwable gets the generic error message and is tracked.
            runIfActive(view::showPurchaseErrorMessage);
            shopAnalytics.trackPurchaseErrorWithShop(throwable);
        }
    }

    private boolean isUserCanceled(Throwable throwable) {
        return throwable instanceof UserCanceledPurchaseException;
    }

    private r<List<Product>> findProductsByTab(String tabType) {
        r<List<Product>> observable;
        // Switching on a null tab type throws NullPointerException.
        switch (tabType) {
            case "COINS_TAB":
                observable = productRepository.findAllCoins();
                break;
            case "FEATURED_TAB":
                // Each lives emission is expanded into the individual featured products and
                // filtered against those lives. All products that pass are gathered into one list
                // once the whole stream completes.
                observable = getLives.execute()
                        .flatMap(lives -> productRepository.findAllFeatures()
                                .flatMapIterable(ListToIterableFunction.INSTANCE)
                                .filter(filterByLives(lives)))
                        .toList()
                        .j();
                break;
            case "GEMS_TAB":
                observable = productRepository.findAllGems();
                break;
            case "LIVES_TAB":
                observable = productRepository.findAllLives();
                break;
            case "CREDIT_TAB":
                observable = productRepository.findAllCredits();
                break;
            default:
                throw new IllegalArgumentException(tabType + " is not a valid type for " + ShopPagePresenter.class.getSimpleName());
        }
        // Every tab, featured included, is sorted cheapest first.
        return observable.map(this::sortProducts);
    }

    private void onPurchaseFailed(Throwable throwable) {
        view.hideLoading();
        // UserCanceledPurchaseException ends quietly: the spinner is hidden, but nothing is
        // logged, shown or tracked.
        if (!isUserCanceled(throwable)) {
            handlePurchaseError(throwable);
        }
    }

    private boolean isBillingUnavailable(PurchaseErrorException purchaseErrorException) {
        return 3 == purchaseErrorException.getProductBillingResult().getResponse();
    }

    private void runIfActive(Runnable r) {
        if (view.isActive()) {
            r.run();
        }
    }

    /**
     * Orders products by ascending price using only isMoreExpensiveThan. When neither product is
     * more expensive than the other, they compare equal.
     */
    private class ProductPriceComparator implements Comparator<Product> {
        @Override
        public int compare(Product m1, Product m2) {
            if (m1.isMoreExpensiveThan(m2)) {
                return 1;
            } else if (m2.isMoreExpensiveThan(m1)) {
                return -1;
            }
            return 0;
        }
    }

}
