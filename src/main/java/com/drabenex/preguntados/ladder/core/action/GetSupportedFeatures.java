/*
 * Fetches the supported ladder features and, on each successful result, stores the remaining
 * available time in AvailableFeatureChangedRepository before the value reaches the subscriber.
 * Only the remaining time is stored; the features themselves pass through unchanged.
 */
package com.drabenex.preguntados.ladder.core.action;

import com.drabenex.preguntados.ladder.core.domain.model.SupportedFeatures;
import com.drabenex.preguntados.ladder.core.domain.service.LadderService;
import com.drabenex.preguntados.ladder.presentation.notification.AvailableFeatureChangedRepository;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class GetSupportedFeatures {

    private final LadderService ladderService;
    private final AvailableFeatureChangedRepository availableFeatureChangedRepository;

    public GetSupportedFeatures(LadderService ladderService,
                                AvailableFeatureChangedRepository availableFeatureChangedRepository) {
        Intrinsics.checkParameterIsNotNull(ladderService, "ladderService");
        Intrinsics.checkParameterIsNotNull(availableFeatureChangedRepository, "availableFeatureChangedRepository");
        this.ladderService = ladderService;
        this.availableFeatureChangedRepository = availableFeatureChangedRepository;
    }

    /**
     * A null remaining time leaves the stored value untouched rather than clearing it; a value of,
     * say, 120 seconds is stored as the primitive 120.
     */
    private final void saveRemainingTime(SupportedFeatures supportedFeatures) {
        Long remainingAvailableTimeInSeconds = supportedFeatures.remainingAvailableTimeInSeconds();
        if (remainingAvailableTimeInSeconds != null) {
            this.availableFeatureChangedRepository.putRemainingTime(remainingAvailableTimeInSeconds.longValue());
        }
    }

    public final Single<SupportedFeatures> invoke() {
        // Errors from the service skip the save and propagate to the subscriber; the save runs
        // once per successful subscription.
        Single<SupportedFeatures> single = this.ladderService.getSupportedFeatures().doOnSuccess(new Consumer<SupportedFeatures>() {
                    @Override
                    public final void accept(SupportedFeatures supportedFeatures) {
                        GetSupportedFeatures action = GetSupportedFeatures.this;
                        Intrinsics.checkExpressionValueIsNotNull(supportedFeatures, "it");
                        action.saveRemainingTime(supportedFeatures);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(single, "ladderService.getSupport…ime(it)\n                }");
        return single;
    }
}
