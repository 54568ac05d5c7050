/*
 * Draws a map of five chests for a list of stages and a progress count. showProgress binds the
 * first five stages to the chest views of the inflated layout and keeps that binding in a field.
 * It then marks reached stages open and the rest closed, gives the chest with the highest target
 * its big closed look, and places a number label above the chest of the first stage still ahead.
 * The other steps read the field, so showProgress must run first.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.stackchallenge.v2.core.domain.Stage;
import com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map.chest.ChestView;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IslandMapView extends ConstraintLayout {

    /**
     * Kotlin's mapOf keeps insertion order, so iteration follows the stage list.
     */
    private Map<Stage, ChestView> chestMap;

    public IslandMapView(Context context) {
        this(context, null);
    }

    public IslandMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IslandMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this as root, the layout's children, including the five chests, attach directly to
        // this view.
        LayoutInflater.from(context).inflate(R.layout.view_stack_ch_island_map, this);
        setLayoutParams(new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
    }

    /**
     * Example with targets 5, 10, 20, 40, 80 and progress 12: chests 1 and 2 open, 3 to 5 closed,
     * chest 5 also big closed, and label 12 above chest 3.
     */
    public final void showProgress(List<Stage> chests, int stackProgress) {
        this.chestMap = mapChestsToStages(chests);

        showOpenChests(stackProgress);
        showClosedChests(stackProgress);
        showLargestClosedChest();
        showStageProgress(chests, stackProgress);
    }

    /**
     * Needs at least five stages: a shorter list throws IndexOutOfBoundsException, and stages past
     * the fifth get no chest. Equal stages collapse into one key, keeping the later chest.
     */
    private Map<Stage, ChestView> mapChestsToStages(List<Stage> chests) {
        return MapsKt.<Stage, ChestView>mapOf(
                TuplesKt.to(
                        chests.get(0),
                        findViewById(R.id.chest_stage_1)
                ),
                TuplesKt.to(
                        chests.get(1),
                        findViewById(R.id.chest_stage_2)
                ),
                TuplesKt.to(
                        chests.get(2),
                        findViewById(R.id.chest_stage_3)
                ),
                TuplesKt.to(
                        chests.get(3),
                        findViewById(R.id.chest_stage_4)
                ),
                TuplesKt.to(
                        chests.get(4),
                        findViewById(R.id.chest_stage_5)
                )
        );
    }

    private void showOpenChests(int stackProgress) {
        Map<Stage, ChestView> wonStages = new LinkedHashMap<>();
        for (Map.Entry<Stage, ChestView> entry : chestMap.entrySet()) {
            // Progress equal to the target counts as reached, so target 10 with progress 10 opens.
            if (IslandMapViewKt.isStageReached(entry.getKey(), stackProgress)) {
                wonStages.put(entry.getKey(), entry.getValue());
            }
        }

        showOpenChestsFor(wonStages);
    }

    private void showClosedChests(int stackProgress) {
        Map<Stage, ChestView> aheadStages = new LinkedHashMap<>();
        for (Map.Entry<Stage, ChestView> entry : chestMap.entrySet()) {
            // The complement of the test above, so each chest gets exactly one of the two states.
            if (IslandMapViewKt.isClosed(entry.getKey(), stackProgress)) {
                aheadStages.put(entry.getKey(), entry.getValue());
            }
        }

        showClosedChestsFor(aheadStages);
    }

    private void showLargestClosedChest() {
        // first entry with the highest target wins
        Map.Entry<Stage, ChestView> maxEntryByTarget = null;
        for (Map.Entry<Stage, ChestView> stageEntry : chestMap.entrySet()) {
            if (maxEntryByTarget == null
                    || maxEntryByTarget.getKey().getTarget() < stageEntry.getKey().getTarget()) {
                maxEntryByTarget = stageEntry;
            }
        }

        if (maxEntryByTarget != null) {
            ChestView largestChestView = maxEntryByTarget.getValue();
            int largestChestTarget = maxEntryByTarget.getKey().getTarget();
            // Applied whether or not that stage is reached; ChestView only sets variants visible,
            // so this layers onto the open or closed look.
            largestChestView.showAsBigClosed(largestChestTarget);
        }
    }

    private void showStageProgress(List<Stage> stages, int stackProgress) {
        // Once every target is met, the last stage is used; with progress 100 and the targets
        // above, the label goes over chest 5.
        Stage stage = IslandMapViewKt.findByProgress(stages, stackProgress);
        ChestView chest = chestMap.get(stage);
        // Null when the chosen stage is not among the five mapped, and then no label is drawn.
        if (chest != null) showProgressAtChest(chest, stackProgress);
    }

    private void showOpenChestsFor(Map<Stage, ChestView> stagesMap) {
        stagesMap.forEach(
                (stage, chest) -> chest.showAsOpen(stage.getReward())
        );
    }

    private void showClosedChestsFor(Map<Stage, ChestView> stagesMap) {
        stagesMap.forEach(
                (stage, chest) -> chest.showAsClosed(stage.getTarget())
        );
    }

    private void showProgressAtChest(ChestView chest, int progress) {
        ProgressView progressView = createProgressView();

        constrainProgressView(progressView, chest);

        progressView.showProgress(progress);
    }

    private ProgressView createProgressView() {
        Context context = getContext();
        AttributeSet attributeSet = null;
        int defStyleAttr = 0;
        ProgressView progressView = new ProgressView(context, attributeSet, defStyleAttr);
        // The label is added and given an id before constraints are built, since
        // ConstraintSet.clone needs every child to have an id.
        addView(progressView);
        progressView.setId(R.id.stack_challenge_progress_view);
        return progressView;
    }

    private void constrainProgressView(ProgressView progressView, View chest) {
        ConstraintSet set = new ConstraintSet();
        // Cloning copies every child's current constraints, so the chests keep their places when
        // the set is applied.
        set.clone(this);
        // Tying left and right to the chest's sides centres the label over it; tying bottom to the
        // chest's top puts it just above.
        set.connect(progressView.getId(), ConstraintSet.LEFT, chest.getId(), ConstraintSet.LEFT, 0);
        set.connect(progressView.getId(), ConstraintSet.RIGHT, chest.getId(), ConstraintSet.RIGHT, 0);
        set.connect(progressView.getId(), ConstraintSet.BOTTOM, chest.getId(), ConstraintSet.TOP, 0);
        set.applyTo(this);
    }

}
