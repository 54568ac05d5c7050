/*
 * Wraps a stack challenge to answer the progress screen's questions: which stage is current, the
 * target of a given stage, the progress and finish date, and how to draw the stages on an island
 * map.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;
import com.drabenex.preguntados.stackchallenge.v2.core.domain.Stage;
import com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map.IslandMapView;

import java.util.Iterator;

import org.joda.time.DateTime;

public final class ProgressViewModel {
    private final StackChallenge stackChallenge;

    public ProgressViewModel(StackChallenge stackChallenge) {
        this.stackChallenge = stackChallenge;
    }

    // 1-based number of the first stage whose target is not reached yet, or 0 if all are reached
    public final int getActualStage() {
        // Example with targets 10, 20, 30: progress 15 counts one reached stage and stops at 20,
        // returning 2. Progress 30 counts all three, reaches the end and returns 0 through index
        // -1. A target equal to the progress counts as reached, and an empty stage list returns 0.
        Iterator it = this.stackChallenge.getStages().iterator();
        int index = 0;
        while (true) {
            if (it.hasNext()) {
                if (!(((Stage) it.next()).getTarget() > this.stackChallenge.getProgress())) {
                    index++;
                } else {
                    break;
                }
            } else {
                index = -1;
                break;
            }
        }
        return index + 1;
    }

    public final DateTime getChallengeFinishDate() {
        return this.stackChallenge.getFinishDate();
    }

    public final int getProgress() {
        return this.stackChallenge.getProgress();
    }

    public final void showProgress(IslandMapView islandMapView) {
        islandMapView.showProgress(this.stackChallenge.getStages(), this.stackChallenge.getProgress());
    }

    public final String targetDescription(int stageNumber) {
        // Anything outside 1..size gives null, including the 0 that getActualStage returns when
        // all stages are reached.
        if (1 <= stageNumber && this.stackChallenge.getStages().size() >= stageNumber) {
            return String.valueOf(this.stackChallenge.getStages().get(stageNumber - 1).getTarget());
        }
        return null;
    }
}
