/*
 * Stage tests shared by the map view: a stage is reached once progress meets its target and is
 * closed otherwise, so exactly one test holds for each stage.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.Stage;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class IslandMapViewKt {

    static boolean isStageReached(Stage it, int stackProgress) {
        return it.getTarget() <= stackProgress;
    }

    static boolean isClosed(Stage it, int stackProgress) {
        return it.getTarget() > stackProgress;
    }

    /**
     * Scans in list order, not by target size, and falls back to the last stage; an empty list
     * makes last throw NoSuchElementException.
     */
    static Stage findByProgress(List<Stage> stages, int stackProgress) {
        for (Stage stage : stages) {
            if (isClosed(stage, stackProgress)) {
                return stage;
            }
        }
        // no stage left ahead of the progress
        return CollectionsKt.last(stages);
    }

}
