/*
 * Singleton that builds the mini shop presentation layer. createMiniShopViewInfo flattens a domain
 * MiniShop into the view model the screen shows: it takes only the first product, converts its
 * items into view items, and adds the shop's remaining time, the segment name and the trigger.
 * createPresenter gets the shop service, account service and tracker from ServiceFactory, and
 * combines the first two into a Purchase action. createCountdownPresenter pairs a countdown view
 * with a Countdown driven by GetInterval.
 */
package com.drabenex.preguntados.minishop.v1.presentation;

import com.drabenex.preguntados.minishop.v1.core.action.Purchase;
import com.drabenex.preguntados.minishop.v1.core.domain.MiniShop;
import com.drabenex.preguntados.minishop.v1.core.domain.Product;
import com.drabenex.preguntados.minishop.v1.core.domain.ProductItem;
import com.drabenex.preguntados.minishop.v1.infrastructure.factory.ServiceFactory;
import com.drabenex.preguntados.minishop.v1.presentation.model.MiniShopViewInfo;
import com.drabenex.preguntados.minishop.v1.presentation.model.ProductItemView;
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.Countdown;
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.CountdownPresenter;
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.CountdownView;
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.GetInterval;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class MiniShopPresentationFactory {
    public static final MiniShopPresentationFactory INSTANCE = new MiniShopPresentationFactory();

    private MiniShopPresentationFactory() {
    }

    public final MiniShopViewInfo createMiniShopViewInfo(MiniShop miniShop, String trigger) {
        // Only the first product is shown. CollectionsKt.first throws NoSuchElementException when
        // the list is empty, so callers must pass a shop with at least one product.
        Product product = CollectionsKt.first(miniShop.getProducts());
        // The view model carries the original, localized and normalized prices side by side. The
        // presenter later uses only the normalized one for the purchase.
        return new MiniShopViewInfo(product.getId(), toProductItemViews(product.getItems()), product.getDiscountPercentage(), product.getOriginalPrice(), product.getLocalizedPriceWithCurrency(), product.getNormalizePrice(), miniShop.getRemainingTime(), miniShop.getSegment().getName(), trigger);
    }

    public final MiniShopPresenter createPresenter(MiniShopView miniShopView) {
        // Each call builds a new Purchase that combines the shop service with the account service
        // used to credit the bought items.
        return new MiniShopPresenter(miniShopView, new Purchase(ServiceFactory.INSTANCE.createMiniShopService(), ServiceFactory.INSTANCE.createAccountService()), ServiceFactory.INSTANCE.provideTracker());
    }

    public final CountdownPresenter createCountdownPresenter(CountdownView countdownView) {
        return new CountdownPresenter(countdownView, new Countdown(new GetInterval()));
    }

    private final List<ProductItemView> toProductItemViews(List<ProductItem> list) {
        // The list is presized to the item count when given a Collection. Items keep their order
        // and are copied as amount and type pairs.
        ArrayList<ProductItemView> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ProductItem productItem : list) {
            arrayList.add(new ProductItemView(productItem.getAmount(), productItem.getType()));
        }
        return arrayList;
    }
}
