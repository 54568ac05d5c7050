/*
 * Puts a time-limited cache in front of another MissionRepository. find() serves the cached
 * mission only while MissionRequestTtl says its expiry has not been reached; otherwise it falls
 * through to the wrapped repository and stores every mission that arrives before passing it on.
 * The cached mission and the TTL expiry are both static, so all instances share them. A pluggable
 * condition, given the value cached before the new fetch, decides whether the request time is
 * refreshed.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.repository.MissionRepository;
import com.drabenex.preguntados.utils.OptionalExtensionsKt;

import com.annimon.stream.Optional;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
public final class CachedMissionsRepository implements MissionRepository {

    public static final Companion Companion = new Companion(null);

    private final MissionRepository missionsApiRepository;
    private final MissionRequestTtl missionRequestTtl;
    /**
     * Receives the cached value as it was before the new mission is stored; the Companion supplies
     * AlwaysCacheCondition or EmptyMissionCacheCondition.
     */
    private final Function1<Optional<Mission>, Boolean> cacheCondition;

    /**
     * Static, so every instance reads and writes the same slot. It is only reassigned in
     * evaluateAndCacheMission and never cleared here, so it starts empty and then keeps the latest
     * remote mission for the life of the process.
     */
    private static Optional<Mission> cachedMission = Optional.empty();

    public CachedMissionsRepository(MissionRepository missionsApiRepository,
                                    MissionRequestTtl missionRequestTtl,
                                    Function1<? super Optional<Mission>, Boolean> cacheCondition) {
        Intrinsics.checkParameterIsNotNull(missionsApiRepository, "missionsApiRepository");
        Intrinsics.checkParameterIsNotNull(missionRequestTtl, "missionRequestTtl");
        Intrinsics.checkParameterIsNotNull(cacheCondition, "cacheCondition");
        this.missionsApiRepository = missionsApiRepository;
        this.missionRequestTtl = missionRequestTtl;
        this.cacheCondition = (Function1<Optional<Mission> , Boolean>)cacheCondition;
    }

    @Override
    public io.reactivex.Maybe<Mission> find() {
        // switchIfEmpty subscribes to the remote Maybe only when the cached one completes without
        // a value, so no request is made while the cache is valid.
        io.reactivex.Maybe<Mission> missions = getCachedMission().switchIfEmpty(findRemoteMission());
        Intrinsics.checkExpressionValueIsNotNull(missions, "getCachedMission()\n     \u2026mpty(findRemoteMission())");
        return missions;
    }

    private final io.reactivex.Maybe<Mission> getCachedMission() {
        // Maybe.create defers the validity check to subscription time, so a Maybe built earlier
        // still sees the current TTL.
        io.reactivex.Maybe<Mission> maybe = io.reactivex.Maybe.create(new MaybeOnSubscribe<Mission>() {
            @Override
            public final void subscribe(MaybeEmitter<Mission> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                if (CachedMissionsRepository.this.isCacheValid()) {
                    // cachedMission must hold a value whenever the TTL is valid;
                    // evaluateAndCacheMission sets both in the same call.
                    it.onSuccess(CachedMissionsRepository.cachedMission.get());
                } else {
                    it.onComplete();
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.create<Mission> {\n\u2026)\n            }\n        }");
        return maybe;
    }

    private final io.reactivex.Maybe<Mission> findRemoteMission() {
        io.reactivex.Maybe<Mission> remoteMission = missionsApiRepository.find();
        // Function object standing for evaluateAndCacheMission bound to this repository. Its name,
        // owner and signature describe that target for Kotlin reflection, and invoke forwards the
        // mission and returns Unit.
        final class EvaluateAndCacheMissionFunction extends FunctionReference implements Function1 {
            EvaluateAndCacheMissionFunction(CachedMissionsRepository repository) {
                super(1, repository);
            }

            public final void evaluate(Mission mission) {
                Intrinsics.checkParameterIsNotNull(mission, "p1");
                ((CachedMissionsRepository) receiver).evaluateAndCacheMission(mission);
            }

            @Override
            public final String getName() {
                return "evaluateAndCacheMission";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(CachedMissionsRepository.class);
            }

            @Override
            public final String getSignature() {
                return "evaluateAndCacheMission(Lcom/drabenex/preguntados/missions/v4/core/domain/mission/Mission;)V";
            }

            @Override
            public Object invoke(Object mission) {
                evaluate((Mission) mission);
                return Unit.INSTANCE;
            }
        }
        EvaluateAndCacheMissionFunction evaluateAndCacheMissionFunction = new EvaluateAndCacheMissionFunction(this);
        // doOnSuccess runs the caching step before the mission reaches the subscriber. An empty
        // result or an error from the wrapped repository leaves both the cache and the TTL
        // untouched.
        io.reactivex.Maybe<Mission> cachedRemoteMission = remoteMission.doOnSuccess(mission -> evaluateAndCacheMissionFunction.invoke(mission));
        Intrinsics.checkExpressionValueIsNotNull(cachedRemoteMission, "missionsApiRepository.fi\u2026:evaluateAndCacheMission)");
        return cachedRemoteMission;
    }

    // The request time is persisted only when the condition holds for the previously cached value.
    private final void evaluateAndCacheMission(Mission mission) {
        // With EmptyMissionCacheCondition, the first remote mission finds the cache empty and
        // persists the time. Later fetches find it filled, so once the TTL lapses or is flushed,
        // this instance does not persist it again and every find goes remote.
        if (shouldCacheMission()) {
            missionRequestTtl.persistRequestDateTime();
        }
        cachedMission = OptionalExtensionsKt.toOptional(mission);
    }

    private final boolean shouldCacheMission() {
        return cacheCondition.invoke(cachedMission).booleanValue();
    }

    private final boolean isCacheValid() {
        // Valid means the shared expiry is set and is not before the server clock's current time.
        return !missionRequestTtl.hasBeenReached();
    }

    // Static forms of the Companion factories, for the Kotlin callers (MissionActions).
    public static CachedMissionsRepository create(MissionRepository missionsApiRepository, MissionRequestTtl missionRequestTtl) {
        return Companion.create(missionsApiRepository, missionRequestTtl);
    }

    public static CachedMissionsRepository createWithEmptyMissionCondition(MissionRepository missionsApiRepository, MissionRequestTtl missionRequestTtl) {
        return Companion.createWithEmptyMissionCondition(missionsApiRepository, missionRequestTtl);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every successful remote fetch refreshes the request time.
         */
        public final CachedMissionsRepository create(MissionRepository missionsApiRepository,
                                                     MissionRequestTtl missionRequestTtl) {
            Intrinsics.checkParameterIsNotNull(missionsApiRepository, "missionsApiRepository");
            Intrinsics.checkParameterIsNotNull(missionRequestTtl, "missionRequestTtl");
            return new CachedMissionsRepository(missionsApiRepository, missionRequestTtl,
                    AlwaysCacheCondition.INSTANCE);
        }

        /**
         * The request time is persisted only when nothing was cached before.
         */
        public final CachedMissionsRepository createWithEmptyMissionCondition(MissionRepository missionsApiRepository,
                                                                              MissionRequestTtl missionRequestTtl) {
            Intrinsics.checkParameterIsNotNull(missionsApiRepository, "missionsApiRepository");
            Intrinsics.checkParameterIsNotNull(missionRequestTtl, "missionRequestTtl");
            return new CachedMissionsRepository(missionsApiRepository, missionRequestTtl,
                    EmptyMissionCacheCondition.INSTANCE);
        }
    }
}
