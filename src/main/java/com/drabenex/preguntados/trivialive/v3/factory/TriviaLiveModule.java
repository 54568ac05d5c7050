/*
 * Entry point of the Trivia Live module. init stores the host app's Configuration and
 * ToggleService in InstanceCache, and the getters read them back for factories such as
 * RepositoryFactory and LocalUserRepositoryCreator, so init has to run before those reads.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.trivialive.v3.core.service.ToggleService;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TriviaLiveModule {
    public static final TriviaLiveModule INSTANCE = new TriviaLiveModule();

    /**
     * Host-supplied user identity, cookie and shop hooks; the id, name and Facebook id seed the
     * local user repository.
     */
    public interface Configuration extends Serializable {
        String getCookie();

        String getFacebookId();

        ShopActivityAdapter getShopActivityAdapter();

        long getUserId();

        String getUserName();

        void launchRightAnswerMiniShop(FragmentActivity fragmentActivity);
    }

    public interface ShopActivityAdapter {
        void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

        void onStart(FragmentActivity fragmentActivity);

        void onStop(FragmentActivity fragmentActivity);
    }

    private TriviaLiveModule() {
    }

    public final Configuration getConfiguration() {
        // Casts whatever the cache holds under this key without checking its type; if the cache
        // yields null, the Kotlin not-null check throws instead of returning null.
        Object obj = InstanceCache.get(Configuration.class);
        Intrinsics.checkNotNullExpressionValue(obj, "InstanceCache.get(Configuration::class.java)");
        return (Configuration) obj;
    }

    public final ToggleService getToggleService() {
        Object obj = InstanceCache.get(ToggleService.class);
        Intrinsics.checkNotNullExpressionValue(obj, "InstanceCache.get(ToggleService::class.java)");
        return (ToggleService) obj;
    }

    public final void init(Configuration configuration, ToggleService toggleService) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(toggleService, "toggleService");
        // Each value is wrapped in a creator that returns that same object, because
        // InstanceCache.replace takes a creator rather than a value.
        InstanceCache.replace(Configuration.class, new ConfigurationProvider(configuration));
        InstanceCache.replace(ToggleService.class, new ToggleServiceProvider(toggleService));
    }
}
