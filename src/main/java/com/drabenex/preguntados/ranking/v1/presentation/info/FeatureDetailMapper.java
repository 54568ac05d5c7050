/*
 * Turns a RankingPointsEvent into a FeatureDetail for the info list by matching the event's name
 * against a fixed table of title and description string resources. The table is keyed by the
 * name() of six Events constants, so an event is recognized only when getName returns exactly one
 * of those names. Strings are resolved through the given Context at mapping time. Events with no
 * table entry yield null.
 */
package com.drabenex.preguntados.ranking.v1.presentation.info;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.core.domain.event.Events;
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class FeatureDetailMapper {
    /**
     * Built once per mapper instance. Every entry passes a null image resource, so each
     * FeatureDetail produced here has no image.
     */
    private final Map<String, FeatureResources> resourcesByEventName;

    public FeatureDetailMapper() {
        Map map = MapsKt.mapOf(
                TuplesKt.to(Events.CLASSIC_GAME_WON.name(), new FeatureResources(R.string.ranking_tooltip_classic_title, R.string.ranking_tooltip_classic_txt, null)),
                TuplesKt.to(Events.DAILY_QUESTION_ANSWER.name(), new FeatureResources(R.string.ranking_tooltip_daily_title, R.string.ranking_tooltip_daily_txt, null)),
                TuplesKt.to(Events.SURVIVAL_GAME_WON.name(), new FeatureResources(R.string.ranking_tooltip_survival_title, R.string.ranking_tooltip_survival_txt, null)),
                TuplesKt.to(Events.TRIVIATHON_MISSION_COMPLETED.name(), new FeatureResources(R.string.ranking_tooltip_triviathon_title, R.string.ranking_tooltip_triviathon_txt, null)),
                TuplesKt.to(Events.MISSION_TASK_COMPLETED.name(), new FeatureResources(R.string.ranking_tooltip_missions_title, R.string.ranking_tooltip_missions_txt, null)),
                TuplesKt.to(Events.TOPIC_CATEGORY_COMPLETED.name(), new FeatureResources(R.string.ranking_tooltip_topics_title, R.string.ranking_tooltip_topics_txt, null))
        );
        this.resourcesByEventName = map;
    }

    public final FeatureDetail mapToFeatureDetail(Context context, RankingPointsEvent event) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(event, "event");
        // A lookup miss, such as a name that differs in case, makes the method return null without
        // reading any strings from the context.
        FeatureResources resources = resourcesByEventName.get(event.getName());
        if (resources != null) {
            String title = context.getString(resources.getTitleResId());
            Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(resources.titleResId)");
            String description = context.getString(resources.getDescriptionResId());
            Intrinsics.checkExpressionValueIsNotNull(description, "context.getString(resources.descriptionResId)");
            Integer imageResId = resources.getImageResId();
            // Points come from the event itself, not from the table, so only the title,
            // description and image are fixed per event name.
            int points = event.getPoints();
            return new FeatureDetail(title, description, points, imageResId);
        }
        return null;
    }

    /**
     * Holds the resource ids for one event name; imageResId is nullable so an entry can have no
     * image.
     */
    public final class FeatureResources {
        private final int descriptionResId;
        private final Integer imageResId;
        private final int titleResId;

        public FeatureResources (int titleResId, int descriptionResId, @DrawableRes Integer imageResId) {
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
