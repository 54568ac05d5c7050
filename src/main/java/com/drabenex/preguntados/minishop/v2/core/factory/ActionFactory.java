/*
 * Wires the minishop actions from the infrastructure factories. createCreateMiniShopView assembles
 * a view creator from a GetMinishop, an ItemViewFactory and a MinishopService, and providePurchase
 * assembles a Purchase. Each call builds new action objects here; only what ServiceFactory keeps,
 * such as its assets and its lazy tracker and device service, is shared across calls.
 * ServiceFactory.init and RepositoryFactory.init must run first. Otherwise the shop service,
 * assets, context or user provider lookups throw an uninitialized-property exception.
 */
package com.drabenex.preguntados.minishop.v2.core.factory;

import com.drabenex.preguntados.minishop.module.CreateMinishop;
import com.drabenex.preguntados.minishop.module.MinishopToggleService;
import com.drabenex.preguntados.minishop.v2.core.action.GetMinishop;
import com.drabenex.preguntados.minishop.v2.core.action.Purchase;
import com.drabenex.preguntados.minishop.v2.core.repository.MiniShopRepository;
import com.drabenex.preguntados.minishop.v2.core.repository.RequestTimeRepository;
import com.drabenex.preguntados.minishop.v2.core.service.AssetService;
import com.drabenex.preguntados.minishop.v2.core.service.DeviceService;
import com.drabenex.preguntados.minishop.v2.core.service.RetrieveMiniShop;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;
import com.drabenex.preguntados.minishop.v2.infrastructure.factory.RepositoryFactory;
import com.drabenex.preguntados.minishop.v2.infrastructure.factory.ServiceFactory;
import com.drabenex.preguntados.minishop.v2.infrastructure.repository.InMemoryRequestTimeRepository;
import com.drabenex.preguntados.minishop.v2.infrastructure.repository.MiniShopFallbacks;
import com.drabenex.preguntados.minishop.v2.infrastructure.repository.StaticMiniShopRepository;
import com.drabenex.preguntados.minishop.v2.presentation.action.CreateMiniShopView;
import com.drabenex.preguntados.minishop.v2.presentation.action.ItemViewFactory;
import com.drabenex.preguntados.minishop.v2.presentation.action.MinishopService;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ActionFactory {
    public static final ActionFactory INSTANCE = new ActionFactory();

    /**
     * Invokes ServiceFactory's stored shop service provider and combines its result with a
     * remote-plus-static retrieval.
     */
    private final GetMinishop provideGetMinishop() {
        ShopService service = ServiceFactory.INSTANCE.createMiniShopService();
        RetrieveMiniShop retrieveMiniShop = this.provideRetrieveMiniShop();
        return new GetMinishop(service, retrieveMiniShop);
    }

    public static final CreateMinishop createCreateMiniShopView() {
        // Static entry point that reaches the private providers through INSTANCE. It builds a new
        // InMemoryRequestTimeRepository on every call, so views from separate calls do not share a
        // request time.
        return new CreateMiniShopView(INSTANCE.provideGetMinishop(), INSTANCE.provideItemViewFactory(), new MinishopService(INSTANCE.provideRequestTimeRepository()));
    }

    private final ItemViewFactory provideItemViewFactory() {
        AssetService assets = this.provideAssetService();
        DeviceService deviceService = this.provideDeviceService();
        // A new toggle service is built from TogglesModule on each call.
        MinishopToggleService minishopToggleService = ServiceFactory.INSTANCE.createMinishopToggleService();
        return new ItemViewFactory(assets, deviceService, minishopToggleService);
    }

    private final AssetService provideAssetService() {
        return ServiceFactory.INSTANCE.getAssets();
    }

    private final DeviceService provideDeviceService() {
        return ServiceFactory.INSTANCE.getDeviceService();
    }

    private final RetrieveMiniShop provideRetrieveMiniShop() {
        // Throws if RepositoryFactory.init has not stored a user provider. Before that check, the
        // first call also builds the lazily cached client, which throws if no context provider has
        // been stored.
        MiniShopRepository remoteRepository = RepositoryFactory.INSTANCE.createRepository();
        // The static repository is backed by a two-entry map keyed "CREDITS" and "RIGHT_ANSWER".
        // RetrieveMiniShop receives it alongside the remote repository.
        StaticMiniShopRepository fallbackRepository = new StaticMiniShopRepository(MapsKt.mapOf(TuplesKt.to("CREDITS", MiniShopFallbacks.INSTANCE.getCredits()), TuplesKt.to("RIGHT_ANSWER", MiniShopFallbacks.INSTANCE.getRightAnswer())));
        return new RetrieveMiniShop(remoteRepository, fallbackRepository);
    }

    private final RequestTimeRepository provideRequestTimeRepository() {
        // Returns a new in-memory store on each call, so nothing persists between callers.
        return (RequestTimeRepository) (new InMemoryRequestTimeRepository());
    }

    public final Purchase providePurchase() {
        // The tracker comes from ServiceFactory's lazy value, built once on first use. The account
        // service is new on each call.
        return new Purchase(ServiceFactory.INSTANCE.createMiniShopService(), ServiceFactory.INSTANCE.createAccountService(), ServiceFactory.INSTANCE.getTracker());
    }

    /**
     * Private, so the only object is INSTANCE.
     */
    private ActionFactory() {
    }
}
