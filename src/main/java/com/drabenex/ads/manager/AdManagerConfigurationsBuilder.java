/*
 * Assembles the ad manager configuration stack. A Retrofit client for the supplied host feeds
 * RemoteAdManagerConfigurations, which builds each request from the game id, the numeric user id
 * and the tags plus "aps_dfp". That source is wrapped in CachedAdManagerConfigurations with a
 * wall-clock supplier. build() then pairs it with a Gson-backed store in a per-game
 * SharedPreferences file and GlobalScope's coroutine context. The builder only holds its five
 * inputs, so each build() call creates a fresh client and store chain.
 */
package com.drabenex.ads.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.ads.core.capping.infrastructure.SharedPreferencesStore;
import com.drabenex.ads.core.config.UserIdSupplier;
import com.drabenex.ads.manager.domain.AdManagerConfigurations;
import com.drabenex.ads.manager.domain.CachedAdManagerConfigurations;
import com.drabenex.ads.manager.domain.SyncAdManagerConfigurations;
import com.drabenex.ads.manager.infrastructure.AdManagerRequestConfiguration;
import com.drabenex.ads.manager.infrastructure.RemoteAdManagerConfigurations;
import com.drabenex.ads.manager.infrastructure.SimpleStoreAdManagerConfiguration;
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerRetrofitClient;
import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class AdManagerConfigurationsBuilder {

    /**
     * Prefix of the SharedPreferences file name; build() appends gameId, so gameId "42" opens
     * "ad_manager_configuration42" and each game keeps its own stored configuration.
     */
    public static final String LOCAL_CONFIG_SHARED_PREFERENCES_NAME = "ad_manager_configuration";

    public static final Companion Companion = new Companion(null);
    private final Context applicationContext;
    private final UserIdSupplier userIdSupplier;
    private final String gameId;
    private final HostSupplier hostSupplier;
    private final TagSupplier tagSupplier;

    public AdManagerConfigurationsBuilder(
            Context applicationContext,
            UserIdSupplier userIdSupplier,
            String gameId,
            HostSupplier hostSupplier,
            TagSupplier tagSupplier) {
        // Every argument is required; a null one throws here before any field is set.
        Intrinsics.checkParameterIsNotNull(applicationContext, "applicationContext");
        Intrinsics.checkParameterIsNotNull(userIdSupplier, "userIdSupplier");
        Intrinsics.checkParameterIsNotNull(gameId, "gameId");
        Intrinsics.checkParameterIsNotNull(hostSupplier, "hostSupplier");
        Intrinsics.checkParameterIsNotNull(tagSupplier, "tagSupplier");
        this.applicationContext = applicationContext;
        this.userIdSupplier = userIdSupplier;
        this.gameId = gameId;
        this.hostSupplier = hostSupplier;
        this.tagSupplier = tagSupplier;
    }

    // Uses the default host and tag suppliers for the bits set in the mask.
    public AdManagerConfigurationsBuilder(
            Context context,
            UserIdSupplier userIdSupplier,
            String gameId,
            HostSupplier hostSupplier,
            TagSupplier tagSupplier,
            int defaultsMask,
            DefaultConstructorMarker marker) {
        // Bit 8 of defaultsMask swaps in DefaultHostSupplier and bit 16 swaps in EmptyTagSupplier,
        // ignoring the argument passed for that slot. For example, a mask of 24 replaces both, a
        // mask of 8 keeps the given tagSupplier, and other bits have no effect here.
        this(context,
                userIdSupplier,
                gameId,
                (defaultsMask & 8) != 0
                        ? new DefaultHostSupplier() : hostSupplier,
                (defaultsMask & 16) != 0
                        ? new EmptyTagSupplier() : tagSupplier);
    }

    private final AdManagerRetrofitClient createRetrofitClient() {
        // A new OkHttpClient and Retrofit proxy are built on each call, so the base URL is
        // whatever hostSupplier returns at that moment.
        return AdManagerRetrofitFactory.INSTANCE.createClient(
                AdManagerRetrofitClient.class, new AdManagerInterceptor(""), hostSupplier);
    }

    private final AdManagerConfigurations createConfigurations() {
        RemoteAdManagerConfigurations remoteConfigurations;
        // Wraps the caller's tags so every request also carries "aps_dfp".
        ApsDfpTagSupplier supplier = new ApsDfpTagSupplier(tagSupplier);

        remoteConfigurations = new RemoteAdManagerConfigurations(
                createRetrofitClient(),
                new RequestConfigurationProvider(supplier));

        // Cache timestamps come from System.currentTimeMillis through the shared function object.
        return new CachedAdManagerConfigurations(
                remoteConfigurations, CurrentTimeMillisSupplier.INSTANCE);

    }

    public final SyncAdManagerConfigurations build() {
        AdManagerConfigurations configurations = createConfigurations();
        Gson gson = new Gson();
        // MODE_PRIVATE limits the file to this app.
        SharedPreferences sharedPreferences = applicationContext
                .getSharedPreferences(
                        LOCAL_CONFIG_SHARED_PREFERENCES_NAME + gameId,
                        Context.MODE_PRIVATE);

        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "applicationContext.getSh…Application.MODE_PRIVATE)");


        SharedPreferencesStore provider =
                new SharedPreferencesStore(sharedPreferences);
        SimpleStoreAdManagerConfiguration cache =
                new SimpleStoreAdManagerConfiguration(gson, provider);

        // The context handed to the sync layer is GlobalScope's, which carries no Job tied to this
        // builder or its caller.
        return new SyncAdManagerConfigurations(configurations, cache, kotlinx.coroutines.GlobalScope.INSTANCE.getCoroutineContext());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    /**
     * Zero-argument function the remote source calls for request parameters. Each invoke reads
     * gameId, the user id and the tags afresh, so supplier changes made after build() show up in
     * later requests.
     */
    private final class RequestConfigurationProvider
            extends Lambda<AdManagerRequestConfiguration>
            implements kotlin.jvm.functions.Function0<AdManagerRequestConfiguration> {
        final ApsDfpTagSupplier apsDfpTagSupplier;

        @Override
        public final AdManagerRequestConfiguration invoke() {
            String str = gameId;
            // The user id string must parse as a decimal long; a value like "abc" makes
            // Long.parseLong throw NumberFormatException out of invoke.
            long parseLong = Long.parseLong(userIdSupplier.getUserId());
            Set<String> tags = apsDfpTagSupplier.getTags();
            return new AdManagerRequestConfiguration(str, parseLong, tags, false);
        }

        RequestConfigurationProvider(ApsDfpTagSupplier apsDfpTagSupplier) {
            super(0);
            this.apsDfpTagSupplier = apsDfpTagSupplier;
        }
    }
}
