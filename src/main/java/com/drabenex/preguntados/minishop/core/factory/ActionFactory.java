/*
 * Wires the mini-shop feature by hand: a single shared factory builds the mini-shop view creator
 * and the purchase action from services and repositories obtained through ServiceFactory and
 * RepositoryFactory. createCreateMiniShopView assembles three parts: the minishop fetch action,
 * the item view factory and a MinishopService. Each call gets freshly constructed wrappers. The
 * factory holds no state of its own, and every helper builds or looks up its result when it is
 * called.
 */
package com.drabenex.preguntados.minishop.core.factory;

import com.drabenex.preguntados.minishop.core.action.GetMinishop;
import com.drabenex.preguntados.minishop.core.action.Purchase;
import com.drabenex.preguntados.minishop.core.service.AssetService;
import com.drabenex.preguntados.minishop.core.service.DeviceService;
import com.drabenex.preguntados.minishop.core.service.DiscountLocalizationService;
import com.drabenex.preguntados.minishop.core.service.RetrieveMiniShop;
import com.drabenex.preguntados.minishop.infrastructure.factory.RepositoryFactory;
import com.drabenex.preguntados.minishop.infrastructure.factory.ServiceFactory;
import com.drabenex.preguntados.minishop.infrastructure.repository.InMemoryRequestTimeRepository;
import com.drabenex.preguntados.minishop.infrastructure.repository.MiniShopFallbacks;
import com.drabenex.preguntados.minishop.infrastructure.repository.RetrofitMiniShopRepository;
import com.drabenex.preguntados.minishop.infrastructure.repository.StaticMiniShopRepository;
import com.drabenex.preguntados.minishop.presentation.action.CreateMiniShopView;
import com.drabenex.preguntados.minishop.presentation.action.CreateMiniShopViewV5;
import com.drabenex.preguntados.minishop.presentation.action.ItemViewFactory;
import com.drabenex.preguntados.minishop.presentation.action.MinishopService;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ActionFactory {

    public static final ActionFactory INSTANCE = new ActionFactory();

    private ActionFactory() {
    }

    private AssetService assetService() {
        return ServiceFactory.INSTANCE.getAssets();
    }

    private DeviceService deviceService() {
        return ServiceFactory.INSTANCE.getDeviceService();
    }

    private DiscountLocalizationService discountLocalizationService() {
        // A new DiscountLocalizationService wrapper is built on each call, around the localization
        // service that ServiceFactory supplies.
        return new DiscountLocalizationService(ServiceFactory.INSTANCE.getLocalizationService());
    }

    public static CreateMiniShopView createCreateMiniShopView() {
        // Each call creates its own InMemoryRequestTimeRepository, so request times recorded for
        // one view creator are not seen by another.
        return new CreateMiniShopViewV5(INSTANCE.createGetMinishop(), INSTANCE.createItemViewFactory(),
                new MinishopService(INSTANCE.createRequestTimeRepository()));
    }

    private GetMinishop createGetMinishop() {
        return new GetMinishop(ServiceFactory.INSTANCE.createMiniShopService(), createRetrieveMiniShop());
    }

    private ItemViewFactory createItemViewFactory() {
        return new ItemViewFactory(assetService(), deviceService(), discountLocalizationService());
    }

    private RetrieveMiniShop createRetrieveMiniShop() {
        // RetrieveMiniShop receives two sources: the Retrofit repository, and a static repository
        // whose map holds the MiniShopFallbacks credits entry under "CREDITS" and the right-answer
        // entry under "RIGHT_ANSWER".
        return new RetrieveMiniShop(createRetrofitRepository(), new StaticMiniShopRepository(MapsKt.mapOf(TuplesKt.to("CREDITS", MiniShopFallbacks.INSTANCE.getCredits()),
                TuplesKt.to("RIGHT_ANSWER", MiniShopFallbacks.INSTANCE.getRightAnswer()))));
    }

    private RetrofitMiniShopRepository createRetrofitRepository() {
        return RepositoryFactory.INSTANCE.createRepository();
    }

    private InMemoryRequestTimeRepository createRequestTimeRepository() {
        return new InMemoryRequestTimeRepository();
    }

    /**
     * Unlike the view creator, this is an instance method reached through INSTANCE; it combines
     * the mini-shop service, the account service and the tracker.
     */
    public final Purchase providePurchase() {
        return new Purchase(ServiceFactory.INSTANCE.createMiniShopService(),
                ServiceFactory.INSTANCE.createAccountService(), ServiceFactory.INSTANCE.getTracker());
    }
}
