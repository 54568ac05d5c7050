/*
 * Wires the dashboard's actions from shared singletons: the application context, the toggles
 * service, the default user account and a Retrofit client. The mini-shop check and the
 * set-as-shown action both sit on a disk repository keyed by the current user id, with a one-hour
 * visibility window for the check. Shop-badge actions each get a service from
 * ShopBadgeVisibilityServiceFactory, and token invalidation combines the games toggle service with
 * three token repositories. The factory holds no state of its own, and each creator constructs its
 * returned action with new.
 */
package com.drabenex.preguntados.dashboard.infrastructure.factory;

import android.content.Context;

import com.drabenex.gamescommon.notification.NotificationFactory;
import com.drabenex.preguntados.dashboard.core.action.InvalidateNotMigratedToken;
import com.drabenex.preguntados.dashboard.core.action.SendNudgeAction;
import com.drabenex.preguntados.dashboard.core.action.ShouldShowShopBadge;
import com.drabenex.preguntados.dashboard.core.action.UpdateShopBadgeValue;
import com.drabenex.preguntados.dashboard.core.service.ShopBadgeVisibilityService;
import com.drabenex.preguntados.dashboard.infrastructure.ApiNudgeService;
import com.drabenex.preguntados.dashboard.infrastructure.RetrofitNudgeClient;
import com.drabenex.preguntados.dashboard.infrastructure.repository.FCMMigrationTokenRepository;
import com.drabenex.preguntados.dashboard.infrastructure.service.GamesToggleService;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.ShopBadgeVisibilityServiceFactory;
import com.drabenex.preguntados.minishop.core.action.SetMiniShopAsShown;
import com.drabenex.preguntados.minishop.core.action.ShouldShowMiniShop;
import com.drabenex.preguntados.minishop.core.service.VisibilityService;
import com.drabenex.preguntados.minishop.infrastructure.repository.DiskVisibilityRepository;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.user.service.DefaultUserAccount;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionsFactory {
    public static final ActionsFactory INSTANCE = new ActionsFactory();

    private ActionsFactory() {
    }

    /**
     * Built the same way for both mini-shop creators, so each gets a repository tied to the same
     * user id provider; the not-null check throws with the given expression text if the context is
     * null.
     */
    private DiskVisibilityRepository createDiskVisibilityRepository() {
        Context context = AndroidComponentsFactory.provideContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "AndroidComponentsFactory.provideContext()");
        return ((new DiskVisibilityRepository(
                context,
                UserIdProvider.INSTANCE)));
    }

    /**
     * Combines the feature toggles with a visibility service that reads the disk repository and
     * takes its window from VisibilityWindowProvider, which is one hour.
     */
    public static ShouldShowMiniShop createIsMiniShopEnabled() {
        DiskVisibilityRepository repository = INSTANCE.createDiskVisibilityRepository();
        VisibilityService visibilityService = ((new VisibilityService(
                repository,
                VisibilityWindowProvider.INSTANCE)));
        return new ShouldShowMiniShop(
                TogglesModule.Companion.getTogglesService(),
                visibilityService);
    }

    /**
     * Creates a Retrofit client with the default exception mapper, then pairs the default user
     * account with an API nudge service wrapping that client; a null client fails the check before
     * anything is built.
     */
    public static SendNudgeAction createSendNudge() {
        RetrofitNudgeClient client = PreguntadosRetrofitFactory
                .withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideContext(),
                              RetrofitNudgeClient.class);
        DefaultUserAccount account = DefaultUserAccount.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull(client, "client");
        return new SendNudgeAction(account, new ApiNudgeService(client));
    }

    /**
     * Each call asks the service factory for the visibility service the badge check uses.
     */
    public static ShouldShowShopBadge provideShouldShowShopBadgeAction() {
        ShopBadgeVisibilityService service = ShopBadgeVisibilityServiceFactory.create();
        return new ShouldShowShopBadge(service);
    }

    public static UpdateShopBadgeValue provideUpdateShopBadgeValue() {
        return new UpdateShopBadgeValue(ShopBadgeVisibilityServiceFactory.create());
    }

    /**
     * Uses a repository built as in createIsMiniShopEnabled, so recording the shop as shown goes
     * to the per-user storage that the display check reads.
     */
    public static SetMiniShopAsShown setMiniShopAsShown() {
        return new SetMiniShopAsShown(INSTANCE.createDiskVisibilityRepository());
    }

    public static GamesToggleService createGamesToggleService() {
        return new GamesToggleService(TogglesModule.Companion.getTogglesService());
    }

    /**
     * The caller supplies the context and the user id function, unlike the mini-shop path, which
     * always reads the credential user id.
     */
    public static FCMMigrationTokenRepository createMigrationTokenRepository(Context context, Function0<Long> userProvider) {
        return new FCMMigrationTokenRepository(context, userProvider);
    }

    /**
     * Assembles the invalidation action from the games toggle service, the migration token
     * repository and two local token repositories from NotificationFactory, all given the same
     * context; only the migration repository receives the user provider.
     */
    public static InvalidateNotMigratedToken createInvalidateToken(Context context, Function0<Long> userProvider) {
        return new InvalidateNotMigratedToken(
                createGamesToggleService(),
                createMigrationTokenRepository(context, userProvider),
                NotificationFactory.INSTANCE.createLocalTokenRepository(context),
                NotificationFactory.INSTANCE.createFlutterLocalTokenRepository(context));
    }
}
