/*
 * Builds the mini-shop presenters, trackers and fragments by pulling collaborators from static
 * providers in other factories. Each provideMiniShop*Presenter call creates a new presenter
 * together with a new PurchaseErrorHandler and the product repository, purchase action, exception
 * logger and tracker that the providers return. The coins, gems and lives presenters start loading
 * products inside their constructors, so the view passed in receives results soon after the call
 * returns. The static featurePreferences instance is the only state this class holds, and every
 * caller of the field shares it.
 */
package com.drabenex.preguntados.ui.shop.minishop2.infrastructure;

import android.app.Activity;
import android.content.Context;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsFactory;
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory;
import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;
import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.action.ShopActionsInstanceProvider;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider;
import com.drabenex.preguntados.shop.infrastructure.tracking.ShopAnalyticsInstanceProvider;
import com.drabenex.preguntados.ui.shop.minishop2.domain.MiniShopContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.PurchaseErrorHandler;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.repository.InMemoryFeaturePreferences;
import com.drabenex.preguntados.ui.shop.minishop2.presenters.CoinsMiniShopPresenter;
import com.drabenex.preguntados.ui.shop.minishop2.presenters.CreditsMiniShopPresenter;
import com.drabenex.preguntados.ui.shop.minishop2.presenters.GemsMiniShopPresenter;
import com.drabenex.preguntados.ui.shop.minishop2.presenters.LivesMiniShopPresenter;
import com.drabenex.preguntados.ui.shop.minishop2.presenters.RightAnswerMiniShopPresenter;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.CoinsTracker;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.GemsTracker;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.LivesTracker;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.MiniShopTracker;
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment;
import com.drabenex.preguntados.ui.shop.minishop2.views.GemsMiniShopFragment;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public class MiniShopFactory {

    /**
     * Created once when the class is loaded and reused by every caller of the field, so a value
     * written through it is seen everywhere in the process.
     */
    public static FeaturePreferences featurePreferences = new InMemoryFeaturePreferences();
    public static String SHOW_COINS_MINI_SHOP_KEY = "must_show_coins_mini_shop";

    /**
     * The purchase action depends on the context given: the lives presenter passes its Activity,
     * and the credits presenter passes the application context.
     */
    public static BuyProduct provideBuyProduct(Context context) {
        return ShopActionsInstanceProvider.providesBuyProduct(context);
    }

    public static ExceptionLogger provideExceptionLogger() {
        return ExceptionLoggerFactory.provide();
    }

    public static Products provideProducts() {
        return ProductRepositoryInstanceProvider.provide();
    }

    public static GetCoins provideGetCoins() {
        return CoinsEconomyFactory.createGetCoins();
    }

    /**
     * Unlike the gems and lives trackers, the coins tracker also receives a GetCoins action, which
     * provideMiniShopCoinsPresenter creates through provideGetCoins.
     */
    public static CoinsTracker provideCoinsTracker(GetCoins getCoins) {
        return new CoinsTracker(AndroidComponentsFactory.provideContext(), getCoins);
    }

    public static GemsTracker provideGemsTracker() {
        return new GemsTracker(AndroidComponentsFactory.provideContext());
    }

    /**
     * Declared as the MiniShopTracker base type, although the object built is a LivesTracker.
     */
    public static MiniShopTracker provideLivesTracker() {
        return new LivesTracker(AndroidComponentsFactory.provideContext());
    }

    public static CoinsMiniShopFragment getCoinsMiniShop() {
        return CoinsMiniShopFragment.newInstance();
    }

    public static GemsMiniShopFragment getGemsMiniShop() {
        return GemsMiniShopFragment.newInstance();
    }

    /**
     * Collaborators are created in the order of the arguments, and the presenter starts its coin
     * product load before this method returns.
     */
    public static MiniShopContract.Presenter provideMiniShopCoinsPresenter(Context context, MiniShopContract.View view) {
        return new CoinsMiniShopPresenter(provideProducts(), view, provideBuyProduct(context), provideExceptionLogger(), provideCoinsTracker(provideGetCoins()), new PurchaseErrorHandler());
    }

    public static MiniShopContract.Presenter provideMiniShopGemsPresenter(Context context, MiniShopContract.View view) {
        return new GemsMiniShopPresenter(provideProducts(), view, provideBuyProduct(context), provideExceptionLogger(), provideGemsTracker(), new PurchaseErrorHandler());
    }

    /**
     * fromTurnFinished only decides which out-of-lives event the presenter records when its view
     * is created. The analytics object used for that event is built from the same activity that
     * scopes the purchase action.
     */
    public static MiniShopContract.Presenter provideMiniShopLivesPresenter(Activity activity, MiniShopContract.View view, boolean fromTurnFinished) {
        return new LivesMiniShopPresenter(provideProducts(), view, provideBuyProduct(activity), provideExceptionLogger(), provideLivesTracker(), new PurchaseErrorHandler(), fromTurnFinished, new PreguntadosAnalytics(activity));
    }

    /**
     * Besides the common collaborators, the right-answer presenter receives shop analytics, a
     * right-answer analytics tracker and a balance action, all from RightAnswerFactory or
     * ShopAnalyticsInstanceProvider.
     */
    public static MiniShopContract.Presenter provideMiniShopRightAnswerPresenter(Context context, MiniShopContract.View view) {
        return new RightAnswerMiniShopPresenter(provideProducts(), view, provideBuyProduct(context), provideExceptionLogger(),
                ShopAnalyticsInstanceProvider.provide(), RightAnswerFactory.createRightAnswerAnalyticsTracker(), new PurchaseErrorHandler(),
                RightAnswerFactory.createGetRightAnswerBalance());
    }

    /**
     * The credits shop is built from its view alone, so its purchases use the application context.
     */
    public static MiniShopContract.Presenter provideMiniShopCreditsPresenter(MiniShopContract.View view) {
        // The argument order differs from the other presenters: the view comes first and the
        // product repository second. Credits analytics and the credits query come from
        // CreditsFactory.
        return new CreditsMiniShopPresenter(view, provideProducts(), provideBuyProduct(AndroidComponentsFactory.provideContext()),
                provideExceptionLogger(), ShopAnalyticsInstanceProvider.provide(), CreditsFactory.createCreditsAnalyticsTracker(),
                new PurchaseErrorHandler(), CreditsFactory.createGetCredits());
    }
}
