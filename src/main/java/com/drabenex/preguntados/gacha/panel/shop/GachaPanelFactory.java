/*
 * Builds the gacha panel's PanelPresenter for a given view by gathering its collaborators from
 * static providers: a card-boost collection action, a reward tracker, the shop badge updater, the
 * cached app version, a rewarded fullscreen ad space and the credentials manager. Only the ad
 * space uses the activity argument. The configurator sets that ad space's placement, and the null
 * supplier lets it reach the presenter as null when absent.
 */
package com.drabenex.preguntados.gacha.panel.shop;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.ads.v2.core.tracker.gacha.GachaRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.gacha.GachaRewardTrackerFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.dashboard.core.action.UpdateShopBadgeValue;
import com.drabenex.preguntados.dashboard.infrastructure.factory.ActionsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.gacha.core.action.CollectAvailableCardBoosts;
import com.drabenex.preguntados.gacha.core.factory.GachaActionsFactory;
import com.drabenex.preguntados.gacha.panel.presentation.presenter.GachaPanelContract;

public final class GachaPanelFactory {
    public static final GachaPanelFactory INSTANCE = new GachaPanelFactory();

    private GachaPanelFactory() {
    }

    /**
     * Builds a new presenter on every call; it is static, so callers need not go through INSTANCE.
     */
    public static final PanelPresenter createPresenter(GachaPanelContract.View view, FragmentActivity activity) {
        CollectAvailableCardBoosts collectAvailableCardBoosts = GachaActionsFactory.createCollectAvailableCardBoosts();

        GachaRewardTrackerFactory.Companion trackerFactory = GachaRewardTrackerFactory.Companion;
        Context context = AndroidComponentsFactory.provideContext();
        // The tracker is built from the context that AndroidComponentsFactory provides, not from
        // the activity passed in.
        GachaRewardTracker gachaRewardTracker = trackerFactory.create(context);
        UpdateShopBadgeValue updateBadge = ActionsFactory.provideUpdateShopBadgeValue();
        AppVersion appVersion = InstanceCache.get(AppVersion.class);
        // Ad space "rewarded_general", with its placement set by GachaPlacementConfigurator.
        // With no ad space, NullResultSupplier gives null; the result is cast to AdSpace.
        AdSpace gachaAdSpace = (AdSpace) AdSpaceExtensionsKt.fullscreenAdSpace("rewarded_general", activity, GachaPlacementConfigurator.INSTANCE).orElseGet(NullResultSupplier.INSTANCE);
        CredentialsManager credentialManager = CredentialManagerFactory.provide();
        // The view and the activity-bound ad space are the only caller-specific parts the
        // presenter receives.
        return new PanelPresenter(view, collectAvailableCardBoosts, gachaRewardTracker, updateBadge, appVersion, gachaAdSpace, credentialManager);
    }
}
