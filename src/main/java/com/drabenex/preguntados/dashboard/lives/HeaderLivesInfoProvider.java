/*
 * Exposes lives state to the dashboard header as two streams derived from one source observable of
 * (unlimited-lives flag, milliseconds to next life) pairs. The source is built from
 * LivesInfoOnSubscribe, so nothing touches the countdown timer until a subscription starts. Each
 * subscription registers its own timer listener and gets an initial pair at once. Both getters map
 * that same source through the singleton mappers, one taking the flag and one taking the time.
 */
package com.drabenex.preguntados.dashboard.lives;

import com.drabenex.preguntados.core.action.lives.LivesService;
import com.drabenex.preguntados.dashboard.di.lives.LivesModule;
import com.drabenex.preguntados.ui.livescountdown.LivesSingleCountdown;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HeaderLivesInfoProvider implements LivesModule {

    /**
     * Cold source: each subscriber to either derived stream runs the subscribe logic separately
     * and adds its own listener to the shared countdown timer.
     */
    private final Observable<Pair<Boolean, Long>> observableLivesInfo;

    public HeaderLivesInfoProvider(@NotNull LivesSingleCountdown livesCountdownTimer, @NotNull LivesService livesService) {
        Intrinsics.checkNotNullParameter(livesCountdownTimer, "livesCountdownTimer");
        Intrinsics.checkNotNullParameter(livesService, "livesService");
        Observable<Pair<Boolean, Long>> observable = Observable.create(new LivesInfoOnSubscribe(livesService, livesCountdownTimer));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create { emit…       }\n        })\n    }");
        observableLivesInfo = observable;
    }

    @Override
    @NotNull
    public Observable<Boolean> getHasInfiniteLives() {
        // The raw Observable type comes from mapping through the mapper's Function; elements are
        // the Boolean first values.
        Observable hasInfiniteLives = observableLivesInfo.map(HasInfiniteLivesMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(hasInfiniteLives, "observableLivesInfo.map{it.first}");
        return hasInfiniteLives;
    }

    @Override
    @NotNull
    public Observable<Long> getTimeForNextLife() {
        // Elements are the Long second values, zero whenever the pair came from the initial
        // emission, a cancel or a finish.
        Observable timeForNextLife = observableLivesInfo.map(TimeForNextLifeMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(timeForNextLife, "observableLivesInfo.map{it.second}");
        return timeForNextLife;
    }

}
