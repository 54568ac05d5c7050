/*
 * Wires the dynamic v6 minishop. One INSTANCE builds the objects the interface asks for: a view
 * creator that loads minishops through a remote repository with static fallbacks, plus view models
 * and presenters that buy through an account service. Device, localization, remote repository and
 * tracker sit in static lazies and are shared by everything built here. Other objects constructed
 * here are new on each call. The context, game service and user come from ManualMinishopDI when
 * needed.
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
import com.drabenex.preguntados.minishop.v6.presentation.action.MinishopService;
import com.drabenex.preguntados.minishop.v6.presentation.action.dynamic.CreateMiniShopViewV6Dynamic;
import com.drabenex.preguntados.minishop.v6.presentation.action.dynamic.GetAssets;
import com.drabenex.preguntados.minishop.v6.presentation.action.dynamic.ItemViewFactoryDynamic;
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductMinishopItem;
import com.drabenex.preguntados.minishop.v6.presentation.multiproduct.MultiProductViewModel;
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.DynamicProductPresenter;
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.MiniShopView;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class ManualMinishopDIV6Dynamic implements MinishopDIV6 {
    // Shared services are created lazily on first use
    private static final Lazy deviceServiceDelegate = LazyKt.lazy(DeviceServiceFactory.INSTANCE);
    private static final Lazy localizationServiceDelegate = LazyKt.lazy(LocalizationServiceFactory.INSTANCE);
    /**
     * LazyKt.lazy runs its initializer only on the first getValue, so this factory can reach
     * INSTANCE (declared below) without running during class initialization; Kotlin's default lazy
     * mode also synchronizes that first run.
     */
    private static final Lazy retrofitDelegate = LazyKt.lazy(RetrofitMiniShopRepositoryFactory.INSTANCE);
    private static final Lazy trackerDelegate = LazyKt.lazy(TrackerFactory.INSTANCE);

    /**
     * Private so the static INSTANCE is the only instance.
     */
    private ManualMinishopDIV6Dynamic() {
    }

    private AccountService createAccountService() {
        List updaters;
        // Each call builds a new EconomyAccountService over four updaters, in this list order:
        // coin, right answer, life and credit.
        updaters = CollectionsKt.listOf(new ItemUpdater[]{new CoinUpdater(), new RightAnswerUpdater(), new LifeUpdater(), new CreditUpdater()});
        return new EconomyAccountService(updaters);
    }

    private GetMinishop createGetMinishop() {
        // The game service is fetched through the provider function on every call, and the
        // retrieval chain is rebuilt around the shared remote repository.
        return new GetMinishop(ManualMinishopDI.INSTANCE.getService$minishop_release().invoke(), createRetrieveMiniShop());
    }

    private ItemViewFactoryDynamic createItemViewFactory() {
        // Localization is wrapped in DiscountLocalizationService, and provideGetAssetsAction
        // supplies a fresh GetAssets, so each item factory gets its own image downloader.
        return new ItemViewFactoryDynamic(
                ManualMinishopDI.INSTANCE.getAssets$minishop_release(),
                getDeviceService(),
                new DiscountLocalizationService(getLocalizationService()),
                provideGetAssetsAction());
    }

    private RetrieveMiniShop createRetrieveMiniShop() {
        Map fallbacks;
        RetrofitMiniShopRepository remoteRepository = getRetrofitMiniShopRepository();
        // Static minishops used when the remote one is not available
        fallbacks = MapsKt.mapOf(TuplesKt.to("CREDITS", Fallbacks.INSTANCE.getCredits()), TuplesKt.to("RIGHT_ANSWER", Fallbacks.INSTANCE.getRightAnswer()));
        // The remote repository and device service are the shared lazies; only the static
        // repository is new.
        return new RetrieveMiniShop(remoteRepository, new StaticMiniShopRepository(fallbacks), getDeviceService());
    }

    /**
     * Package-private rather than private so RetrofitMiniShopRepositoryFactory, in this package,
     * can build the client when the retrofit lazy is first read; the client uses the default
     * exception mapper.
     */
    final MinishopClient createMinishopClient(Context context) {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, MinishopClient.class);
    }

    private DeviceService getDeviceService() {
        // The Lazy fields are raw, so each getter casts the stored value to its expected type.
        return (DeviceService) deviceServiceDelegate.getValue();
    }

    private LocalizationService getLocalizationService() {
        return (LocalizationService) localizationServiceDelegate.getValue();
    }

    private RetrofitMiniShopRepository getRetrofitMiniShopRepository() {
        return (RetrofitMiniShopRepository) retrofitDelegate.getValue();
    }

    private ImageDownloader createImageDownloader(Context context) {
        return new GlideImageDownloader(context);
    }

    private Purchase createPurchase() {
        // Each purchase gets its own account service but shares the tracker.
        return new Purchase(ManualMinishopDI.INSTANCE.getService$minishop_release().invoke(), createAccountService(), getTracker());
    }

    private InMemoryRequestTimeRepository createInMemoryRequestTimeRepository() {
        // A new repository per view creator, so request times kept in memory are not shared
        // between creators from separate calls.
        return new InMemoryRequestTimeRepository();
    }

    /**
     * Public so outside callers read the same lazily created tracker that purchases, view models
     * and presenters use.
     */
    public final AmplitudeTracker getTracker() {
        return (AmplitudeTracker) trackerDelegate.getValue();
    }

    @Override
    public CreateMiniShopViewV6Dynamic provideCreateMiniShopView() {
        // Narrows the interface's CreateMiniShopView return type to the dynamic subtype.
        return new CreateMiniShopViewV6Dynamic(
                createGetMinishop(),
                createItemViewFactory(),
                new MinishopService(createInMemoryRequestTimeRepository()));
    }

    @Override
    public GetAssets provideGetAssetsAction() {
        // The context is read from ManualMinishopDI's provider on each call, and a new Glide
        // downloader is built around it.
        return new GetAssets(createImageDownloader(ManualMinishopDI.INSTANCE.getContextProvider$minishop_release().invoke()));
    }

    @Override
    public MultiProductViewModel provideMultiProductViewModel(MultiProductMinishopItem multiProductMinishopItem) {
        // The view model and its Purchase receive the same shared tracker.
        return new MultiProductViewModel(multiProductMinishopItem, createPurchase(), getTracker());
    }

    @Override
    public DynamicProductPresenter provideSingleProductPresenter(MiniShopView miniShopView) {
        // Same wiring as the multi-product view model, with a fresh Purchase and the shared
        // tracker.
        return new DynamicProductPresenter(miniShopView, createPurchase(), getTracker());
    }

    /**
     * Declared after the lazies, which are created first during static initialization; none of
     * them reads INSTANCE until its value is first requested.
     */
    public static final ManualMinishopDIV6Dynamic INSTANCE = new ManualMinishopDIV6Dynamic();
}
