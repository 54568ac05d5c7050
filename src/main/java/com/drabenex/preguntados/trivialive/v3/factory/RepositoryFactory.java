/*
 * Central access point for the module's repositories and HTTP clients. Most getters call
 * InstanceCache.instance with a class key and a creator from this package, and the creator's run
 * builds the object when the cache calls it. The terms-of-service and inventory repositories are
 * instead constructed anew on each call. The user-dependent objects read TriviaLiveModule's
 * Configuration, so TriviaLiveModule.init must have stored one before they are requested.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.core.repository.GameScheduleRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.inventory.EconomyInventoryRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryLocalUserRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryRoundProgressRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryUserAnswerRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.ApiCountrySegmentationGameScheduleRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.GameClient;
import com.drabenex.preguntados.trivialive.v3.toc.infrastructure.repository.ApiTermsOfServiceRepository;
import com.drabenex.preguntados.trivialive.v3.toc.infrastructure.repository.TermsOfServiceClient;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryFactory {

    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    private RepositoryFactory() {
    }

    /**
     * Package-private so CountrySegmentationScheduleCreator can get the game client under the
     * GameClient key; the context reaches the client only through the creator's run.
     */
    final GameClient createGameClient(Context context) {
        Object instance = InstanceCache.instance(GameClient.class, new GameClientCreator(context));
        Intrinsics.checkNotNullExpressionValue(instance, "InstanceCache.instance(G\u2026.java, httpUrl)\n        }");
        return (GameClient) instance;
    }

    private final TermsOfServiceClient createTermsOfServiceClient(Context context) {
        Object instance = InstanceCache.instance(TermsOfServiceClient.class, new TermsOfServiceClientCreator(context));
        Intrinsics.checkNotNullExpressionValue(instance, "InstanceCache.instance(T\u2026.java, httpUrl)\n        }");
        return (TermsOfServiceClient) instance;
    }

    public final ApiTermsOfServiceRepository apiTermsOfServiceRepository$trivialive_release(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Wraps the cached terms-of-service client in a new repository on every call; the user id
        // comes from the stored Configuration.
        return new ApiTermsOfServiceRepository(createTermsOfServiceClient(context), TriviaLiveModule.INSTANCE.getConfiguration().getUserId());
    }

    public final GameScheduleRepository countrySegmentationGameScheduleRepository$trivialive_release(Context context, long userId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The userId is handed to the creator, which uses it only when InstanceCache runs it to
        // build the repository.
        Object instance = InstanceCache.instance(ApiCountrySegmentationGameScheduleRepository.class, new CountrySegmentationScheduleCreator(context, userId));
        Intrinsics.checkNotNullExpressionValue(instance, "InstanceCache.instance(A\u2026eFactory.clock, userId) }");
        // Returned as the GameScheduleRepository interface, so callers do not depend on the
        // API-backed class.
        return (GameScheduleRepository) instance;
    }

    public final InMemoryGameRepository getGameRepository$trivialive_release() {
        // The four in-memory repositories use argument-free singleton creators, because each
        // repository starts empty.
        return InstanceCache.instance(InMemoryGameRepository.class, GameRepositoryCreator.INSTANCE);
    }

    public final InMemoryLocalUserRepository getLocalUserRepository$trivialive_release() {
        return InstanceCache.instance(InMemoryLocalUserRepository.class, LocalUserRepositoryCreator.INSTANCE);
    }

    public final InMemoryRoundProgressRepository getRoundProgressRepository$trivialive_release() {
        return InstanceCache.instance(InMemoryRoundProgressRepository.class, RoundProgressRepositoryCreator.INSTANCE);
    }

    public final InMemoryUserAnswerRepository getUserAnswerRepository$trivialive_release() {
        return InstanceCache.instance(InMemoryUserAnswerRepository.class, UserAnswerRepositoryCreator.INSTANCE);
    }

    /**
     * Not cached, so each call returns a separate EconomyInventoryRepository.
     */
    public final EconomyInventoryRepository provideInventoryRepository$trivialive_release() {
        return new EconomyInventoryRepository();
    }
}
