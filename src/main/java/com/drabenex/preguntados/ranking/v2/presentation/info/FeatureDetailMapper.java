/*
 * Turns a RankingPointsEvent into a displayable FeatureDetail by looking up the event name in a
 * fixed table of string and drawable resource ids, resolving the strings against a Context and
 * carrying the event's points across unchanged. An event whose name is absent from the table maps
 * to null, and that null is how the view model drops events it cannot describe.
 */
package com.drabenex.preguntados.ranking.v2.presentation.info;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.core.domain.event.Events;
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class FeatureDetailMapper {

    /**
     * Keys come from the enum constants' name(), so a lookup succeeds only when event.getName()
     * returns exactly one of those eight constant names; the table is built once for each mapper
     * instance.
     */
    private final Map<String, FeatureResources> resourcesByEventName =
            MapsKt.mapOf(
                    TuplesKt.to(Events.CLASSIC_GAME_WON.name(),
                            new FeatureResources(R.string.ranking_tooltip_classic_title,
                            R.string.ranking_tooltip_classic_txt,
                            R.drawable.ic_game_mode_classic)),

                    TuplesKt.to(Events.DAILY_QUESTION_ANSWER.name(),
                            new FeatureResources(R.string.ranking_tooltip_daily_title,
                            R.string.ranking_tooltip_daily_txt,
                            R.drawable.ic_game_mode_daily_question)),

                    TuplesKt.to(Events.SURVIVAL_GAME_WON.name(),
                            new FeatureResources(R.string.ranking_tooltip_survival_title,
                            R.string.ranking_tooltip_survival_txt,
                            R.drawable.ic_game_mode_survival)),

                    TuplesKt.to(Events.TRIVIATHON_MISSION_COMPLETED.name(),
                            new FeatureResources(R.string.ranking_tooltip_triviathon_title,
                            R.string.ranking_tooltip_triviathon_txt,
                            R.drawable.ic_game_mode_triviathon)),

                    TuplesKt.to(Events.MISSION_TASK_COMPLETED.name(),
                            new FeatureResources(R.string.ranking_tooltip_missions_title,
                            R.string.ranking_tooltip_missions_txt,
                            R.drawable.ic_game_mode_missions)),

                    TuplesKt.to(Events.TOPIC_CATEGORY_COMPLETED.name(),
                            new FeatureResources(R.string.ranking_tooltip_topics_title,
                            R.string.ranking_tooltip_topics_txt,
                            R.drawable.ic_game_mode_triviatopics)),

                    TuplesKt.to(Events.ELRERIO_GAME_WON.name(),
                            new FeatureResources(R.string.elrerio,
                            R.string.ranking_tooltip_survival_txt,
                            R.drawable.ic_game_mode_pic_duel)),

                    TuplesKt.to(Events.TUG_OF_WAR_GAME_WON.name(),
                            new FeatureResources(R.string.tug_of_war,
                            R.string.ranking_tooltip_survival_txt,
                            R.drawable.ic_game_mode_tug_of_war))
            );

    /**
     * Example: an event named CLASSIC_GAME_WON with 40 points resolves the classic title and text
     * strings and yields a FeatureDetail holding those texts, 40 points and the classic game-mode
     * drawable; a name with no entry returns null without touching the context.
     */
    public final FeatureDetail mapToFeatureDetail(Context context,
            RankingPointsEvent event) {
        FeatureResources resourcesOrNull = this.resourcesByEventName.get(event.getName());
        if (resourcesOrNull != null) {
            // Strings are resolved at mapping time, so the result uses the Context's configuration
            // at the moment of the call, not at the moment the row is displayed.
            String title = context.getString(resourcesOrNull.getTitleResId());
            String description = context.getString(resourcesOrNull.getDescriptionResId());
            Integer imageResId = resourcesOrNull.getImageResId();
            int points = event.getPoints();
            return new FeatureDetail(title, description, points, imageResId);
        }
        return null;
    }

    /**
     * Groups the three resource ids for one event; as a non-static inner class, each instance
     * keeps a reference to its enclosing mapper.
     */
    public final class FeatureResources {

        private final int titleResId;

        private final int descriptionResId;

        /**
         * Boxed so an entry can carry no image, a case the adapter handles by hiding the image
         * view.
         */
        private final Integer imageResId;

        public FeatureResources(int titleResId, @DrawableRes int descriptionResId,
                Integer imageResId) {
            this.titleResId = titleResId;
            this.descriptionResId = descriptionResId;
            this.imageResId = imageResId;
        }

        public final int getDescriptionResId() {
            return this.descriptionResId;
        }

        public final Integer getImageResId() {
            return this.imageResId;
        }

        public final int getTitleResId() {
            return this.titleResId;
        }
    }
}
