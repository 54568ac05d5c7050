package com.drabenex.preguntados.missions.v4.infraestructure.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.repository.MissionRepository;
import com.drabenex.preguntados.utils.OptionalExtensionsKt;

import h.c.a.i_2;

import k.a.n_2;
import k.a.p_2;

import m.f0.c.l_2;
import m.f0.d.e0;
import m.f0.d.g_2;
import m.f0.d.j_2;
import m.f0.d.m_2;
import m.k0.d;
import m.y;

/**
 * Serves the mission from a cache while the MissionRequestTtl expiry has not been reached, and
 * otherwise falls back to missionsApiRepository.
 */
public final class CachedMissionsRepository implements MissionRepository {

    public static final Companion Companion = new Companion(null);

    private final MissionRepository missionsApiRepository;
    private final MissionRequestTtl missionRequestTtl;
    private final l_2<i_2<Mission>, Boolean> cacheCondition;

    /**
     * Static, so all instances share one cached mission. The expiry in MissionRequestTtl is also
     * static, so the two stay paired across instances.
     */
    private static i_2<Mission> cachedMission = i_2.a();

    public CachedMissionsRepository(MissionRepository missionsApiRepository,
                                    MissionRequestTtl missionRequestTtl,
                                    l_2<? super i_2<Mission>, Boolean> cacheCondition) {
        m_2.c(missionsApiRepository, "missionsApiRepository");
        m_2.c(missionRequestTtl, "missionRequestTtl");
        m_2.c(cacheCondition, "cacheCondition");
        this.missionsApiRepository = missionsApiRepository;
        this.missionRequestTtl = missionRequestTtl;
        this.cacheCondition = (l_2<i_2<Mission> , Boolean>)cacheCondition;
    }

    @Override
    public k.a.m_2<Mission> find() {
        // findRemoteMission() is evaluated here as an argument, so missionsApiRepository.find() is
        // called on every find(), even when the cached mission ends up being used.
        k.a.m_2<Mission> missions = getCachedMission().M(findRemoteMission());
        m_2.b(missions, "getCachedMission()\n     \u2026mpty(findRemoteMission())");
        return missions;
    }

    private final k.a.m_2<Mission> getCachedMission() {
        k.a.m_2<Mission> maybe = k.a.m_2.e(new p_2<Mission>() {
            @Override
            public final void a(n_2<Mission> it) {
                m_2.c(it, "it");
                // Validity is checked inside this callback, not when find() builds the chain.
                if (CachedMissionsRepository.this.isCacheValid()) {
                    // The expiry is only set in evaluateAndCacheMission, which stores a mission
                    // right after. An unreached expiry therefore implies a stored mission.
                    it.onSuccess(CachedMissionsRepository.cachedMission.f());
                } else {
                    it.onComplete();
                }
            }
        });
        m_2.b(maybe, "Maybe.create<Mission> {\n\u2026)\n            }\n        }");
        return maybe;
    }

    private final k.a.m_2<Mission> findRemoteMission() {
        k.a.m_2<Mission> remoteMission = missionsApiRepository.find();
        final class EvaluateAndCacheMissionFunction extends j_2 implements l_2 {
            EvaluateAndCacheMissionFunction(CachedMissionsRepository repository) {
                super(1, repository);
            }

            public final void evaluate(Mission mission) {
                m_2.c(mission, "p1");
                ((CachedMissionsRepository) receiver).evaluateAndCacheMission(mission);
            }

            @Override
            public final String getName() {
                return "evaluateAndCacheMission";
            }

            @Override
            public final d getOwner() {
                return e0.b(CachedMissionsRepository.class);
            }

            @Override
            public final String getSignature() {
                return "evaluateAndCacheMission(Lcom/drabenex/preguntados/missions/v4/core/domain/mission/Mission;)V";
            }

            @Override
            public Object invoke(Object o) {
                evaluate((Mission) o);
                return y.a;
            }
        }
        EvaluateAndCacheMissionFunction evaluateAndCacheMissionFunction = new EvaluateAndCacheMissionFunction(this);
        // Every remote mission goes through evaluateAndCacheMission before it reaches the caller.
        k.a.m_2<Mission> cachedRemoteMission = remoteMission.m(mission -> evaluateAndCacheMissionFunction.invoke(mission));
        m_2.b(cachedRemoteMission, "missionsApiRepository.fi\u2026:evaluateAndCacheMission)");
        return cachedRemoteMission;
    }

    // The request time is persisted only when the condition holds for the previously cached value.
    private final void evaluateAndCacheMission(Mission mission) {
        // The condition sees the old cachedMission, so it must run before the assignment below.
        // With EmptyMissionCacheCondition, only the first fetch sets the expiry, and later fetches
        // do not extend it.
        if (shouldCacheMission()) {
            missionRequestTtl.persistRequestDateTime();
        }
        // The mission is stored even when the expiry was not renewed.
        cachedMission = OptionalExtensionsKt.toOptional(mission);
    }

    private final boolean shouldCacheMission() {
        return cacheCondition.invoke(cachedMission).booleanValue();
    }

    private final boolean isCacheValid() {
        return !missionRequestTtl.hasBeenReached();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        /**
         * The expiry is renewed after every remote fetch.
         */
        public final CachedMissionsRepository create(MissionRepository missionsApiRepository,
                                                     MissionRequestTtl missionRequestTtl) {
            m_2.c(missionsApiRepository, "missionsApiRepository");
            m_2.c(missionRequestTtl, "missionRequestTtl");
            return new CachedMissionsRepository(missionsApiRepository, missionRequestTtl,
                    AlwaysCacheCondition.INSTANCE);
        }

        /**
         * The expiry is set only when the previous cached value fails the empty-mission condition.
         */
        public final CachedMissionsRepository createWithEmptyMissionCondition(MissionRepository missionsApiRepository,
                                                                              MissionRequestTtl missionRequestTtl) {
            m_2.c(missionsApiRepository, "missionsApiRepository");
            m_2.c(missionRequestTtl, "missionRequestTtl");
            return new CachedMissionsRepository(missionsApiRepository, missionRequestTtl,
                    EmptyMissionCacheCondition.INSTANCE);
        }
    }
}
