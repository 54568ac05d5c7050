/*
 * Builds the mini-shop object graph by hand. Each private provide method constructs a new object,
 * taking shared services from ServiceFactory.INSTANCE and a repository from
 * RepositoryFactory.INSTANCE. The two public entry points are the static
 * provideCreateMiniShopView, which assembles a CreateMiniShopViewV5 from a GetMinishop, an
 * ItemViewFactory and a MinishopService, and providePurchase, which wires a Purchase from three
 * ServiceFactory services. Nothing is cached in this class, so each call rebuilds its whole
 * branch; only what the factories return may be shared.
 */
package com.drabenex.preguntados.minishop.module;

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

public final class MinishopDI {

    /**
     * The static provideCreateMiniShopView uses this single instance to reach the private provide
     * methods.
     */
    public static final MinishopDI INSTANCE = new MinishopDI();

    private MinishopDI() {
        /* no-op */
    }

    private final AssetService provideAssetService() {
        return ServiceFactory.INSTANCE.getAssets();
    }

    private final DeviceService provideDeviceService() {
        return ServiceFactory.INSTANCE.getDeviceService();
    }

    private final DiscountLocalizationService provideDiscountLocalizationService() {
        return new DiscountLocalizationService(ServiceFactory.INSTANCE.getLocalizationService());
    }

    private final GetMinishop provideGetMinishop() {
        // createMiniShopService is called here and again in providePurchase, so GetMinishop and
        // Purchase share one service only if ServiceFactory returns the same instance.
        return new GetMinishop(ServiceFactory.INSTANCE.createMiniShopService(), provideRetrieveMiniShop());
    }

    private final ItemViewFactory provideItemViewFactory() {
        return new ItemViewFactory(provideAssetService(), provideDeviceService(), provideDiscountLocalizationService());
    }

    private final RetrieveMiniShop provideRetrieveMiniShop() {
        // The first argument is the Retrofit-backed repository. The second is a static repository
        // holding a map keyed "CREDITS" and "RIGHT_ANSWER", the same keys the survival actions
        // pass to MinishopModule.createMinishop.
        return new RetrieveMiniShop(
                provideRetrofitMiniShopRepository(),
                new StaticMiniShopRepository(MapsKt.mapOf(
                        TuplesKt.to("CREDITS", MiniShopFallbacks.INSTANCE.getCredits()),
                        TuplesKt.to("RIGHT_ANSWER", MiniShopFallbacks.INSTANCE.getRightAnswer())
                ))
        );
    }

    private final RetrofitMiniShopRepository provideRetrofitMiniShopRepository() {
        return RepositoryFactory.INSTANCE.createRepository();
    }

    private final InMemoryRequestTimeRepository provideInMemoryRequestTimeRepository() {
        return new InMemoryRequestTimeRepository();
    }

    public static final CreateMiniShopView provideCreateMiniShopView() {
        // Each call builds a new MinishopService over a new InMemoryRequestTimeRepository, so what
        // that in-memory repository records is not shared between two calls.
        return new CreateMiniShopViewV5(
                INSTANCE.provideGetMinishop(),
                INSTANCE.provideItemViewFactory(),
                new MinishopService(INSTANCE.provideInMemoryRequestTimeRepository())
        );
    }

    public final Purchase providePurchase() {
        return new Purchase(
                ServiceFactory.INSTANCE.createMiniShopService(),
                ServiceFactory.INSTANCE.createAccountService(),
                ServiceFactory.INSTANCE.getTracker()
        );
    }
}
