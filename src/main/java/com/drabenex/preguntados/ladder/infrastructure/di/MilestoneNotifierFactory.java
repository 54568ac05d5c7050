/*
 * Supplier behind LadderModule's lazy notifier delegate; because the delegate caches the first
 * result, every provideMilestoneCollectedNotifier call and every CollectReward the module builds
 * share one notifier.
 */
package com.drabenex.preguntados.ladder.infrastructure.di;

import com.drabenex.preguntados.ladder.core.service.MilestoneCollectedNotifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MilestoneNotifierFactory extends Lambda<MilestoneCollectedNotifier> implements Function0<MilestoneCollectedNotifier> {
    public static final MilestoneNotifierFactory INSTANCE = new MilestoneNotifierFactory();

    MilestoneNotifierFactory() {
        super(0);
    }

    @Override
    public final MilestoneCollectedNotifier invoke() {
        return new MilestoneCollectedNotifier();
    }
}
