package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;

/**
 * The injected form of AchievementsManager that the `_` screens ask for: one manager for the
 * context (the activity) it is given.
 */
public final class AchievementsManager_ extends AchievementsManager {

    private AchievementsManager_(final Context context) {
        super(context);
    }

    public static AchievementsManager_ getInstance_(final Context context) {
        return new AchievementsManager_(context);
    }
}
