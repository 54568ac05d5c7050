/*
 * Hand-wired dependency container for the minishop. The host calls init with a context supplier, a
 * user provider, a shop-service supplier and an asset service, which are kept in static fields.
 * providePurchase and provideCreateMiniShopView then assemble a fresh object graph on every call.
 * The Retrofit repository, device service, localization service and tracker are instead built
 * once, on first use, by this package's factory singletons, which read the context and user
 * provider back through the $minishop_release getters. Any getter or provide call that needs a
 * field init has not yet set throws UninitializedPropertyAccessException naming that field.
 */
package com.drabenex.preguntados.minishop.di;

import android.content.Context;

import com.drabenex.preguntados.minishop.core.action.GetMinishop;
import com.drabenex.preguntados.minishop.core.action.Purchase;
import com.drabenex.preguntados.minishop.core.domain.UserProvider;
import com.drabenex.preguntados.minishop.core.service.AccountService;
import com.drabenex.preguntados.minishop.core.service.AssetService;
import com.drabenex.preguntados.minishop.core.service.DeviceService;
import com.drabenex.preguntados.minishop.core.service.DiscountLocalizationService;
import com.drabenex.preguntados.minishop.core.service.LocalizationService;
import com.drabenex.preguntados.minishop.core.service.RetrieveMiniShop;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;
import com.drabenex.preguntados.minishop.infrastructure.MiniShopClient;
import com.drabenex.preguntados.minishop.infrastructure.repository.Fallbacks;
import com.drabenex.preguntados.minishop.infrastructure.repository.InMemoryRequestTimeRepository;
import com.drabenex.preguntados.minishop.infrastructure.repository.RetrofitMiniShopRepository;
import com.drabenex.preguntados.minishop.infrastructure.repository.StaticMiniShopRepository;
import com.drabenex.preguntados.minishop.infrastructure.service.EconomyAccountService;
import com.drabenex.preguntados.minishop.infrastructure.service.account.CoinUpdater;
import com.drabenex.preguntados.minishop.infrastructure.service.account.CreditUpdater;
import com.drabenex.preguntados.minishop.infrastructure.service.account.ItemUpdater;
import com.drabenex.preguntados.minishop.infrastructure.service.account.LifeUpdater;
import com.drabenex.preguntados.minishop.infrastructure.service.account.RightAnswerUpdater;
import com.drabenex.preguntados.minishop.infrastructure.tracker.AmplitudeTracker;
import com.drabenex.preguntados.minishop.presentation.action.CreateMiniShopViewV5;
import com.drabenex.preguntados.minishop.presentation.action.ItemViewFactory;
import com.drabenex.preguntados.minishop.presentation.action.MinishopService;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

public final class ManualMinishopDI implements MinishopDI {
    /**
     * Read again on each getter call, but the lazily built services capture the context from their
     * first use, so replacing this later does not affect them.
     */
    public static Function0<? extends Context> contextProvider;
    public static UserProvider userProvider;
    public static Function0<? extends ShopService> service;
    public static AssetService assets;
    public static final ManualMinishopDI INSTANCE = new ManualMinishopDI();
    /**
     * Each delegate runs its factory's invoke on the first getValue and keeps the result from then
     * on; creating them needs no context, so loading this class is safe before init.
     */
    private static final Lazy retrofitDelegate = LazyKt.lazy(MiniShopRepositoryFactory.INSTANCE);
    private static final Lazy deviceServiceDelegate = LazyKt.lazy(DeviceServiceFactory.INSTANCE);
    private static final Lazy trackerDelegate = LazyKt.lazy(AmplitudeTrackerFactory.INSTANCE);
    private static final Lazy localizationServiceDelegate = LazyKt.lazy(LocalizationServiceFactory.INSTANCE);

    private ManualMinishopDI() {
    }

    public final Function0<Context> getContextProvider$minishop_release() {
        Function0 provider = contextProvider;
        if (provider != null) {
            return provider;
        }
        // throwUninitializedPropertyAccessException always throws, so the throw null is never
        // reached; it only gives the method an ending that Java accepts.
        Intrinsics.throwUninitializedPropertyAccessException("contextProvider");
        throw null;
    }

