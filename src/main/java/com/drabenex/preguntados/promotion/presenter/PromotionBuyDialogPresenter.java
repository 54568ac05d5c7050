/*
 * Drives the promotion purchase dialog. It shows the loaded products, starts a purchase when buy
 * is tapped, and turns the outcome into view messages and tracking calls. onBuyClicked resolves
 * the product id through GetPromotionProduct, records tracking, and subscribes to a purchase whose
 * completion goes to onSuccessfulPurchase and whose error goes to handleError. Every purchase
 * subscription lives in one CompositeDisposable that onViewDestroyed disposes.
 */
package com.drabenex.preguntados.promotion.presenter;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.promotion.core.actions.GetPromotionProduct;
import com.drabenex.preguntados.promotion.core.actions.LoadPromotionProduct;
import com.drabenex.preguntados.promotion.ui.PromotionBuyView;
import com.drabenex.preguntados.shop.domain.UnsupportedBillingException;
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException;
import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.model.exception.ApiPurchaseVerificationException;
import com.drabenex.preguntados.shop.infrastructure.repository.ShopProductMapper;
import com.drabenex.preguntados.utils.RXUtils;

import java.util.List;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

public final class PromotionBuyDialogPresenter {
    private final PromotionBuyView view;
    private final GetPromotionProduct getPromotionProduct;
    private final ShopProductMapper productMapper;
    private final BuyProduct buyProduct;
    private final LoadPromotionProduct loadPromotionProduct;
    /**
     * Holds each in-flight purchase; disposing it keeps pending success and error callbacks from
     * reaching the view.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions;

    public PromotionBuyDialogPresenter(PromotionBuyView view, GetPromotionProduct getPromotionProduct, ShopProductMapper productMapper, BuyProduct buyProduct, LoadPromotionProduct loadPromotionProduct) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(getPromotionProduct, "getPromotionProduct");
        Intrinsics.checkParameterIsNotNull(productMapper, "productMapper");
        Intrinsics.checkParameterIsNotNull(buyProduct, "buyProduct");
        Intrinsics.checkParameterIsNotNull(loadPromotionProduct, "loadPromotionProduct");
        this.view = view;
        this.getPromotionProduct = getPromotionProduct;
        this.productMapper = productMapper;
        this.buyProduct = buyProduct;
        this.loadPromotionProduct = loadPromotionProduct;
        this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
    }

    private final void appboyTrackPurchase(ProductDTO productDto) {
        this.view.trackAppboyPurchase(productDto);
    }

    private final void buyProduct(ProductDTO productDTO) {
        io.reactivex.disposables.CompositeDisposable disposables = this.subscriptions;
        // The purchase is reduced to a Completable, so only completion or failure is observed, not
        // any emitted value; both tag arguments are "promotion".
        Completable purchase = Completable.fromPublisher(this.buyProduct.execute(this.productMapper.toProduct(productDTO), "promotion", "promotion").toFlowable()).compose(RXUtils.applyCompletableSchedulers());
        io.reactivex.functions.Action onComplete = new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                PromotionBuyDialogPresenter.this.onSuccessfulPurchase(productDTO);
            }
        };
        // Function reference to handleError bound to this presenter
        final class HandleErrorFunction extends FunctionReference implements Function1 {
            /**
             * super(1, presenter) records arity one and the bound receiver; invoke later casts
             * receiver back to call handleError.
             */
            HandleErrorFunction(PromotionBuyDialogPresenter presenter) {
                super(1, presenter);
            }

            @Override
            public final String getName() {
                return "handleError";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(PromotionBuyDialogPresenter.class);
            }

            /**
             * Name, owner and signature only describe handleError for Kotlin reflection and do not
             * change the call.
             */
            @Override
            public final String getSignature() {
                return "handleError(Ljava/lang/Throwable;)V";
            }

            /**
             * Untyped entry that FunctionConsumer calls: it casts to Throwable and returns Unit so
             * the consumer's null check passes.
             */
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                ((PromotionBuyDialogPresenter) receiver).handleError(p1);
            }
        }
        HandleErrorFunction onError = new HandleErrorFunction(this);
        disposables.add(purchase.subscribe(onComplete, new FunctionConsumer(onError)));
    }

    private final void dismiss() {
        this.view.close();
    }

    /**
     * Verification failures and unsupported billing each get their own message. A purchase the
     * user cancelled shows nothing, and any other Throwable gets the generic purchase error.
     */
    private final void handleError(Throwable th) {
        if (th instanceof ApiPurchaseVerificationException) {
            this.view.showApiVerificationError();
        } else if (th instanceof UnsupportedBillingException) {
            this.view.showBillingUnsupportedException();
        } else if (!(th instanceof UserCanceledPurchaseException)) {
            this.view.showPurchaseError();
        }
    }

    private final void onSuccessfulPurchase(ProductDTO productDto) {
        this.view.showSuccessfulPurchaseMessage();
        appboyTrackPurchase(productDto);
        trackAmplitudePurchase(productDto);
        // Runs last, after the message and both tracking calls that go through the view.
        dismiss();
    }

    private final void trackAmplitudePurchase(ProductDTO productDto) {
        this.view.trackAmplitudePurchase(productDto);
    }

    private final void trackAppboyBuyProduct() {
        this.view.trackAppboyBuyProduct("Click Buy Product");
    }

    private final void trackPurchaseItemIntent(ProductDTO productDto) {
        this.view.trackPurchaseIntent(productDto);
    }

    /**
     * An id with no matching promotion product makes the tap do nothing. Otherwise the click, then
     * the purchase intent, are tracked before the purchase starts.
     */
    public final void onBuyClicked(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        this.getPromotionProduct.invoke(productId).ifPresent(new com.annimon.stream.function.Consumer<Product>() {
            @Override
            public final void accept(Product product) {
                PromotionBuyDialogPresenter.this.trackAppboyBuyProduct();
                PromotionBuyDialogPresenter promotionBuyDialogPresenter = PromotionBuyDialogPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(product, "it");
                ProductDTO productDto = product.getProductDto();
                Intrinsics.checkExpressionValueIsNotNull(productDto, "it.productDto");
                promotionBuyDialogPresenter.trackPurchaseItemIntent(productDto);
                PromotionBuyDialogPresenter promotionBuyDialogPresenter2 = PromotionBuyDialogPresenter.this;
                ProductDTO productDto2 = product.getProductDto();
                Intrinsics.checkExpressionValueIsNotNull(productDto2, "it.productDto");
                promotionBuyDialogPresenter2.buyProduct(productDto2);
            }
        });
    }

    /**
     * A purchase that the shop dialog's billing finished: the loaded product with that id gets the
     * same success handling as a purchase started here.
     */
    public final void onPurchaseCompleted(String productId) {
        // Uses the same lookup as onBuyClicked, so an unknown id is ignored.
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        this.getPromotionProduct.invoke(productId).ifPresent(product -> onSuccessfulPurchase(product.getProductDto()));
    }

    public final void onProductsLoaded(List<? extends Product> list) {
        Intrinsics.checkParameterIsNotNull(list, "products");
        // The view is configured only for exactly two products; a list of three, for example,
        // leaves it unchanged.
        if (list.size() == 2) {
            this.view.configureProducts(list.get(0), list.get(1));
        }
        // Runs for every list size, including empty.
        this.loadPromotionProduct.invoke(list);
    }

    /**
     * After this, in-flight purchases report neither success nor error, and a purchase added later
     * is disposed at once.
     */
    public final void onViewDestroyed() {
        this.subscriptions.dispose();
    }
}
