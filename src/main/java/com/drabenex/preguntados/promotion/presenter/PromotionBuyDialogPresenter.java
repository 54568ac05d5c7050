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

import k.a.b;

import m.f0.c.l_2;
import m.f0.d.e0;
import m.f0.d.j_2;
import m.f0.d.m_2;
import m.k0.d;
import m.y;

/**
 * Drives the promotion purchase dialog: it resolves a product by id, runs the purchase and reports
 * the outcome to the view.
 */
public final class PromotionBuyDialogPresenter {
    private final PromotionBuyView view;
    private final GetPromotionProduct getPromotionProduct;
    private final ShopProductMapper productMapper;
    private final BuyProduct buyProduct;
    private final LoadPromotionProduct loadPromotionProduct;
    /**
     * Collects the purchase subscriptions so onViewDestroyed can dispose them; the product lookup
     * in onBuyClicked is not added here.
     */
    private final k.a.j0.a subscriptions;

    public PromotionBuyDialogPresenter(PromotionBuyView view, GetPromotionProduct getPromotionProduct, ShopProductMapper productMapper, BuyProduct buyProduct, LoadPromotionProduct loadPromotionProduct) {
        m_2.c(view, "view");
        m_2.c(getPromotionProduct, "getPromotionProduct");
        m_2.c(productMapper, "productMapper");
        m_2.c(buyProduct, "buyProduct");
        m_2.c(loadPromotionProduct, "loadPromotionProduct");
        this.view = view;
        this.getPromotionProduct = getPromotionProduct;
        this.productMapper = productMapper;
        this.buyProduct = buyProduct;
        this.loadPromotionProduct = loadPromotionProduct;
        this.subscriptions = new k.a.j0.a();
    }

    private final void appboyTrackPurchase(ProductDTO productDto) {
        this.view.trackAppboyPurchase(productDto);
    }

    private final void buyProduct(ProductDTO productDTO) {
        k.a.j0.a disposables = this.subscriptions;
        // The purchase runs on the schedulers from RXUtils; success leads to onSuccessfulPurchase
        // and errors go to handleError.
        b purchase = this.buyProduct.execute(this.productMapper.toProduct(productDTO)).j(RXUtils.applyCompletableSchedulers());
        k.a.l0.a onComplete = new k.a.l0.a() {
            @Override
            public final void run() {
                PromotionBuyDialogPresenter.this.onSuccessfulPurchase(productDTO);
            }
        };
        // Function reference to handleError bound to this presenter
        final class HandleErrorFunction extends j_2 implements l_2 {
            HandleErrorFunction(PromotionBuyDialogPresenter presenter) {
                super(1, presenter);
            }

            @Override
            public final String getName() {
                return "handleError";
            }

            @Override
            public final d getOwner() {
                return e0.b(PromotionBuyDialogPresenter.class);
            }

            @Override
            public final String getSignature() {
                return "handleError(Ljava/lang/Throwable;)V";
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return y.a;
            }

            public final void invoke(Throwable p1) {
                m_2.c(p1, "p1");
                ((PromotionBuyDialogPresenter) receiver).handleError(p1);
            }
        }
        HandleErrorFunction onError = new HandleErrorFunction(this);
        disposables.b(purchase.O(onComplete, new FunctionConsumer(onError)));
    }

    private final void dismiss() {
        this.view.close();
    }

    /**
     * A user cancellation shows nothing. Every other failure maps to one of three view messages,
     * with the specific types checked before the generic fallback.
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

    /**
     * Both tracking calls run before dismiss, so the view must still accept calls when they fire.
     */
    private final void onSuccessfulPurchase(ProductDTO productDto) {
        this.view.showSuccessfulPurchaseMessage();
        appboyTrackPurchase(productDto);
        trackAmplitudePurchase(productDto);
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

    public final void onBuyClicked(String productId) {
        m_2.c(productId, "productId");
        // Both the click and the purchase intent are tracked before the purchase starts, so they
        // are recorded even if it later fails or is cancelled.
        this.getPromotionProduct.invoke(productId).g(new h.c.a.l.d<Product>() {
            @Override
            public final void accept(Product product) {
                PromotionBuyDialogPresenter.this.trackAppboyBuyProduct();
                PromotionBuyDialogPresenter promotionBuyDialogPresenter = PromotionBuyDialogPresenter.this;
                m_2.b(product, "it");
                ProductDTO productDto = product.getProductDto();
                m_2.b(productDto, "it.productDto");
                promotionBuyDialogPresenter.trackPurchaseItemIntent(productDto);
                PromotionBuyDialogPresenter promotionBuyDialogPresenter2 = PromotionBuyDialogPresenter.this;
                ProductDTO productDto2 = product.getProductDto();
                m_2.b(productDto2, "it.productDto");
                promotionBuyDialogPresenter2.buyProduct(productDto2);
            }
        });
    }

    public final void onProductsLoaded(List<? extends Product> list) {
        m_2.c(list, "products");
        // The view is configured only when exactly two products arrive; any other count skips that
        // step, but the list still goes to loadPromotionProduct.
        if (list.size() == 2) {
            this.view.configureProducts(list.get(0), list.get(1));
        }
        this.loadPromotionProduct.invoke(list);
    }

    /**
     * Disposes the purchase subscriptions collected in buyProduct.
     */
    public final void onViewDestroyed() {
        this.subscriptions.dispose();
    }
}
