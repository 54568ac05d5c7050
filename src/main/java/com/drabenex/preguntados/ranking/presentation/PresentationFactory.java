/*
 * Singleton factory that builds the ranking presentation helpers.
 * createShowInfoPointsButtonAnimation wires a new animation service to a new repository from
 * createShownInfoPointsAnimationRepository. That repository wraps the app-private
 * SharedPreferences file named ranking.
 */
package com.drabenex.preguntados.ranking.presentation;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.ranking.presentation.info.FeatureDetailMapper;
import com.drabenex.preguntados.ranking.presentation.info.repository.ShownInfoPointsAnimationRepository;
import com.drabenex.preguntados.ranking.presentation.info.service.ShowInfoPointsButtonAnimationService;

import kotlin.jvm.internal.Intrinsics;

public final class PresentationFactory {

    /**
     * The private constructor keeps this the only instance, but every create call still returns
     * new objects.
     */
    public static final PresentationFactory INSTANCE = new PresentationFactory();

    private PresentationFactory() {
    }

    public final FeatureDetailMapper createFeatureDetailMapper() {
        return new FeatureDetailMapper();
    }

    public final ShowInfoPointsButtonAnimationService createShowInfoPointsButtonAnimation(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new ShowInfoPointsButtonAnimationService(createShownInfoPointsAnimationRepository(context));
    }

    public final ShownInfoPointsAnimationRepository createShownInfoPointsAnimationRepository(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Every repository built here uses the same preferences file, so separate instances read
        // and write the same stored values.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…g\", Context.MODE_PRIVATE)");
        return new ShownInfoPointsAnimationRepository(sharedPreferences);
    }

}
