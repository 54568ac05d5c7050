/*
 * Fixed table of the event kinds the dashboard can show, each constant bundling a string key, a
 * name string resource, a background drawable, a button image drawable and a deeplink URI. The
 * name strings come from the dashboard module's R class, while both drawables come from the
 * app-level R class. Values are set once in the constructor and read only through the getters.
 * Survival and SurvivalV2 carry identical resources and deeplink and differ only in key, so both
 * render and navigate the same way.
 */
package com.drabenex.preguntados.dashboard.presentation.events.model;

import com.drabenex.preguntados.dashboard.R;

public enum EventConfigurations {

    Missions("missions",
            R.string.mission_plural,
            com.drabenex.preguntados.R.drawable.background_event_missions,
            com.drabenex.preguntados.R.drawable.img_event_button_missions,
            "preguntados://missions"),
    SingleModeV2("single_mode_v2",
            R.string.triviathlon_button,
            com.drabenex.preguntados.R.drawable.background_event_triviaton,
            com.drabenex.preguntados.R.drawable.img_event_button_triviaton,
            "preguntados://triviaton"),
    StackChallenge("stack_challenge",
            R.string.treasure_hunt,
            com.drabenex.preguntados.R.drawable.background_event_treasure_hunt,
            com.drabenex.preguntados.R.drawable.img_event_button_treasure_hunt,
            "preguntados://treasurehunt"),
    SingleModeTopicsV1("single_mode_topics_v1",
            R.string.topics_feature_name,
            com.drabenex.preguntados.R.drawable.background_event_triviatopics,
            com.drabenex.preguntados.R.drawable.img_event_button_triviatopics,
            "preguntados://single_mode_topics"),
    Survival("survival",
            R.string.survival_dashboard_button,
            com.drabenex.preguntados.R.drawable.background_event_survival,
            com.drabenex.preguntados.R.drawable.img_event_button_survival,
            "preguntados://survival"),
    SurvivalV2("survival_v2",
            R.string.survival_dashboard_button,
            com.drabenex.preguntados.R.drawable.background_event_survival,
            com.drabenex.preguntados.R.drawable.img_event_button_survival,
            "preguntados://survival"),
    ClassicTournamentV1("classic_tournament_v1",
            R.string.crown_league,
            com.drabenex.preguntados.R.drawable.background_event_crown_league,
            com.drabenex.preguntados.R.drawable.img_event_button_crown_league,
            "preguntados://classictournament"),
    /**
     * The key carries a v3 suffix that the constant name does not, so anything matching by key
     * must use daily_question_v3.
     */
    DailyQuestion("daily_question_v3",
            R.string.daily_question_title,
            com.drabenex.preguntados.R.drawable.background_event_daily_question,
            com.drabenex.preguntados.R.drawable.img_event_button_daily_question,
            "preguntados://dailyquestion");

    /**
     * Lowercase identifier; each constant shown has a different one.
     */
    private final String key;
    private final int nameResource;
    private final int backgroundResource;
    private final int imageResource;
    private final String deeplink;

    EventConfigurations(String key,
                        int nameResource,
                        int backgroundResource,
                        int imageResource,
                        String deeplink) {
        this.key = key;
        this.nameResource = nameResource;
        this.backgroundResource = backgroundResource;
        this.imageResource = imageResource;
        this.deeplink = deeplink;
    }

    public final int getBackgroundResource() {
        return backgroundResource;
    }

    public final String getDeeplink() {
        return deeplink;
    }

    public final int getImageResource() {
        return imageResource;
    }

    public final String getKey() {
        return key;
    }

    public final int getNameResource() {
        return nameResource;
    }
}
