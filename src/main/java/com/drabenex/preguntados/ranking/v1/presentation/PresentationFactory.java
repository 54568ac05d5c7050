/*
 * A single shared factory that builds the ranking presentation helpers: the feature detail mapper
 * and the info-points button animation service. The service is wired to a repository backed by
 * preferences. The factory keeps no state, so every call returns new objects.
 */
package com.drabenex.preguntados.ranking.v1.presentation;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.ranking.v1.presentation.info.FeatureDetailMapper;
import com.drabenex.preguntados.ranking.v1.presentation.info.repository.ShownInfoPointsAnimationRepository;
import com.drabenex.preguntados.ranking.v1.presentation.info.service.ShowInfoPointsButtonAnimationService;

import kotlin.jvm.internal.Intrinsics;

public final class PresentationFactory {

    public static final PresentationFactory INSTANCE = new PresentationFactory();

    private PresentationFactory() {
    }

    public final FeatureDetailMapper createFeatureDetailMapper() {
        return new FeatureDetailMapper();
    }

    /**
     * Builds a fresh repository on each call, yet the stored data is shared because every
     * repository reads the same preferences file.
     */
    public final ShowInfoPointsButtonAnimationService createShowInfoPointsButtonAnimation(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        ShownInfoPointsAnimationRepository repository = createShownInfoPointsAnimationRepository(context);
        return new ShowInfoPointsButtonAnimationService(repository);

    }

    public final ShownInfoPointsAnimationRepository createShownInfoPointsAnimationRepository(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // MODE_PRIVATE limits the file to this app; the name "ranking" must stay the same for
        // previously stored values to be found.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026g\", Context.MODE_PRIVATE)");
        return new ShownInfoPointsAnimationRepository(sharedPreferences);
    }
}
