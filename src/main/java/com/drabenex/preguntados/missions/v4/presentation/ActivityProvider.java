/*
 * Singleton Kotlin function object that takes a context and returns the missions screen intent
 * from MissionsPresentationFactory, wrapped in an Optional.
 */
package com.drabenex.preguntados.missions.v4.presentation;

import android.content.Context;
import android.content.Intent;

import com.annimon.stream.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
final class ActivityProvider extends Lambda<Optional<Intent>> implements Function1<Context, Optional<Intent>> {

    public static final ActivityProvider INSTANCE = new ActivityProvider();

    ActivityProvider() {
        // Arity 1 matches the single Context argument of invoke.
        super(1);
    }

    @Override
    public final Optional<Intent> invoke(Context context) {
        MissionsPresentationFactory missionsPresentationFactory = MissionsPresentationFactory.INSTANCE;
        // Uses Optional.of rather than an empty Optional, so this provider always offers the
        // intent.
        return Optional.of(missionsPresentationFactory.mainActivity(context));
    }
}
