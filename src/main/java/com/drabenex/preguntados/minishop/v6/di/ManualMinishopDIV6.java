/*
 * Builds the mini shop object graph by hand and hands it to callers through the MinishopDIV6
 * provide methods. Four objects are shared and built lazily on first access: the remote
 * repository, the device service, the localization service and the tracker. Their initializers
 * read the context from ManualMinishopDI at that moment, so that provider must be ready before any
 * of them is first requested. Each provide call builds every other collaborator fresh, such as
 * Purchase, GetMinishop and the request-time repository.
 */
package com.drabenex.preguntados.minishop.v6.di;

import android.content.Context;

import com.drabenex.preguntados.minishop.di.ManualMinishopDI;
import com.drabenex.preguntados.minishop.v6.core.action.GetMinishop;
import com.drabenex.preguntados.minishop.v6.core.action.Purchase;
import com.drabenex.preguntados.minishop.v6.core.service.AccountService;
import com.drabenex.preguntados.minishop.v6.core.service.DeviceService;
import com.drabenex.preguntados.minishop.v6.core.service.DiscountLocalizationService;
import com.drabenex.preguntados.minishop.v6.core.service.LocalizationService;
import com.drabenex.preguntados.minishop.v6.core.service.RetrieveMiniShop;
import com.drabenex.preguntados.minishop.v6.infrastructure.MinishopClient;
import com.drabenex.preguntados.minishop.v6.infrastructure.repository.Fallbacks;
import com.drabenex.preguntados.minishop.v6.infrastructure.repository.InMemoryRequestTimeRepository;
import com.drabenex.preguntados.minishop.v6.infrastructure.repository.RetrofitMiniShopRepository;
import com.drabenex.preguntados.minishop.v6.infrastructure.repository.StaticMiniShopRepository;
import com.drabenex.preguntados.minishop.v6.infrastructure.service.EconomyAccountService;
import com.drabenex.preguntados.minishop.v6.infrastructure.service.GlideImageDownloader;
import com.drabenex.preguntados.minishop.v6.infrastructure.service.ImageDownloader;
import com.drabenex.preguntados.minishop.v6.infrastructure.service.account.CoinUpdater;
import com.drabenex.preguntados.minishop.v6.infrastructure.service.account.CreditUpdater;
import com.drabenex.preguntados.minishop.v6.infrastructure.service.account.ItemUpdater;
import com.drabenex.preguntados.minishop.v6.infrastructure.service.account.LifeUpdater;
import com.drabenex.preguntados.minishop.v6.infrastructure.service.account.RightAnswerUpdater;
import com.drabenex.preguntados.minishop.v6.infrastructure.tracker.AmplitudeTracker;
import com.drabenex.preguntados.minishop.v6.presentation.action.CreateMiniShopViewV6;
import com.drabenex.preguntados.minishop.v6.presentation.action.ItemViewFactory;
import com.drabenex.preguntados.minishop.v6.presentation.action.MinishopService;
import com.drabenex.preguntados.minishop.v6.presentation.action.dynamic.GetAssets;
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductMinishopItem;
import com.drabenex.preguntados.minishop.v6.presentation.multiproduct.MultiProductViewModel;
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.DynamicProductPresenter;
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.MiniShopView;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class ManualMinishopDIV6 implements MinishopDIV6 {

    /**
     * The only instance, since the constructor is private. RetrofitRepositoryFactory also reaches
     * createMinishopClient through it.
     */
    public static final ManualMinishopDIV6 INSTANCE = new ManualMinishopDIV6();

    /**
     * LazyKt.lazy defaults to synchronized mode, so each factory runs at most once, even when
     * threads race. Later calls return the cached object.
     */
    private static final Lazy retrofit$delegate = LazyKt.lazy(RetrofitRepositoryFactory.INSTANCE);

    private static final Lazy deviceService$delegate = LazyKt.lazy(DeviceServiceFactory.INSTANCE);

    private static final Lazy localizationService$delegate = LazyKt.lazy(LocalizationServiceFactory.INSTANCE);

    private static final Lazy tracker$delegate = LazyKt.lazy(TrackerFactory.INSTANCE);

    private ManualMinishopDIV6() {}

    @Override
    public GetAssets provideGetAssetsAction() {
        return new GetAssets(
                createImageDownloader(ManualMinishopDI.INSTANCE.getContextProvider$minishop_release().invoke()));
    }


    @Override
    public CreateMiniShopViewV6 provideCreateMiniShopView() {
        return new CreateMiniShopViewV6(
                createGetMinishop(),
                createItemViewFactory(),
                new MinishopService(createInMemoryRequestTimeRepository())
        );
    }

    @Override
    public DynamicProductPresenter provideSingleProductPresenter(MiniShopView view) {
        return new DynamicProductPresenter(view, createPurchase(), getTracker());
    }

    @Override
    public MultiProductViewModel provideMultiProductViewModel(MultiProductMinishopItem minishop) {
        return new MultiProductViewModel(minishop,
                createPurchase(),
                getTracker());
    }

    /**
     * Combines the shop service from ManualMinishopDI, a new account service and the shared
     * tracker; both presenter and view model paths come through here.
     */
    public Purchase createPurchase() {
        return new Purchase(
                ManualMinishopDI.INSTANCE.getService$minishop_release().invoke(), createAccountService(), getTracker()
        );
    }

    private DeviceService getDeviceService() {
        // Lazy is raw here, so this cast types the value; if the factory returned a
        // non-DeviceService, the first call would throw ClassCastException.
        return (DeviceService) deviceService$delegate.getValue();
    }

    private AccountService createAccountService() {
        // A new list of four updaters, passed to EconomyAccountService in this order, is built on
        // every call.
        List<ItemUpdater> updaters = CollectionsKt.listOf(new ItemUpdater[]{new CoinUpdater(),
                new RightAnswerUpdater(),
                new LifeUpdater(),
                new CreditUpdater()});
        return new EconomyAccountService(updaters);
    }

    private GetMinishop createGetMinishop() {
        return new GetMinishop(ManualMinishopDI.INSTANCE.getService$minishop_release().invoke(), createRetrieveMiniShop());
    }

    private ImageDownloader createImageDownloader(Context context) {
        return new GlideImageDownloader(context);
    }

    private ItemViewFactory createItemViewFactory() {
        // The device service is shared, while a new DiscountLocalizationService wraps the shared
        // localization service on each call.
        return new ItemViewFactory(
                ManualMinishopDI.INSTANCE.getAssets$minishop_release(),
                getDeviceService(),
                new DiscountLocalizationService(getLocalizationService())
        );
    }

    private RetrieveMiniShop createRetrieveMiniShop() {
        // The remote repository is the shared lazy one. The static repository holds fallback info
        // under the keys "CREDITS" and "RIGHT_ANSWER".
        return new RetrieveMiniShop(
                getRetrofitMiniShopRepository(),
                new StaticMiniShopRepository(
                        MapsKt.mapOf(
                                TuplesKt.to("CREDITS", Fallbacks.INSTANCE.getCredits()),
                                TuplesKt.to("RIGHT_ANSWER", Fallbacks.INSTANCE.getRightAnswer())
                        )
                ),
                getDeviceService()
        );
    }

    private LocalizationService getLocalizationService() {
        return (LocalizationService) localizationService$delegate.getValue();
    }

    private RetrofitMiniShopRepository getRetrofitMiniShopRepository() {
        return (RetrofitMiniShopRepository) retrofit$delegate.getValue();
    }

    private InMemoryRequestTimeRepository createInMemoryRequestTimeRepository() {
        return new InMemoryRequestTimeRepository();
    }

    /**
     * Public so other code can reuse the same tracker that Purchase, presenters and view models
     * receive.
     */
    public final AmplitudeTracker getTracker() {
        return (AmplitudeTracker) tracker$delegate.getValue();
    }

    /**
     * Package-private because RetrofitRepositoryFactory calls it, and through the lazy delegate
     * that happens once.
     */
    final MinishopClient createMinishopClient(Context context) {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, MinishopClient.class);
    }
}