    public final UserProvider getUserProvider$minishop_release() {
        UserProvider provider = userProvider;
        if (provider != null) {
            return provider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userProvider");
        throw null;
    }

    public final Function0<ShopService> getService$minishop_release() {
        Function0 provider = service;
        if (provider != null) {
            return provider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("service");
        throw null;
    }

    public final AssetService getAssets$minishop_release() {
        AssetService assetService = assets;
        if (assetService != null) {
            return assetService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("assets");
        throw null;
    }

    private final AccountService createAccountService() {
        List updaters;
        // A new list is made for every account service, holding coin, right-answer, life and
        // credit updaters in that order.
        updaters = CollectionsKt.listOf(new ItemUpdater[]{new CoinUpdater(), new RightAnswerUpdater(), new LifeUpdater(), new CreditUpdater()});
        return new EconomyAccountService(updaters);
    }

    /**
     * Package-private, so MiniShopRepositoryFactory can call it when the repository lazy is first
     * resolved.
     */
    final MiniShopClient createMiniShopClient(Context context) {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, MiniShopClient.class);
    }

    private final GetMinishop createGetMinishop() {
        // Java evaluates arguments left to right, so the shop-service supplier is invoked before
        // the Retrofit repository is touched.
        return new GetMinishop(resolveShopService(), createRetrieveMiniShop());
    }

    private final ItemViewFactory createItemViewFactory() {
        // Reads the static field directly, with the same uninitialized check as getAssets.
        AssetService assetService = assets;
        if (assetService != null) {
            // The device and localization services come from lazies and are shared by all
            // factories, while a new DiscountLocalizationService wrapper is made per call.
            return new ItemViewFactory(assetService, getDeviceService(), new DiscountLocalizationService(getLocalizationService()));
        }
        Intrinsics.throwUninitializedPropertyAccessException("assets");
        throw null;
    }

    private final DeviceService getDeviceService() {
        return (DeviceService) deviceServiceDelegate.getValue();
    }

    private final LocalizationService getLocalizationService() {
        return (LocalizationService) localizationServiceDelegate.getValue();
    }

    private final ShopService resolveShopService() {
        Function0 provider = service;
        if (provider != null) {
            // The supplier is invoked on every resolve, so each Purchase or GetMinishop gets
            // whatever ShopService it returns at that moment, not one captured at init.
            return (ShopService) provider.invoke();
        }
        Intrinsics.throwUninitializedPropertyAccessException("service");
        throw null;
    }

    private final RetrieveMiniShop createRetrieveMiniShop() {
        // Pairs the shared Retrofit repository with a new static repository whose map holds
        // Fallbacks values under the keys CREDITS and RIGHT_ANSWER.
        return new RetrieveMiniShop(getMiniShopRepository(), new StaticMiniShopRepository(MapsKt.mapOf(TuplesKt.to("CREDITS", Fallbacks.INSTANCE.getCredits()), TuplesKt.to("RIGHT_ANSWER", Fallbacks.INSTANCE.getRightAnswer()))));
    }

    private final RetrofitMiniShopRepository getRetrofitRepository() {
        return (RetrofitMiniShopRepository) retrofitDelegate.getValue();
    }

    private final RetrofitMiniShopRepository getMiniShopRepository() {
        // Always the single lazily created Retrofit repository.
        return getRetrofitRepository();
    }

    private final InMemoryRequestTimeRepository createInMemoryRequestTimeRepository() {
        // A new instance is made for each provideCreateMiniShopView call, not shared between
        // views.
        return new InMemoryRequestTimeRepository();
    }

    @Override // com.drabenex.preguntados.minishop.di.MinishopDI
    public void init(Function0<? extends Context> contextProvider, UserProvider userProvider, Function0<? extends ShopService> shopService, AssetService assetService) {
        // All four checks run before any field is written, so a null argument leaves the earlier
        // values untouched.
        Intrinsics.checkParameterIsNotNull(contextProvider, "contextProvider");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        Intrinsics.checkParameterIsNotNull(assetService, "assetService");
        // The first two parameters shadow the static fields and need the class qualifier; service
        // and assets have distinct parameter names.
        ManualMinishopDI.contextProvider = contextProvider;
        ManualMinishopDI.userProvider = userProvider;
        service = shopService;
        assets = assetService;
    }

    @Override // com.drabenex.preguntados.minishop.di.MinishopDI
    public AmplitudeTracker getTracker() {
        // The first call builds the tracker and therefore needs contextProvider; later calls
        // return the same instance.
        return (AmplitudeTracker) trackerDelegate.getValue();
    }

    @Override // com.drabenex.preguntados.minishop.di.MinishopDI
    public Purchase providePurchase() {
        // A new Purchase and account service are built per call, but all of them share the one
        // lazily created tracker.
        return new Purchase(resolveShopService(), createAccountService(), getTracker());
    }

    @Override // com.drabenex.preguntados.minishop.di.MinishopDI
    public CreateMiniShopViewV5 provideCreateMiniShopView() {
        // Needs service and assets set, plus contextProvider and userProvider whenever the
        // repository, device or localization lazies are still unbuilt.
        return new CreateMiniShopViewV5(createGetMinishop(), createItemViewFactory(), new MinishopService(createInMemoryRequestTimeRepository()));
    }

    public final void setAssets$minishop_release(AssetService assetService) {
        // Each setter rejects null under the name "<set-?>" and replaces one field only; services
        // already built by the lazies keep their old inputs.
        Intrinsics.checkExpressionValueIsNotNull(assetService, "<set-?>");
        assets = assetService;
    }

    public final void setContextProvider$minishop_release(Function0<? extends Context> provider) {
        Intrinsics.checkExpressionValueIsNotNull(provider, "<set-?>");
        contextProvider = provider;
    }

    public final void setService$minishop_release(Function0<? extends ShopService> provider) {
        Intrinsics.checkExpressionValueIsNotNull(provider, "<set-?>");
        service = provider;
    }

    public final void setUserProvider$minishop_release(UserProvider provider) {
        Intrinsics.checkExpressionValueIsNotNull(provider, "<set-?>");
        userProvider = provider;
    }
}
