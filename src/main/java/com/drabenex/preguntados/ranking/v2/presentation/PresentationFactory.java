/*
 * Builds the ranking presentation objects that keep track of which button animations were already
 * shown. A single shared instance exposes public factory methods; the private helpers wrap the
 * app's "ranking" SharedPreferences file in the matching repository. Every call builds new
 * objects, but all of them read and write the same preferences file, so a value saved through one
 * object is visible through the others.
 */
package com.drabenex.preguntados.ranking.v2.presentation;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.ranking.v2.presentation.info.FeatureDetailMapper;
import com.drabenex.preguntados.ranking.v2.presentation.info.repository.ShownInfoPointsAnimationRepository;
import com.drabenex.preguntados.ranking.v2.presentation.info.repository.ShownSeeLeaguesAnimationRepository;
import com.drabenex.preguntados.ranking.v2.presentation.info.service.ShowInfoPointsButtonAnimationService;
import com.drabenex.preguntados.ranking.v2.presentation.info.service.ShowSeeLeaguesButtonAnimationService;

public final class PresentationFactory {

    /**
     * The private constructor leaves this as the only instance; it holds no state of its own.
     */
    public static final PresentationFactory INSTANCE = new PresentationFactory();

    private PresentationFactory() {
    }

    private ShownInfoPointsAnimationRepository createShownInfoPointsAnimationRepository(Context context) {
        // MODE_PRIVATE restricts the file to this app; Android returns the same SharedPreferences
        // object for the same name in a process.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        return new ShownInfoPointsAnimationRepository(sharedPreferences);
    }

    private ShownSeeLeaguesAnimationRepository createShownSeeLeaguesAnimationRepository(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        return new ShownSeeLeaguesAnimationRepository(sharedPreferences);
    }

    public FeatureDetailMapper createFeatureDetailMapper() {
        return new FeatureDetailMapper();
    }

    public ShowInfoPointsButtonAnimationService createShowInfoPointsButtonAnimation(Context context) {
        return new ShowInfoPointsButtonAnimationService(createShownInfoPointsAnimationRepository(context));
    }

    public ShowSeeLeaguesButtonAnimationService createShowSeeLeaguesButtonAnimation(Context context) {
        // Receives two repositories, both backed by the "ranking" file: one for the see-leagues
        // animation and a newly built one for the info-points animation.
        return new ShowSeeLeaguesButtonAnimationService(createShownSeeLeaguesAnimationRepository(context), createShownInfoPointsAnimationRepository(context));
    }
}
